package com.elrotix.app.model;

/**
 * How a message is shown: style picks the layout (AppPushMsgManager.notifyUserImmediately),
 * pub_icon is the icon, pub_img_1 the big picture and img2 to img7 the pictures of the other
 * styles. remindRing 1 rings and vibrates. activityToLaunch, with activityIntentKey and
 * activityIntentValue, names an activity to open instead of the target route.
 */
public class PushMsgNotification {
    private int style;
    private String title;
    private String subTitle;
    private int remindRing;
    private String pub_icon;
    private String pub_img_1;
    private String img2;
    private String img3;
    private String img4;
    private String img5;
    private String img6;
    private String img7;
    private String activityToLaunch;
    private String activityIntentKey;
    private String activityIntentValue;
    private PushMsgTargetInfo targetInfo;

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getRemindRing() {
        return remindRing;
    }

    public String getPub_icon() {
        return pub_icon;
    }

    public String getPub_img_1() {
        return pub_img_1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getImg4() {
        return img4;
    }

    public String getImg5() {
        return img5;
    }

    public String getImg6() {
        return img6;
    }

    public String getImg7() {
        return img7;
    }

    public String getActivityToLaunch() {
        return activityToLaunch;
    }

    public String getActivityIntentKey() {
        return activityIntentKey;
    }

    public String getActivityIntentValue() {
        return activityIntentValue;
    }

    public PushMsgTargetInfo getTargetInfo() {
        return targetInfo;
    }
}
