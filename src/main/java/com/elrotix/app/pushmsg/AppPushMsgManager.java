/*
 * Receives push messages as JSON, checks and stores them, and shows them as system notifications
 * either at once or when a later trigger fires. doMessageAction is the entry point and hands each
 * job to the ThreadPoolManager executor. "action_reg_msg" parses and validates a message, logs it,
 * saves it as a PushMsgData record and notifies right away only when its trigger condition is 101.
 * "action_check_saved_message" looks up stored records by trigger condition and notifies at most
 * one of them. On API 26 and up, an unlock receiver registered once per process runs that
 * saved-message check for conditions 7 and 101. Notifying filters out repeats using the last shown
 * id in shared prefs, downloads images into an ImageBundle, builds a layout from message type and
 * style with fallbacks, then deletes the stored records.
 */
package com.elrotix.app.pushmsg;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.elrotix.app.PushNotifier;
import com.elrotix.app.ElroTix;
import com.elrotix.app.activity.LaunchingActivity;
import com.elrotix.app.model.PushMsgBody;
import com.elrotix.app.model.PushMsgContent;
import com.elrotix.app.model.PushMsgContentElroTixList;
import com.elrotix.app.model.PushMsgData;
import com.elrotix.app.model.PushMsgNotification;
import com.elrotix.app.model.PushMsgTargetInfo;
import com.game.paint.thread.ThreadPoolManager;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import core.AppContext;
import db.RecordStore;
import analytics.Analytics;
import web.Config;

public class AppPushMsgManager {
    /**
     * Set on the first registration in this process and never reset, so ensureReceiver registers
     * at most one ScreenBroadcastReceiver however often init or doMessageAction run.
     */
    private static boolean mIsReceiverInit = false;

    public static void init(Context context) {
        ensureReceiver(context);
    }

    /**
     * Handles two action strings and ignores any other after the receiver is ensured. extra must
     * be non-null for both actions. Values are read from extra on the calling thread before the
     * task is queued, so the caller may reuse or change the Bundle afterwards; onCheckSavedMessage
     * relies on this.
     */
    public static void doMessageAction(String action, final Bundle extra) {
        final Context context = getApplicationContext();
        // 确保运行环境并初始化
        ensureReceiver(context);
        if ("action_check_saved_message".equals(action)) {
            // A missing key gives condition 0. Messages are saved in this class only after passing
            // checkJsonStr, which rejects condition 0, so such a lookup finds nothing saved here.
            final int triggerCondition = extra.getInt("trig_condition", 0);
            ThreadPoolManager.INSTANCE.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Catching here means a failed database lookup or notify check ends only this
                    // task instead of escaping into the pool thread.
                    try {
                        checkSavedMessagesByCondition(triggerCondition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if ("action_reg_msg".equals(action)) {
            final String msg = extra.getString("msg");
            // A missing "msg" entry is dropped silently, with no analytics event, unlike the
            // failures that registerMessage reports.
            if (msg == null) {
                return;
            }
            ThreadPoolManager.INSTANCE.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    onRegisterMessage(context, msg);
                }
            });
        }
    }

