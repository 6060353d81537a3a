package com.elrotix.app;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NoticeManager {

    /**
     * Removes the push notification with this id, e.g. once its tap has been handled.
     */
    public static void dismissNotice(Context context, int noticeId) {
        NotificationManagerCompat.from(context).cancel(noticeId);
    }
}
