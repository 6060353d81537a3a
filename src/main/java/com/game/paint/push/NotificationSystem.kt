/*
 * Posts alert-style notifications in three forms: a big picture, plain text, or a custom
 * in-progress layout. The first two chain the Notify library's builders and share the same click,
 * alerting and header settings from the object's constants. The in-progress form instead takes a
 * builder from NotificationHelper, puts a RemoteViews layout in place of the generated views, and
 * posts through NotificationManager directly. Each call posts under the caller's notificationId.
 */
package com.game.paint.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.color.by.numbers.focus.color.R
import com.elrotix.app.NotificationHelper
import io.karn.notify.Notify
import web.Config

object NotificationSystem {
    /**
     * Used only by the two Notify-based methods as the channel importance.
     */
    private const val IMPORTANCE_LEVEL = NotificationCompat.PRIORITY_MAX
    private const val VISIBILITY = Notification.VISIBILITY_PUBLIC

    private val NOTIFICATION_ICON = R.drawable.ic_notification
    private val NOTIFICATION_ICON_COLOR = R.color.notification_icon_color


    /**
     * Both values are milliseconds, handed unchanged to Notify's alerting block.
     */
    private val VIBRATION_PATTERN: List<Long> = listOf(1000, 500)
    private val RINGTONE_URI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    fun fireBigPictureNotify(
        context: Context,
        channel: String,
        notificationId: Int,
        title: String,
        subtitle: String,
        bitmap: Bitmap?,
        largeIcon: Bitmap?,
        clickIntent: PendingIntent
    ) {
        // image is the expanded picture and largeIcon the thumbnail; the signature lets either be
        // null.
        Notify.with(context).asBigPicture {
            this.title = title
            text = subtitle

            image = bitmap
            this.largeIcon = largeIcon
        }
            .meta {
                // Tapping fires clickIntent and also dismisses the notification.
                cancelOnClick = true
                this.clickIntent = clickIntent
                sticky = true
            }
            .alerting("notification") {
                channelImportance = IMPORTANCE_LEVEL
                channelKey = channel
                lockScreenVisibility = VISIBILITY
                vibrationPattern = VIBRATION_PATTERN
                sound = RINGTONE_URI
            }.header {
                // Resolves the color resource to an ARGB int on every call, against the given
                // context.
                color = ContextCompat.getColor(context, NOTIFICATION_ICON_COLOR)
                icon = NOTIFICATION_ICON
            }.show(notificationId)
    }

    fun fireTextNotify(
        context: Context,
        channel: String,
        notificationId: Int,
        title: String,
        subtitle: String,
        largeIcon: Bitmap?,
        clickIntent: PendingIntent
    ) {
        // Same chain as fireBigPictureNotify but with the content style, so no expanded picture is
        // shown.
        Notify.with(context).content {
            this.title = title
            text = subtitle

            this.largeIcon = largeIcon
        }
            .meta {
                cancelOnClick = true
                this.clickIntent = clickIntent
                sticky = true
            }
            .alerting("notification") {
                channelImportance = IMPORTANCE_LEVEL
                channelKey = channel
                lockScreenVisibility = VISIBILITY
                vibrationPattern = VIBRATION_PATTERN
                sound = RINGTONE_URI
            }.header {
                color = ContextCompat.getColor(context, NOTIFICATION_ICON_COLOR)
                icon = NOTIFICATION_ICON
            }.show(notificationId)
    }

    fun fireInProgressNotify(
        context: Context,
        notificationId: Int,
        title: String,
        subtitle: String,
        largeIcon: Bitmap?,
        clickIntent: PendingIntent
    ) {
        val notification: NotificationCompat.Builder =
            NotificationHelper.createBuilder(context, clickIntent, "from_idle")
        notification.setSmallIcon(R.drawable.ic_notification)

        // Overrides the builder's color only when Config supplies one; otherwise the helper's
        // setting stays.
        if (Config.getInstance().alertIconColor != null) {
            notification.color = Config.getInstance().alertIconColor
        }

        // The custom layout serves as both the collapsed and the expanded view.
        val layout = RemoteViews(
            context.packageName,
            R.layout.view_notification_in_progress
        )
        // With a null largeIcon, iv_preview keeps whatever the layout itself defines.
        if (largeIcon != null) {
            layout.setImageViewBitmap(R.id.iv_preview, largeIcon)
        }
        layout.setImageViewResource(R.id.iv_icon, R.drawable.in_progress_notification_icon)
        layout.setTextViewText(R.id.title_tv, title)
        layout.setTextViewText(R.id.subtitle_tv, subtitle)
        layout.setOnClickPendingIntent(R.id.notice_view, clickIntent)

        // The views are assigned after build(), so they take the place of the layouts the builder
        // generated.
        val builtNotification: Notification = notification.build()

        builtNotification.bigContentView = layout
        builtNotification.contentView = layout
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Assigning rather than OR-ing drops every flag the builder set, leaving only auto-cancel.
        builtNotification.flags = Notification.FLAG_AUTO_CANCEL
        notificationManager.notify(notificationId, builtNotification)
    }
}
