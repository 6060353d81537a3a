package com.game.paint.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import com.elrotix.app.activity.LaunchingActivity
import com.elrotix.app.model.PushMsgData
import com.elrotix.app.pushmsg.AppPushMsgManager
import com.elrotix.app.server.PushMessagingService
import com.game.paint.activity.SplashActivity
import com.game.paint.waitFor
import db.RecordStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/** Server push messages: received, checked, stored, shown, and opened through LaunchingActivity. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServerPushTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notificationManager get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    private fun notification(style: Int, targetType: Int, targetValue: String?) = JSONObject()
        .put("style", style).put("title", "New pictures").put("subTitle", "Come and colour them")
        .put("targetInfo", JSONObject().put("targetType", targetType).put("targetValue", targetValue))

    /** The message as the push server sends it. */
    private fun message(pubId: Int, trigCondition: Int, notification: JSONObject) = JSONObject().put("errorCode", 0).put("data", JSONObject()
        .put("pubId", pubId).put("msgType", 1).put("trigCondition", trigCondition)
        .put("startTime", time.format(System.currentTimeMillis() - 3_600_000))
        .put("endTime", time.format(System.currentTimeMillis() + 86_400_000))
        .put("content", JSONObject().put("pushMsgNotification", notification))).toString()

    private fun stored(pubId: Int) = RecordStore.find(PushMsgData::class.java, "PUB_ID = ?", pubId.toString())

    @Test
    fun messageIsCheckedStoredAndShownInItsStyle() {
        // A message without a trigger condition fails the check and is neither stored nor shown.
        PushMessagingService.onMessageReceived(message(501, 0, notification(2, 6, "https://example.com/news")))
        // Trigger 7 waits in the store for the unlock of the screen.
        val image = File(app.cacheDir, "push.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        PushMessagingService.onMessageReceived(message(502, 7, notification(2, 6, "https://example.com/news").put("img4", image.absolutePath)))
        waitFor("the stored message") { stored(502).isNotEmpty() }
        assertTrue(stored(501).isEmpty())
        assertTrue(notificationManager.allNotifications.isEmpty())

        // The unlock receiver's check shows it, style 2: text with its picture, and drops it from the store.
        AppPushMsgManager.onCheckSavedMessage()
        waitFor("the notification") { notificationManager.allNotifications.isNotEmpty() }
        val shown = notificationManager.allNotifications.single()
        assertEquals("New pictures", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("android.app.Notification\$BigPictureStyle", shown.extras.getString(Notification.EXTRA_TEMPLATE))
        assertEquals(LaunchingActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
        waitFor("the message leaving the store") { stored(502).isEmpty() }
    }

    /** Taps the notification of [notification] and returns what LaunchingActivity opened. */
    private fun open(notification: JSONObject): Intent? {
        val content = JSONObject().put("pushMsgNotification", notification).toString()
        val launching = Robolectric.buildActivity(LaunchingActivity::class.java, LaunchingActivity.createIntent(app, 7, content, "from_server")).setup()
        assertTrue(launching.get().isFinishing)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun tapOpensTheTargetOfTheMessage() {
        val link = open(notification(2, 6, "https://example.com/news"))!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://example.com/news", link.dataString)

        val main = open(notification(2, 1, null))!!
        assertEquals(SplashActivity::class.java.name, main.component!!.className)

        val category = open(notification(2, 103, "cat_animals"))!!
        assertEquals(SplashActivity::class.java.name, category.component!!.className)
        assertEquals(103, category.getIntExtra("targetType", 0))
        assertEquals("cat_animals", category.getStringExtra("targetValue"))

        val picture = open(notification(2, 70, "task_42"))!!
        assertEquals(70, picture.getIntExtra("targetType", 0))
        assertEquals("task_42", picture.getStringExtra("targetValue"))

        val store = open(notification(2, 7, "market://details?id=" + app.packageName))!!
        assertEquals("com.android.vending", store.`package`)
        assertEquals("market://details?id=" + app.packageName, store.dataString)

        // Without its extras it finishes and opens nothing.
        val bare = Robolectric.buildActivity(LaunchingActivity::class.java, Intent(app, LaunchingActivity::class.java)).setup()
        assertTrue(bare.get().isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
