package com.elrotix.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import web.Config;

public class NotificationHelper {

    /**
     * A builder on the channel named by the push source (e.g. "from_server", "from_idle"), created
     * on first use. It opens contentIntent when tapped and is removed then. The small icon is the
     * configured one, or the app icon; callers may set their own.
     */
    public static NotificationCompat.Builder createBuilder(Context context, PendingIntent contentIntent, String source) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(source) == null) {
                manager.createNotificationChannel(new NotificationChannel(source, source,
                        NotificationManager.IMPORTANCE_HIGH));
            }
        }
        int smallIcon = Config.getInstance().getSourceType();
        return new NotificationCompat.Builder(context, source)
                .setSmallIcon(smallIcon != 0 ? smallIcon : context.getApplicationInfo().icon)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
    }
}