    /**
     * 在API 26及以上，通过代码注册解锁广播
     */
    private static void ensureReceiver(Context context) {
        // Below API 26, or with no context, nothing is registered and the flag stays false, so a
        // later call with a context can still register.
        if (Build.VERSION.SDK_INT >= 26 && context != null) {
            if (mIsReceiverInit) {
                return;
            }
            mIsReceiverInit = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_USER_PRESENT);
            // The filter holds only ACTION_USER_PRESENT, so through this registration only the
            // unlock branch of onReceive ever runs.
            context.registerReceiver(new ScreenBroadcastReceiver(), filter);
        }
    }

    private static Context getApplicationContext() {
        return AppContext.getContext();
    }

    /**
     * The lock covers only queuing the two tasks; it does not order or serialize their work on the
     * pool. The shared Bundle is safe to overwrite because doMessageAction has already read 7
     * before it is changed to 101, so the first task checks condition 7 and the second checks 101.
     */
    public static synchronized void onCheckSavedMessage() {
        Bundle extra = new Bundle();
        extra.putInt("trig_condition", 7);
        doMessageAction("action_check_saved_message", extra);

        extra.putInt("trig_condition", 101);
        doMessageAction("action_check_saved_message", extra);
    }

    /**
     * The private constructor means only ensureReceiver creates instances; the screen on and off
     * branches are empty, and an unlock triggers the saved-message check.
     */
    public static class ScreenBroadcastReceiver extends BroadcastReceiver {
        private ScreenBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // 屏幕点亮
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // 屏幕变黑
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                // 解锁
                onCheckSavedMessage();
            }
        }
    }

    /**
     * Holds the downloaded images for one notification. The references are soft, so the collector
     * may clear them under memory pressure between download and display; that is why the notify
     * code checks both the reference and get() for null. icon comes from pub_icon, bigBitmap from
     * pub_img_1, and bitmap2 to bitmap7 from img2 to img7.
     */
    public static class ImageBundle {
        public SoftReference<Bitmap> icon;
        public SoftReference<Bitmap> bigBitmap;
        public SoftReference<Bitmap> bitmap2;
        public SoftReference<Bitmap> bitmap3;
        public SoftReference<Bitmap> bitmap4;
        public SoftReference<Bitmap> bitmap5;
        public SoftReference<Bitmap> bitmap6;
        public SoftReference<Bitmap> bitmap7;

        private ImageBundle() {
        }

        /**
         * Clears each referent and nulls each slot, so a later null check on a field reports it
         * missing.
         */
        public void clearBitmaps() {
            if (icon != null) {
                icon.clear();
                icon = null;
            }
            if (bigBitmap != null) {
                bigBitmap.clear();
                bigBitmap = null;
            }
            if (bitmap2 != null) {
                bitmap2.clear();
                bitmap2 = null;
            }
            if (bitmap3 != null) {
                bitmap3.clear();
                bitmap3 = null;
            }
            if (bitmap4 != null) {
                bitmap4.clear();
                bitmap4 = null;
            }
            if (bitmap5 != null) {
                bitmap5.clear();
                bitmap5 = null;
            }
            if (bitmap6 != null) {
                bitmap6.clear();
                bitmap6 = null;
            }
            if (bitmap7 != null) {
                bitmap7.clear();
                bitmap7 = null;
            }
        }
    }

    /**
     * Names are tried in this order inside each category; the first resource id found is used.
     */
    private static final String[] ICON_NAME_LIST = {"ic_notif", "ic_icon", "ic_launcher"};
    /**
     * Categories form the outer loop, so drawable/ic_launcher is chosen before mipmap/ic_notif.
     */
    private static final String[] RES_CAT_LIST = {"drawable", "mipmap"};

    /**
     * 获取通知小图标：先取配置的图标，否则按名称在drawable/mipmap中查找
     */
    private static int getAlertIcon(Context context) {
        // A non-zero configured value is returned as the resource id as is, with no lookup.
        int icon = Config.getInstance().getSourceType();
        if (icon == 0) {
            // Example: with no drawable/ic_notif but a drawable/ic_icon, the inner loop stops at
            // ic_icon, the outer break follows, and mipmap is never searched.
            for (String RES_CAT : RES_CAT_LIST) {
                for (String ICON_NAME : ICON_NAME_LIST) {
                    icon = context.getResources().getIdentifier(ICON_NAME, RES_CAT, context.getPackageName());
                    if (icon != 0) {
                        break;
                    }
                }
                if (icon != 0) {
                    break;
                }
            }
            // 再不行就使用系统默认图标
            if (icon == 0) {
                // Used when none of the six name and category pairs exists in the app package.
                icon = android.R.drawable.ic_dialog_alert;
            }
        }
        return icon;
    }

    //收到消息
    public static void onRegisterMessage(Context context, String msgBody) {
        // Runs on a pool thread when doMessageAction queues it; registerMessage does the work.
        registerMessage(context, msgBody);
    }

    private static void registerMessage(Context context, String msgBody) {
        try {
            // Gson returns null for a null or empty string and throws on malformed JSON; null is
            // reported by checkJsonStr as "msg body null", and a throw lands in the catch at the
            // end with the exception text.
            PushMsgBody pushMsgBody = new Gson().fromJson(msgBody, PushMsgBody.class);
            Pair<Boolean, String> result = checkJsonStr(pushMsgBody);
            // When first is false, second holds the reason string that goes into the reg_msg_fail
            // event.
            if (result.first) {
                Bundle bundle = new Bundle();
                if (pushMsgBody.getData() != null) {
                    bundle.putString("push_id", String.valueOf(pushMsgBody.getData().getPubId()));
                    if (pushMsgBody.getData().getContent() != null) {
                        PushMsgContent pushMsgContent = pushMsgBody.getData().getContent();
                        List<PushMsgContentElroTixList> s = pushMsgContent.getElroTixList();
                        if (s != null && !s.isEmpty() && s.get(0) != null) {
                            // The first cross-list entry's app name is logged as "name"; a theme
                            // name below overwrites it when present.
                            bundle.putString("name", s.get(0).getApp_name());
                        }

                        if (pushMsgContent.getPushMsgNotification() != null) {
                            bundle.putInt("push_style", pushMsgContent.getPushMsgNotification().getStyle());
                        }

                        if (pushMsgContent.getPushMsgNotification() != null && pushMsgContent.getPushMsgNotification().getTargetInfo() != null) {
                            PushMsgTargetInfo targetInfo = pushMsgContent.getPushMsgNotification().getTargetInfo();
                            bundle.putString("push_target_type", String.valueOf(targetInfo.getTargetType()));
                            if (!TextUtils.isEmpty(targetInfo.getTargetValue())) {
                                bundle.putString("push_target_value", targetInfo.getTargetValue());
                            }
                            if (targetInfo.getTargetThemeInfo() != null) {
                                bundle.putString("name", targetInfo.getTargetThemeInfo().getThemeName());
                            }
                        }
                    }
                }
                // The receive event is logged before the record is saved, so it is counted even if
                // saving throws.
                Analytics.logEvent(context, "push", "receive", "tech", bundle);

                // getData() is non-null here because checkJsonStr rejected a null data block
                // before returning true.
                PushMsgData data = new PushMsgData(
                        pushMsgBody.getData().getPubId(),
                        pushMsgBody.getData().getMsgType(),
                        pushMsgBody.getData().getTrigCondition(),
                        pushMsgBody.getData().getTrigConditionExtra(),
                        pushMsgBody.getData().getPreCondition(),
                        pushMsgBody.getData().getStartTime(),
                        pushMsgBody.getData().getEndTime(),
                        pushMsgBody.getData().getTrigDelay(),
                        pushMsgBody.getData().getContent());
                // Saving before checkExecute makes the record exist for deleteAdInfoAfterShow
                // after display, and for the duplicate check and trigger lookups if it is not
                // shown now.
                data.save();

                // check to notify user or not
                checkExecute(data);
            } else {
                Bundle bundle = new Bundle();
                // pushMsgBody can be null here (reason "msg body null"), so the event may carry no
                // id or reason.
                if (pushMsgBody != null && pushMsgBody.getData() != null) {
                    bundle.putString("push_id", String.valueOf(pushMsgBody.getData().getPubId()));
                    bundle.putString("reason", result.second);
                }
                Analytics.logEvent(context, "push", "reg_msg_fail", "tech", bundle);
            }
        } catch (Exception e) {
            // Also catches failures from save, the analytics call or checkExecute, and logs only
            // the exception message.
            Bundle bundle = new Bundle();
            bundle.putString("exception", e.getMessage());
            Analytics.logEvent(context, "push", "reg_msg_fail", "tech", bundle);
            e.printStackTrace();
        }
    }

    /**
     * The checks run in this order and the first failure wins. Type 4 is handled before any
     * content check, so a removal notice needs only data and a pub id. A true result always
     * carries an empty reason.
     */
    private static Pair<Boolean, String> checkJsonStr(PushMsgBody pushMsgBody) {
        if ((pushMsgBody == null) || (pushMsgBody.getData() == null)) {
            return new Pair<>(false, "msg body null");
        }

        if (pushMsgBody.getErrorCode() != 0) {
            return new Pair<>(false, "error code not 0");
        }

        //处理数据失效通知消息
        if (pushMsgBody.getData().getMsgType() == 4) {
            List<PushMsgData> list = null;
            // This query is not wrapped in its own try, so an SQLiteException here reaches the
            // catch in registerMessage and is logged as a registration failure.
            list = RecordStore.find(PushMsgData.class,
                    "PUB_ID = ?", String.valueOf(pushMsgBody.getData().getPubId()));
            // valid count
            if ((list != null) && (list.size() > 0)) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).deleteSubData();
                    // Sub-records are deleted before the parent record.
                    list.get(i).delete();
                }
            }
            // Returning false keeps the removal notice from being saved or shown; it is logged as
            // reg_msg_fail with reason "remove msg".
            return new Pair<>(false, "remove msg");
        }

        if (pushMsgBody.getData().getContent() == null) {
            return new Pair<>(false, "content msg null");
        }

        // check notification
        if (pushMsgBody.getData().getContent().getPushMsgNotification() == null) {
            return new Pair<>(false, "notification null");
        }

        // check smart cross list
        if ((pushMsgBody.getData().getMsgType() == 5) && (pushMsgBody.getData().getContent().getElroTixList() == null)) {
            // only for msg type 5
            return new Pair<>(false, "smart cross list null");
        }

        // check smart cross list duplicate or not
        List<PushMsgData> list = null;
        // A failed query leaves list null, and the message is then treated as not a duplicate.
        try {
            list = RecordStore.find(PushMsgData.class,
                    "PUB_ID = ?", String.valueOf(pushMsgBody.getData().getPubId()));
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        // Any stored record with the same pub id rejects the message, so a resend is dropped while
        // the earlier copy is still stored.
        if ((list != null) && (list.size() > 0)) {
            return new Pair<>(false, "smart cross list duplicate");
        }

        // check trigCondition
        if (pushMsgBody.getData().getTrigCondition() == 0) {
            // Condition 0 is rejected, so stored records always have a non-zero trigger condition.
            return new Pair<>(false, "TrigCondition zero");
        }

        // check push style(case:6 and small banner url)
        if (pushMsgBody.getData().getMsgType() == 6
                && TextUtils.isEmpty(pushMsgBody.getData().getContent().getPushMsgNotification().getPub_img_1())) {
            // Type 6 is shown later as a full banner built from pub_img_1, so it is refused here
            // without that URL.
            return new Pair<>(false, "no small banner");
        }

        // check valid time => 既要考虑开始时间限制，也要考虑结束时间限制
        long curTime = System.currentTimeMillis();
        // A start time in the future is allowed here; checkStartEndTime defers such a message at
        // notify time. Example: end earlier than start is rejected even when both lie in the
        // future.
        long startTime = PushMsgUtil.getTime(pushMsgBody.getData().getStartTime());
        long endTime = PushMsgUtil.getTime(pushMsgBody.getData().getEndTime());
        if ((curTime > endTime) || (endTime < startTime)) {
            return new Pair<>(false, "time invalid");
        }

        // logic => 根据配置过滤掉不需要展示的
        if (pushMsgBody.getData().getContent().getPushMsgNotification().getTargetInfo() == null) {
            return new Pair<>(false, "target info null");
        }
        // Accepted target types are 1, 6, 7, 8, 25, 108 and the ranges 55 to 61, 70 to 72 and 100
        // to 103, plus any id in the configured selected ids. Example: 58 passes; 62 passes only
        // if the selected ids contain it.
        int type = pushMsgBody.getData().getContent().getPushMsgNotification().getTargetInfo().getTargetType();
        if ((type != 1) &&
                (type != 25) &&
                (type != 108) &&
                (type != 6) &&
                (type != 7) &&
                (type != 8) &&
                (type < 55 || type > 61) &&
                (type < 70 || type > 72) &&
                (type < 100 || type > 103) &&
                !Config.getInstance().getSelectedIds().contains(type)) {
            return new Pair<>(false, "target type invalid");
        }

        // check over, success
        return new Pair<>(true, "");
    }

    /**
     * Not a pure query: passing the duplicate check stores this pub id as the last shown one.
     */
    public static boolean shouldNotify(PushMsgData data) {
        return checkExecuteCondition(data);
    }

    /**
     * The duplicate check runs first and records the id, so a message then refused for its time
     * still becomes the last id. Any exception returns true, so the message is shown.
     */
    private static boolean checkExecuteCondition(PushMsgData msg) {
        try {
            long pubId = msg.getPubId();
            if (isDuplicateMessage(pubId)) {
                Bundle bundle = new Bundle();
                bundle.putString("push_id", String.valueOf(pubId));
                Analytics.logEvent(getApplicationContext(), "push", "duplicate", "tech", bundle);
                return false;
            }
            if (!isValidTime(msg)) {
                Bundle bundle = new Bundle();
                bundle.putString("push_id", String.valueOf(pubId));
                Analytics.logEvent(getApplicationContext(), "push", "invalid_time", "tech", bundle);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 用于判断满足条件的消息是否重复
     */
    private static boolean isDuplicateMessage(long pubId) {
        // Only one id is remembered. Example: shown A, shown B, then A again is not a duplicate,
        // because the stored id is B.
        long lastPubId = ElroTix.getSharedPrefs().getLong("last_msg_id", 0L);
        if (pubId == lastPubId) {
            return true;
        }
        ElroTix.getSharedPrefs().putLong("last_msg_id", pubId);
        return false;
    }

    private static boolean isValidTime(PushMsgData msg) {
        long curTime = System.currentTimeMillis();
        long startTime = PushMsgUtil.getTime(msg.getStartTime());
        long endTime = PushMsgUtil.getTime(msg.getEndTime());
        // Rejects only expired messages or an end before the start; a start still in the future
        // passes here.
        return curTime <= endTime && endTime >= startTime;
    }

    /**
     * The time check runs first and may delete an expired record, so the network check is reached
     * only for messages that are inside their window now.
     */
    private static boolean checkBeforeExec(PushMsgData msg) {
        if (!checkStartEndTime(msg, msg.getStartTime(), msg.getEndTime())) {
            return false;
        }

        if (!checkPreCondition(getApplicationContext(), msg)) {
            return false;
        }

        return true;
    }

    private static void checkExecute(PushMsgData msg) {
        if (msg == null) {
            return;
        }

        // Only condition 101 notifies on arrival; other saved messages wait for
        // doCheckByTrigCondition with their condition.
        if (msg.getTrigCondition() != 101) {
            return;
        }

        if (!checkBeforeExec(msg)) {
            return;
        }

        // Both branches make the same call; other types are saved but never notified from here.
        if (msg.getMsgType() == 5 || msg.getMsgType() == 6 || msg.getMsgType() == 7) {
            doNotify(msg);
        } else if (msg.getMsgType() == 1) {
            doNotify(msg);
        }
    }

    private static boolean checkStartEndTime(PushMsgData msg, String sTime, String eTime) {
        long curTime = System.currentTimeMillis();
        long startTime = PushMsgUtil.getTime(sTime);
        long endTime = PushMsgUtil.getTime(eTime);

        // Example with start=1000 and end=2000: cur=500 is deferred, cur=1500 runs, cur=2500
        // deletes the record, and a start or end of 0 or less is left stored but never run.
        if (startTime <= 0 || endTime <= 0) {
            // invalid, do not handle
        } else if (curTime > endTime || endTime < startTime) {
            // invalid, delete it
            msg.delete();
        } else if (startTime > curTime) {
            // do not execute
        } else if (curTime > startTime && curTime < endTime) {
            // The bounds are strict, so cur equal to start or to end returns false without
            // deleting the record.
            return true;
        }

        return false;
    }

    private static boolean checkPreCondition(Context context, PushMsgData msg) {
        // A missing precondition or network value 0 means no network requirement.
        if ((msg.getPreConditionFromDB() == null) || (msg.getPreConditionFromDB().getNetwork() == 0)) {
            return true;
        }

        if (context == null) {
            return false;
        }

        // No connectivity service is treated as a met requirement, unlike a missing context, which
        // is refused.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo active = cm.getActiveNetworkInfo();
        boolean connected = false;
        // type defaults to 0, which equals ConnectivityManager.TYPE_MOBILE; that is why case 2
        // also requires active != null, while case 1 compares with TYPE_WIFI (1), which the
        // default can never match.
        int type = 0;
        if (active != null) {
            connected = active.isConnected();
            type = active.getType();
        }

        // Value 1 needs Wi-Fi, 2 needs mobile data and 3 needs any connected network. Cases 1 and
        // 2 look only at the network type, not at isConnected.
        switch (msg.getPreConditionFromDB().getNetwork()) {
            case 1:
                if (type == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
                break;
            case 2:
                if (active != null && type == ConnectivityManager.TYPE_MOBILE) {
                    return true;
                }
                break;
            case 3:
                if (connected) {
                    return true;
                }
                break;
            default:
                // An unknown requirement value is treated as met.
                return true;
        }

        return false;
    }

    /**
     * Runs the duplicate and time checks and the whole notify pipeline on a pool thread, so the
     * blocking image downloads never run on the caller's thread.
     */
    private static void doNotify(@NonNull final PushMsgData msg) {
        ThreadPoolManager.INSTANCE.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (!shouldNotify(msg)) {
                    return;
                }

                // "from_server" is the token that picks the notification id and turns on the final
                // notify analytics event.
                notifyUser(msg.getPubId(), msg.getMsgType(), msg.getContent(), "from_server");
            }
        });
    }

    /**
     * source becomes the token of notifyUserImmediately. A null content returns before any
     * analytics.
     */
    public static void notifyUser(int pub_id, int msg_type, PushMsgContent content, String source) {
        if (content == null) {
            return;
        }

        // drop unverified entries and apps that are already installed
        List<PushMsgContentElroTixList> elroTixList = null;
        // An exception from the getter is ignored: the list stays null and filtering is skipped.
        try {
            elroTixList = content.getElroTixList();
        } catch (Exception e) {

        }

        if (elroTixList != null) {
            // The list is filtered in place, so the content serialized into the launch intent
            // later keeps only the entries that survive.
            filterElroTixList(elroTixList);
        }

        // do notify user process
        ImageBundle imgBundle = new ImageBundle();
        // Each Glide get() blocks until its download finishes, so this must run off the main
        // thread. doNotify calls it through ThreadPoolManager.
        downloadImgRes(getApplicationContext(), content.getPushMsgNotification(), imgBundle);

        try {
            // Failures while building or showing the notification are logged as not_expected and
            // not rethrown.
            notifyUserImmediately(getApplicationContext(), pub_id, msg_type, content, imgBundle, source);
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString("reason", "notifyUserImmediately exception: " + e.getMessage());
            Analytics.logEvent(getApplicationContext(), "push", "not_expected", "tech", bundle);
        }
    }

    /**
     * Removing through the iterator avoids ConcurrentModificationException. An entry that fails
     * verification is deleted without a package lookup; a verified one is deleted only if its
     * package is installed. Each removed entry is also deleted from the store.
     */
    private static void filterElroTixList(List<PushMsgContentElroTixList> list) {
        Iterator<PushMsgContentElroTixList> it = list.iterator();
        while (it.hasNext()) {
            PushMsgContentElroTixList obj = it.next();
            if (!obj.verification()) {
                obj.delete();
                it.remove();
                continue;
            }
            if (appInstalledOrNot(obj.getPkgname())) {
                obj.delete();
                it.remove();
            }
        }

        list.isEmpty();
    }

    /**
     * uri is a package name; getPackageInfo throws NameNotFoundException when no such package is
     * visible, which gives false.
     */
    private static boolean appInstalledOrNot(String uri) {
        PackageManager pm = getApplicationContext().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Deletes every stored record with this pub id and its sub-data. Only if at least one was
     * found, it also deletes every cross-list row in the store, not only this message's rows.
     */
    private static void deleteAdInfoAfterShow(long id) {
        List<PushMsgData> list = RecordStore.find(PushMsgData.class, "PUB_ID = ?", String.valueOf(id));
        // valid count
        if ((list != null) && (list.size() > 0)) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).deleteSubData();
                list.get(i).delete();
            }

            List<PushMsgContentElroTixList> crossList = RecordStore.listAll(PushMsgContentElroTixList.class);
            if (crossList == null || crossList.isEmpty()) {
                return;
            }

            final int size = crossList.size();
            for (int i = 0; i < size; i++) {
                crossList.get(i).delete();
            }
        }
    }

    /**
     * notification must be non-null, because its getters are called before the try. All downloads
     * share one try, so an exception on one image skips the rest while slots filled earlier stay
     * set. Each Glide get() blocks until its download finishes.
     */
    private static void downloadImgRes(Context context, PushMsgNotification notification, ImageBundle imgBundle) {
        String curIcon = notification.getPub_icon();
        String img1Url = notification.getPub_img_1();
        String img2Url = notification.getImg2();
        String img3Url = notification.getImg3();
        String img4Url = notification.getImg4();
        String img5Url = notification.getImg5();
        String img6Url = notification.getImg6();
        String img7Url = notification.getImg7();
        try {
            Resources res = context.getResources();
            Bitmap image;
            Bitmap scaledImg;
            DisplayMetrics metrics = res.getDisplayMetrics();
            // The screen width in pixels is the widest image kept; wider images are scaled down to
            // it.
            int maxWidth = metrics.widthPixels;
            if (!TextUtils.isEmpty(curIcon)) {
                image = Glide.with(context).asBitmap().load(curIcon).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                if (image != null) {
                    // Images no wider than the screen are kept unscaled. Example: a 2160x1080
                    // image on a 1080-pixel-wide screen becomes 1080 by 1080*1080/2160 = 540,
                    // keeping its aspect ratio.
                    scaledImg = (image.getWidth() <= maxWidth) ? image : Bitmap.createScaledBitmap(image, maxWidth, maxWidth * image.getHeight() / image.getWidth(), true);
                    imgBundle.icon = new SoftReference<>(scaledImg);
                }
            }

            if (!TextUtils.isEmpty(img1Url)) {
                // 下载图片
                image = Glide.with(context).asBitmap().load(img1Url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                if (image != null) {
                    // 图片缩放
                    scaledImg = (image.getWidth() <= maxWidth) ? image : Bitmap.createScaledBitmap(image, maxWidth, maxWidth * image.getHeight() / image.getWidth(), true);
                    imgBundle.bigBitmap = new SoftReference<Bitmap>(scaledImg);
                }
            }

            if (!TextUtils.isEmpty(img2Url)) {
                image = Glide.with(context).asBitmap().load(img2Url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                if (image != null) {
                    scaledImg = (image.getWidth() <= maxWidth) ? image : Bitmap.createScaledBitmap(image, maxWidth, maxWidth * image.getHeight() / image.getWidth(), true);
                    imgBundle.bitmap2 = new SoftReference<>(scaledImg);
                }
            }

            if (!TextUtils.isEmpty(img3Url)) {
                image = Glide.with(context).asBitmap().load(img3Url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                if (image != null) {
                    scaledImg = (image.getWidth() <= maxWidth) ? image : Bitmap.createScaledBitmap(image, maxWidth, maxWidth * image.getHeight() / image.getWidth(), true);
                    imgBundle.bitmap3 = new SoftReference<>(scaledImg);
                }
            }

            if (!TextUtils.isEmpty(img4Url)) {
                image = Glide.with(context).asBitmap().load(img4Url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                if (image != null) {
                    scaledImg = (image.getWidth() <= maxWidth) ? image : Bitmap.createScaledBitmap(image, maxWidth, maxWidth * image.getHeight() / image.getWidth(), true);
                    imgBundle.bitmap4 = new SoftReference<>(scaledImg);
                }
            }

            if (!TextUtils.isEmpty(img5Url)) {
                image = Glide.with(context).asBitmap().load(img5Url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                if (image != null) {
                    scaledImg = (image.getWidth() <= maxWidth) ? image : Bitmap.createScaledBitmap(image, maxWidth, maxWidth * image.getHeight() / image.getWidth(), true);
                    imgBundle.bitmap5 = new SoftReference<>(scaledImg);
                }
            }

            if (!TextUtils.isEmpty(img6Url)) {
                image = Glide.with(context).asBitmap().load(img6Url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                if (image != null) {
                    scaledImg = (image.getWidth() <= maxWidth) ? image : Bitmap.createScaledBitmap(image, maxWidth, maxWidth * image.getHeight() / image.getWidth(), true);
                    imgBundle.bitmap6 = new SoftReference<>(scaledImg);
                }
            }

            if (!TextUtils.isEmpty(img7Url)) {
                image = Glide.with(context).asBitmap().load(img7Url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                if (image != null) {
                    scaledImg = (image.getWidth() <= maxWidth) ? image : Bitmap.createScaledBitmap(image, maxWidth, maxWidth * image.getHeight() / image.getWidth(), true);
                    imgBundle.bitmap7 = new SoftReference<>(scaledImg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Bundle bundle = new Bundle();
            bundle.putString("reason", "downloadImgRes exception, " + e.getMessage());
            Analytics.logEvent(getApplicationContext(), "push", "not_expected", "tech", bundle);
        }
    }

    /**
     * Picks a random configured resource each call, so repeated fallbacks can show different
     * banners. An empty array gives null, which makes the calling style count as failed.
     */
    @Nullable
    private static Bitmap getDefaultBannerBitmap(Context context) {
        int[] menuItems = Config.getInstance().getMenuItems();
        if (menuItems.length == 0) {
            return null;
        }
        int index = new Random().nextInt(menuItems.length);
        int iconRes = menuItems[index];
        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        if (drawable == null) {
            return null;
        }
        return getBitmapFromDrawable(drawable);
    }

    @NonNull
    private static String getDefaultTitle() {
        // Never returns null, so a title that falls back to this is empty rather than missing.
        String header = Config.getInstance().getHeader();
        return (header == null) ? "" : header;
    }

    @NonNull
    private static String getDefaultTSubtitle() {
        String footer = Config.getInstance().getFooter();
        return (footer == null) ? "" : footer;
    }

    /**
     * Builds the launch intent, fills a default icon, shows a layout picked from msg_type and
     * style, then deletes the stored records for pub_id whether or not anything was shown, and
     * finally logs a notify event only for "from_server". Types 1 and 5 use style layouts with
     * fallbacks, 6 a full banner, 7 multiple images; other types show nothing.
     */
    private static void notifyUserImmediately(Context context, final int pub_id, final int msg_type,
                                              final PushMsgContent content, ImageBundle imgBundle, final String token) {
        if (content == null || imgBundle == null) {
            return;
        }

        int style = 0;
        if (content.getPushMsgNotification() != null) {
            style = content.getPushMsgNotification().getStyle();
        }
        Bundle bundle = new Bundle();
        bundle.putString("push_id", String.valueOf(pub_id));
        bundle.putInt("push_style", style);
        // This event is logged even when the notification block is null and the method returns
        // just after.
        Analytics.logEvent(context, "push", "early_before_notify", "tech", bundle);

        // 通知参数
        final PushMsgNotification notification = content.getPushMsgNotification();
        if (null == notification) {
            return;
        }

        //跳转到开机首页
        Gson gson = new Gson();
        // The whole content, after filtering, travels as JSON in the intent that opens
        // LaunchingActivity.
        String json = gson.toJson(content);
        Intent serviceIntent = LaunchingActivity.Companion.createIntent(context, pub_id, json, token);
        int notificationId = PushNotifier.getNotificationId(token);
        serviceIntent.putExtra("NOTICE_ID", notificationId);
        // The notification id is also the request code, so PendingIntents for different ids stay
        // separate; FLAG_UPDATE_CURRENT refreshes extras on reuse, and a mutability flag is
        // required on API 31 and up.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
                serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // 默认icon
        if(imgBundle.icon == null){
            // A missing downloaded icon is replaced by the configured icon, or else by the alert
            // icon, so later checks usually find an icon; it stays null only when both drawables
            // are null.
            Drawable drawable = ContextCompat.getDrawable(context, Config.getInstance().getIconRes());
            if (drawable != null) {
                Bitmap image = getBitmapFromDrawable(drawable);
                imgBundle.icon = new SoftReference<>(image);
            } else {
                drawable = ContextCompat.getDrawable(context, getAlertIcon(context));
                if (drawable != null) {
                    Bitmap image = getBitmapFromDrawable(drawable);
                    imgBundle.icon = new SoftReference<>(image);
                }
            }
        }
        // These are static flags on PushNotifier, set just before each notification and left set
        // for later ones; a remind value other than 1 turns both off.
        PushNotifier.soundEnabled = (notification.getRemindRing() == 1);
        PushNotifier.vibrateEnabled = (notification.getRemindRing() == 1);
        Analytics.logEvent(context, "push", "right_before_notify", "tech", bundle);

        boolean result = true;
        // The style branches set result to false when they cannot show their layout; the fallback
        // after the try then uses the big picture or the basic layout.
        switch (msg_type) {
            case 1:
            case 5:
                try {
                    if (style == 2) {
                        // Style 2 needs a live icon; bitmap4 is optional and passed as null when
                        // it is missing.
                        if (imgBundle.icon == null || imgBundle.icon.get() == null) {
                            result = false;
                            String icon = content.getPushMsgNotification().getPub_icon();
                            Bundle bundle2 = new Bundle();
                            if (imgBundle.icon == null) {
                                bundle2.putString("reason", "imgBundle.icon is null, " + icon);
                            } else if (imgBundle.icon.get() == null) {
                                bundle2.putString("reason", "imgBundle.icon.get() is null, " + icon);
                            }
                            Analytics.logEvent(getApplicationContext(), "push", "not_expected", "tech", bundle2);
                        } else if (imgBundle.bitmap4 == null || imgBundle.bitmap4.get() == null) {
                            PushNotifier.showSmallImageNotification(context, notificationId, token, contentIntent,
                                    notification.getTitle(), notification.getSubTitle(),
                                    getAlertIcon(context), imgBundle.icon.get(), null);
                        } else {
                            PushNotifier.showSmallImageNotification(context, notificationId, token, contentIntent,
                                    notification.getTitle(), notification.getSubTitle(),
                                    getAlertIcon(context), imgBundle.icon.get(), imgBundle.bitmap4.get());
                        }
                    } else if (style == 3) {
                        // Style 3 uses bitmap2 or a random default banner. Default title and
                        // subtitle replace the given ones only on the default-banner path and only
                        // when both are empty.
                        String title = notification.getTitle();
                        String subTitle = notification.getSubTitle();
                        Bitmap smallBannerBitmap = null;
                        if (imgBundle.bitmap2 != null && imgBundle.bitmap2.get() != null) {
                            smallBannerBitmap = imgBundle.bitmap2.get();
                        } else {
                            smallBannerBitmap = getDefaultBannerBitmap(context);
                            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle)) {
                                title = getDefaultTitle();
                                subTitle = getDefaultTSubtitle();
                            }
                        }
                        if (smallBannerBitmap == null) {
                            result = false;
                        } else {
                            PushNotifier.showSmallBannerNotification(context, notificationId, token, contentIntent,
                                    title, subTitle, getAlertIcon(context), smallBannerBitmap);
                        }

                        if (!result) {
                            String icon = content.getPushMsgNotification().getImg2();
                            Bundle bundle2 = new Bundle();
                            if (imgBundle.bitmap2 == null) {
                                bundle2.putString("reason", "imgBundle.bitmap2 is null, " + icon);
                            } else if (imgBundle.bitmap2.get() == null) {
                                bundle2.putString("reason", "imgBundle.bitmap2.get() is null, " + icon);
                            }
                            Analytics.logEvent(getApplicationContext(), "push", "not_expected", "tech", bundle2);
                        }
                    } else if (style == 4) {
                        // Style 4 follows the same rules as style 3, with bitmap3 and a large
                        // banner layout.
                        String title = notification.getTitle();
                        String subTitle = notification.getSubTitle();
                        Bitmap bitmap = null;
                        if (imgBundle.bitmap3 != null && imgBundle.bitmap3.get() != null) {
                            bitmap = imgBundle.bitmap3.get();
                        } else {
                            bitmap = getDefaultBannerBitmap(context);
                            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle)) {
                                title = getDefaultTitle();
                                subTitle = getDefaultTSubtitle();
                            }
                        }
                        if (bitmap == null) {
                            result = false;
                        } else {
                            PushNotifier.showLargeBannerNotification(context, notificationId, token,
                                    contentIntent, title, subTitle, getAlertIcon(context), bitmap);
                        }

                        if (!result) {
                            String icon = content.getPushMsgNotification().getImg3();
                            Bundle bundle2 = new Bundle();
                            if (imgBundle.bitmap3 == null) {
                                bundle2.putString("reason", "imgBundle.bitmap3 is null, " + icon);
                            } else if (imgBundle.bitmap3.get() == null) {
                                bundle2.putString("reason", "imgBundle.bitmap3.get() is null, " + icon);
                            }
                            Analytics.logEvent(getApplicationContext(), "push", "not_expected", "tech", bundle2);
                        }
                    } else if (style == 5) {
                        // Style 5 needs a live icon; with bitmap6 it shows icon plus image using
                        // the given texts unchanged, otherwise an icon-only layout with default
                        // texts when both are empty.
                        if (imgBundle.icon == null || imgBundle.icon.get() == null) {
                            result = false;
                        } else {
                            String title = notification.getTitle();
                            String subTitle = notification.getSubTitle();
                            if (imgBundle.bitmap6 != null && imgBundle.bitmap6.get() != null) {
                                PushNotifier.showIconImageNotification(context, notificationId, token,
                                        contentIntent, notification.getTitle(), notification.getSubTitle(),
                                        getAlertIcon(context), imgBundle.icon.get(), imgBundle.bitmap6.get());
                            } else {
                                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle)) {
                                    title = getDefaultTitle();
                                    subTitle = getDefaultTSubtitle();
                                }
                                PushNotifier.showIconNotification(context, notificationId, token,
                                        contentIntent, title, subTitle, getAlertIcon(context), imgBundle.icon.get());
                            }
                        }

                        if (!result) {
                            Bundle bundle2 = new Bundle();
                            if (imgBundle.icon == null) {
                                bundle2.putString("reason", "imgBundle.icon is null");
                            } else if (imgBundle.icon.get() == null) {
                                bundle2.putString("reason", "imgBundle.icon.get() is null");
                            }
                            Analytics.logEvent(getApplicationContext(), "push", "not_expected", "tech", bundle2);
                        }
                    } else if (style == 7) {
                        // Style 7 shows a picture-only layout from bitmap7 or a random default
                        // banner.
                        Bitmap bitmap = null;
                        if (imgBundle.bitmap7 != null && imgBundle.bitmap7.get() != null) {
                            bitmap = imgBundle.bitmap7.get();
                        } else {
                            bitmap = getDefaultBannerBitmap(context);
                        }
                        if (bitmap == null) {
                            result = false;
                        } else {
                            PushNotifier.showPictureNotification(context, notificationId, token,
                                    contentIntent, getAlertIcon(context), bitmap);
                        }

                        if (!result) {
                            String icon = content.getPushMsgNotification().getImg7();
                            Bundle bundle2 = new Bundle();
                            if (imgBundle.bitmap7 == null) {
                                bundle2.putString("reason", "imgBundle.bitmap7 is null, " + icon);
                            } else if (imgBundle.bitmap7.get() == null) {
                                bundle2.putString("reason", "imgBundle.bitmap7.get() is null, " + icon);
                            }
                            Analytics.logEvent(getApplicationContext(), "push", "not_expected", "tech", bundle2);
                        }
                    } else {
                        // Any other style skips straight to the fallback layouts.
                        result = false;
                    }
                } catch (Exception e) {
                    result = false;
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("reason", "Notify event exception: style=" + style + ", " + e.getMessage());
                    Analytics.logEvent(getApplicationContext(), "push", "not_expected", "tech", bundle2);
                }

                // 样式未能展示时，退回大图或普通通知
                if (!result) {
                    // The big picture layout needs both slots set; it is still shown when
                    // bigBitmap has been cleared, and then the cleared reference is logged.
                    if (imgBundle.bigBitmap != null && imgBundle.icon != null) {
                        PushNotifier.showBigPictureNotification(context, notificationId, token, contentIntent,
                                notification.getTitle(), notification.getSubTitle(), getAlertIcon(context),
                                imgBundle.bigBitmap.get(), imgBundle.icon.get());
                        if (imgBundle.bigBitmap.get() == null) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("reason", "SoftReference.get() return null");
                            Analytics.logEvent(context, "push", "not_expected", "tech", bundle2);
                        }
                    }
                    // This and the previous block exclude each other through bigBitmap, so at most
                    // one fallback is shown; with no icon nothing is shown.
                    if (imgBundle.icon != null && imgBundle.bigBitmap == null) {
                        PushNotifier.showBasicNotification(context, notificationId, token, contentIntent,
                                notification.getTitle(), notification.getSubTitle(), imgBundle.icon.get(),
                                getAlertIcon(context));
                    }
                }
                break;
            case 6:
                // checkJsonStr required pub_img_1 for type 6, but if its download failed nothing
                // is shown, and the records are still deleted below.
                if (imgBundle.bigBitmap != null) {
                    PushNotifier.showFullBannerNotification(context, notificationId, token,
                            contentIntent, getAlertIcon(context), imgBundle.bigBitmap.get());
                }
                break;
            case 7:
                // Type 7 needs icon, bigBitmap and bitmap2; slots 3 to 5 may be null and are
                // passed as nulls in the array.
                if (imgBundle.icon != null && imgBundle.bigBitmap != null && imgBundle.bitmap2 != null) {
                    String title = notification.getTitle();
                    int alertIcon = getAlertIcon(context);
                    Bitmap iconBitmap = imgBundle.icon.get();
                    Bitmap[] bitmaps = new Bitmap[]{
                            imgBundle.bigBitmap.get(),
                            imgBundle.bitmap2.get(),
                            imgBundle.bitmap3 == null ? null : imgBundle.bitmap3.get(),
                            imgBundle.bitmap4 == null ? null : imgBundle.bitmap4.get(),
                            imgBundle.bitmap5 == null ? null : imgBundle.bitmap5.get()
                    };
                    PushNotifier.showMultiImageNotification(context, notificationId, token,
                            contentIntent, title, alertIcon, iconBitmap, bitmaps);
                }
                break;
            default:
                //do nothing
                break;
        }

        // 删除数据
        deleteAdInfoAfterShow(pub_id);

        // Only server-sourced notifications log the notify event; the target fields mirror those
        // logged on receipt, and a theme name again overrides the app name.
        if ("from_server".equals(token)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("push_id", String.valueOf(pub_id));
            try {
                List<PushMsgContentElroTixList> crossList = content.getElroTixList();
                if (crossList != null && (crossList.size() > 0) && (crossList.get(0) != null)) {
                    bundle2.putString("name", crossList.get(0).getApp_name());
                }
                if (content.getPushMsgNotification() != null &&
                        content.getPushMsgNotification().getTargetInfo() != null) {
                    PushMsgTargetInfo targetInfo = content.getPushMsgNotification().getTargetInfo();
                    bundle2.putString("push_target_type", String.valueOf(targetInfo.getTargetType()));
                    if (!TextUtils.isEmpty(targetInfo.getTargetValue())) {
                        bundle2.putString("push_target_value", targetInfo.getTargetValue());
                    }
                    if (targetInfo.getTargetThemeInfo() != null) {
                        bundle2.putString("name", targetInfo.getTargetThemeInfo().getThemeName());
                    }
                    bundle2.putInt("push_style", style);
                }
            } catch (Exception e) {
                Bundle bundle3 = new Bundle();
                bundle3.putString("reason", "Notify event exception: " + e.getMessage());
                Analytics.logEvent(getApplicationContext(), "push", "not_expected", "tech", bundle3);
            }
            Analytics.logEvent(context, "push", "notify", "tech", bundle2);
        }
    }

    /**
     * Finds stored messages with this trigger condition, sorts them, and notifies the first one
     * that passes checkBeforeExec and has type 1, 5, 6 or 7; the rest wait for the next check.
     */
    private static void doCheckByTrigCondition(int triggerCondition) {
        // 依据消息触发条件，获取所有已经同步的符合条件的宣传信息
        List<PushMsgData> list = RecordStore.find(PushMsgData.class,
                "TRIG_CONDITION = ?", String.valueOf(triggerCondition));
        if (list.isEmpty()) {
            return;
        }

        // Sorts by PushMsgData's own ordering, which decides which eligible message wins.
        Collections.sort(list);

        // 逐条判断，过滤
        for (PushMsgData item : list) {
            // This check can delete expired records while the loop runs; the loop works on the
            // already loaded list, so the iteration goes on.
            if (!checkBeforeExec(item)) {
                continue;
            }
            // The break means one check shows at most one message, even when several are eligible.
            if (item.getMsgType() == 5 || item.getMsgType() == 6 || item.getMsgType() == 7) {
                // 同时只弹一条卡片消息
                doNotify(item);
                break;
            } else if (item.getMsgType() == 1) {
                // 同时只弹一条通知消息
                doNotify(item);
                break;
            }
        }
    }

    /**
     * Also runs on the thread that calls it; doMessageAction calls it from a pool task.
     */
    public static void checkSavedMessagesByCondition(int triggerCondition) {
        // 依据消息触发条件，获取所有已经同步的符合条件的宣传信息
        doCheckByTrigCondition(triggerCondition);
    }

    /**
     * Draws the drawable into a bitmap of at least 1x1 pixels.
     */
    @NonNull
    public static Bitmap getBitmapFromDrawable(@NonNull Drawable drawable) {
        // A drawable with no intrinsic size reports -1, and createBitmap throws on sizes below 1,
        // so each side is clamped to at least 1 pixel.
        final Bitmap bmp = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

}
