package com.game.paint.push

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.HomeActivity
import com.game.paint.activity.SplashActivity
import com.game.paint.data.PaintingTask
import com.game.paint.database.AppDataBase
import com.game.paint.database.entity.ExecuteState
import com.game.paint.database.entity.ResourceState
import com.game.paint.onWorker
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.waitFor
import com.game.paint.worker.LocalPushWorker
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowApplication

/** The local push: its WorkManager chain, the notification it posts, and the tap on it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LocalPushTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notificationManager get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun freshWorkManager() {
        // WorkManager runs work at once only in the app's main process.
        ShadowApplication.setProcessName(app.applicationInfo.processName)
        // WorkManager is a process singleton: forget the one an earlier test's application started,
        // so this application starts its own on demand, as in a new process.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Runs the worker now through WorkManager, as its scheduled run would. */
    private fun runWorker() {
        val request = OneTimeWorkRequest.from(LocalPushWorker::class.java)
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        waitFor("the worker") { onWorker { workManager.getWorkInfoById(request.id).get()!!.state.isFinished } }
    }

    private fun postedTitle(): String? {
        waitFor("the notification") { notificationManager.allNotifications.isNotEmpty() }
        return notificationManager.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
    }

    @Test
    fun scheduledForNextTimeThenPostsAtMostOnceAnHour() {
        // The application's start schedules the check in the background, from the launch time stored then
        // (none yet: an inactive user); it comes first, so that the reschedule below replaces it.
        val workManager = WorkManagerImpl.getInstance(app)
        waitFor("the check the start scheduled") { onWorker { workManager.getWorkInfosForUniqueWork("LocalPushWorker").get().isNotEmpty() } }
        // An active user (launched now): of the four times only the daily 12:00 one applies.
        SharedPrefsStore.putLong(app, "PalGames_prefAppLastLaunchTimestamp", System.currentTimeMillis())
        LocalPushWorker.reschedule(app)
        val noon = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_MONTH, 1)
        }.timeInMillis
        waitFor("the check scheduled for 12:00") {
            onWorker {
                workManager.getWorkInfosForUniqueWork("LocalPushWorker").get().filter { it.state == WorkInfo.State.ENQUEUED }
                    .map { workManager.workDatabase.workSpecDao().getWorkSpec(it.id.toString())!!.initialDelay }
            }.any { Math.abs(noon - System.currentTimeMillis() - it) < 60_000 }
        }

        runWorker()
        assertTrue(postedTitle()!!.contains("Claim the New pictures"))
        waitFor("the time of the push") { SharedPrefsStore.getLong(app, "PalGames_prefAppLastLocalPushTimestamp") > 0 }

        // A second run within the hour posts nothing.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        runWorker()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notificationManager.allNotifications.isEmpty())
    }

    @Test
    fun inProgressKindAtHalfPastNineShowsAPictureInProgress() {
        // The phone's clock reads 21:30, the in-progress time; its remote switch is on.
        val zone = TimeZone.getDefault()
        val day = 24 * 3_600_000
        val sinceMidnightUtc = (System.currentTimeMillis() % day).toInt()
        val halfDay = day / 2
        TimeZone.setDefault(SimpleTimeZone(Math.floorMod((21 * 60 + 30) * 60_000 + 5_000 - sinceMidnightUtc + halfDay, day) - halfDay, "at 21:30"))
        try {
            SharedPrefsStore.putString(app, "PalGames_prefFirebaseForceValue_local_push_in_progress", "on")
            onWorker {
                val db = AppDataBase.getInstance()
                db.resourceStateDao().insert(ResourceState(id = "p001", title = "Sky and grass", status = "Ready"))
                db.executeStateDao().insert(ExecuteState("p001", "1", "Processing", 1L, 4, 5, 0))
            }
            val preview = File(PaintingTask.HELPER.getPreviewPath(app, "p001")).apply { parentFile!!.mkdirs() }
            val red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            preview.outputStream().use { red.compress(Bitmap.CompressFormat.PNG, 100, it) }
            runWorker()
            waitFor("the notification") { notificationManager.allNotifications.isNotEmpty() }
        } finally {
            TimeZone.setDefault(zone)
        }
        val shown = notificationManager.allNotifications.single().contentView.apply(app, FrameLayout(app))
        assertEquals("\uD83D\uDC48\uD83D\uDC48You have pictures in progress", shown.findViewById<TextView>(R.id.title_tv).text)
        val picture = (shown.findViewById<ImageView>(R.id.iv_preview).drawable as BitmapDrawable).bitmap
        assertEquals(Color.RED, picture.getPixel(4, 4))
    }

    @Test
    fun remotePushListGivesTheText() {
        SharedPrefsStore.putString(app, "PalGames_prefFirebaseForceValue_local_push_data_list",
            """{"to_push":{"data":[{"item_key":"cats","banner":" ","title":{"en":"Cats are here"},"sub_title":{"en":"Colour them"}}]}}""")
        runWorker()
        assertEquals("Cats are here", postedTitle())
    }

    @Test
    fun tapOpensTheAppOnHome() {
        runWorker()
        postedTitle()
        val tap = shadowOf(notificationManager.allNotifications.single().contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        Robolectric.buildActivity(SplashActivity::class.java, tap).setup()
        waitFor("Home") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(app).nextStartedActivity?.component?.className == HomeActivity::class.java.name
        }
    }
}
