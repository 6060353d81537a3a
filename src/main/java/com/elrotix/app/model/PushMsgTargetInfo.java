package com.elrotix.app.model;

/**
 * Where a tap on the notification leads: targetType picks the route (see LaunchIntentManager),
 * targetValue is its link, category or picture, and targetThemeInfo names the theme.
 */
public class PushMsgTargetInfo {
    private int targetType;
    private String targetValue;
    private PushMsgTargetThemeInfo targetThemeInfo;

    public int getTargetType() {
        return targetType;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public PushMsgTargetThemeInfo getTargetThemeInfo() {
        return targetThemeInfo;
    }
}
