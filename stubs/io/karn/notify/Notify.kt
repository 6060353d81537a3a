// Stand-in for Notify (io.karn.notify), which no registry here serves: a small DSL that builds a
// notification with NotificationCompat, creates its channel on Android 8 and later, and posts it.
package io.karn.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlin.random.Random

object Notify {
    @JvmStatic
    fun with(context: Context): NotifyCreator = NotifyCreator(context.applicationContext ?: context)

    open class Content {
        var title: CharSequence? = null
        var text: CharSequence? = null
        var largeIcon: Bitmap? = null
    }

    class BigPicture : Content() {
        var image: Bitmap? = null
    }

    class Meta {
        var cancelOnClick = true
        var clickIntent: PendingIntent? = null
        /** A sticky notification cannot be swiped away. */
        var sticky = false
    }

    class Alerts(var channelKey: String) {
        /** A NotificationCompat.PRIORITY_* value; the channel gets the matching importance. */
        var channelImportance = NotificationCompat.PRIORITY_DEFAULT
        var lockScreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
        /** Alternating off and on times in milliseconds; empty: no vibration. */
        var vibrationPattern: List<Long> = emptyList()
        var sound: Uri? = null
    }

    class Header {
        var color = NotificationCompat.COLOR_DEFAULT
        var icon = android.R.drawable.ic_dialog_info
    }
}

class NotifyCreator internal constructor(private val context: Context) {
    private var content: Notify.Content = Notify.Content()
    private val meta = Notify.Meta()
    private var alerts = Notify.Alerts("notify_default")
    private val header = Notify.Header()

    fun content(init: Notify.Content.() -> Unit) = apply { content = Notify.Content().apply(init) }

    fun asBigPicture(init: Notify.BigPicture.() -> Unit) = apply { content = Notify.BigPicture().apply(init) }

    fun meta(init: Notify.Meta.() -> Unit) = apply { meta.init() }

    /** key is the channel id unless init sets channelKey. */
    fun alerting(key: String, init: Notify.Alerts.() -> Unit) = apply { alerts = Notify.Alerts(key).apply(init) }

    fun header(init: Notify.Header.() -> Unit) = apply { header.init() }

    /** Posts the notification under id (a new one when null), replacing one with the same id; returns the id. */
    fun show(id: Int? = null): Int {
        val notificationId = id ?: Random.nextInt()
        createChannel()
        val builder = NotificationCompat.Builder(context, alerts.channelKey)
            .setSmallIcon(header.icon)
            .setColor(header.color)
            .setContentTitle(content.title)
            .setContentText(content.text)
            .setLargeIcon(content.largeIcon)
            .setContentIntent(meta.clickIntent)
            .setAutoCancel(meta.cancelOnClick)
            .setOngoing(meta.sticky)
            .setPriority(alerts.channelImportance)
            .setVisibility(alerts.lockScreenVisibility)
            .setSound(alerts.sound)
        if (alerts.vibrationPattern.isNotEmpty()) {
            builder.setVibrate(alerts.vibrationPattern.toLongArray())
        }
        (content as? Notify.BigPicture)?.image?.let { image ->
            builder.setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(image)
                    .setBigContentTitle(content.title).setSummaryText(content.text)
            )
        }
        NotificationManagerCompat.from(context).notify(notificationId, builder.build())
        return notificationId
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val importance = (alerts.channelImportance - NotificationCompat.PRIORITY_DEFAULT + NotificationManager.IMPORTANCE_DEFAULT)
            .coerceIn(NotificationManager.IMPORTANCE_MIN, NotificationManager.IMPORTANCE_HIGH)
        val channel = NotificationChannel(alerts.channelKey, alerts.channelKey, importance).apply {
            lockscreenVisibility = alerts.lockScreenVisibility
            if (alerts.vibrationPattern.isNotEmpty()) {
                enableVibration(true)
                vibrationPattern = alerts.vibrationPattern.toLongArray()
            }
            alerts.sound?.let {
                setSound(it, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
            }
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)
            ?.createNotificationChannel(channel)
    }
}
