package com.elrotix.app;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import web.Config;

/**
 * Posts the push notifications in their styles through NotificationCompat: text with an icon,
 * text with a big picture, or a picture alone. soundEnabled and vibrateEnabled apply to the next
 * notification posted.
 */
public class PushNotifier {
    public static boolean soundEnabled = false;
    public static boolean vibrateEnabled = false;

    /**
     * One id per push source, so a new push replaces the last one from the same source. With the
     * not-cover test on, the id changes every test interval (from the test seed), so pushes of
     * different intervals stay side by side.
     */
    public static int getNotificationId(String token) {
        int id = token == null ? 0 : (token.hashCode() & 0x7fffffff);
        Config config = Config.getInstance();
        if (config.notCoverTestEnabled && config.notCoverTestIntervalMinutes > 0) {
            long interval = System.currentTimeMillis() / (config.notCoverTestIntervalMinutes * 60000L);
            id = (int) ((config.notCoverTestSeed + interval) & 0x7fffffff);
        }
        return id;
    }

    public static void showBasicNotification(Context context, int notificationId, String token, PendingIntent contentIntent,
                                             String title, String subTitle, Bitmap icon, int alertIcon) {
        NotificationCompat.Builder builder = createBuilder(context, token, contentIntent, alertIcon)
                .setContentTitle(title)
                .setContentText(subTitle)
                .setLargeIcon(icon);
        notify(context, notificationId, builder);
    }

    public static void showIconNotification(Context context, int notificationId, String token, PendingIntent contentIntent,
                                            String title, String subTitle, int alertIcon, Bitmap icon) {
        showBasicNotification(context, notificationId, token, contentIntent, title, subTitle, icon, alertIcon);
    }

    public static void showBigPictureNotification(Context context, int notificationId, String token, PendingIntent contentIntent,
                                                  String title, String subTitle, int alertIcon, Bitmap bigBitmap, Bitmap icon) {
        NotificationCompat.Builder builder = createBuilder(context, token, contentIntent, alertIcon)
                .setContentTitle(title)
                .setContentText(subTitle)
                .setLargeIcon(icon);
        if (bigBitmap != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigBitmap)
                    .setSummaryText(subTitle));
        }
        notify(context, notificationId, builder);
    }

    /**
     * Icon and text; the image, when given, shows when the notification is expanded.
     */
    public static void showSmallImageNotification(Context context, int notificationId, String token, PendingIntent contentIntent,
                                                  String title, String subTitle, int alertIcon, Bitmap icon, @Nullable Bitmap image) {
        showBigPictureNotification(context, notificationId, token, contentIntent, title, subTitle, alertIcon, image, icon);
    }

    public static void showIconImageNotification(Context context, int notificationId, String token, PendingIntent contentIntent,
                                                 String title, String subTitle, int alertIcon, Bitmap icon, Bitmap image) {
        showBigPictureNotification(context, notificationId, token, contentIntent, title, subTitle, alertIcon, image, icon);
    }

    /**
     * Title and text with the banner as the large icon and, expanded, as the picture.
     */
    public static void showSmallBannerNotification(Context context, int notificationId, String token, PendingIntent contentIntent,
                                                   String title, String subTitle, int alertIcon, Bitmap banner) {
        showBigPictureNotification(context, notificationId, token, contentIntent, title, subTitle, alertIcon, banner, banner);
    }

    public static void showLargeBannerNotification(Context context, int notificationId, String token, PendingIntent contentIntent,
                                                   String title, String subTitle, int alertIcon, Bitmap banner) {
        showBigPictureNotification(context, notificationId, token, contentIntent, title, subTitle, alertIcon, banner, banner);
    }

    /**
     * The picture alone, without text.
     */
    public static void showPictureNotification(Context context, int notificationId, String token, PendingIntent contentIntent,
                                               int alertIcon, Bitmap bitmap) {
        NotificationCompat.Builder builder = createBuilder(context, token, contentIntent, alertIcon)
                .setLargeIcon(bitmap)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
        notify(context, notificationId, builder);
    }

    public static void showFullBannerNotification(Context context, int notificationId, String token, PendingIntent contentIntent,
                                                  int alertIcon, Bitmap bitmap) {
        showPictureNotification(context, notificationId, token, contentIntent, alertIcon, bitmap);
    }

    /**
     * Title and icon; the first of the images that downloaded shows when expanded.
     */
    public static void showMultiImageNotification(Context context, int notificationId, String token, PendingIntent contentIntent,
                                                  String title, int alertIcon, Bitmap icon, Bitmap[] bitmaps) {
        Bitmap picture = null;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                picture = bitmap;
                break;
            }
        }
        showBigPictureNotification(context, notificationId, token, contentIntent, title, null, alertIcon, picture, icon);
    }

    private static NotificationCompat.Builder createBuilder(Context context, String token, PendingIntent contentIntent,
                                                            int alertIcon) {
        NotificationCompat.Builder builder = NotificationHelper.createBuilder(context, contentIntent, token)
                .setSmallIcon(alertIcon);
        Integer color = Config.getInstance().getAlertIconColor();
        if (color != null) {
            builder.setColor(color);
        }
        int defaults = 0;
        if (soundEnabled) {
            defaults |= NotificationCompat.DEFAULT_SOUND;
        }
        if (vibrateEnabled) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        builder.setDefaults(defaults);
        return builder;
    }

    private static void notify(Context context, int notificationId, NotificationCompat.Builder builder) {
        NotificationManagerCompat.from(context).notify(notificationId, builder.build());
    }
}
