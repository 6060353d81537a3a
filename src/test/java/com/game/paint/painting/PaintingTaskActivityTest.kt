package com.game.paint.painting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.HomeActivity
import com.game.paint.activity.PaintingTaskActivity
import com.game.paint.stubserver.GameServerStub
import org.junit.After
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowStatFs

/** The painting screen, opened as the Library opens it: Home, then a tap on an unfinished picture. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaintingTaskActivityTest {

    private lateinit var server: GameServerStub

    @Before
    fun setUp() {
        ShadowLog.stream = System.out
        // The device's storage: Robolectric's volumes are empty unless given a size.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 100_000, 100_000, 100_000)
        server = startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The server stand-in on the app's port; other runs on this machine may hold it for a while. */
    private fun startServer(): GameServerStub {
        val end = System.currentTimeMillis() + 300_000
        while (true) {
            try {
                return GameServerStub(GameServerStub.DEFAULT_PORT).apply { start() }
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(500)
            }
        }
    }

    /** Runs the main looper for [millis] ms of real time (the facility prepares on its own thread). */
    private fun settle(millis: Long, screen: Activity? = null) {
        val end = System.currentTimeMillis() + millis
        do {
            // The looper's clock moves with real time, so delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            screen?.let { draw(it) }
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Draws the screen once, as the display does each frame (Robolectric has no display). */
    private fun draw(activity: Activity) {
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) return
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /** Home's Library, a tap on the item at [position] of the first page: the intent it starts. */
    private fun tapLibraryItem(position: Int): Intent {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        settle(1500)
        val list = home.get().findViewById<RecyclerView>(R.id.rv_painting_task_list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle(300)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PaintingTaskActivity::class.java.name, intent.component!!.className)
        return intent
    }

    private fun open(intent: Intent): ActivityController<PaintingTaskActivity> =
        Robolectric.buildActivity(PaintingTaskActivity::class.java, intent).setup()

    @Test
    fun pictureOpensWithCanvasAndPalette() {
        val controller = open(tapLibraryItem(0))
        val activity = controller.get()
        assertEquals(View.VISIBLE, activity.binding.loadingScene.visibility)
        settle(4000, activity)
        assertEquals(View.GONE, activity.binding.loadingScene.visibility)
        val task = activity.currentTask!!
        assertNotNull(activity.taskFacility)
        assertTrue(activity.taskFacility!!.isReady())
        assertEquals(task.getPendingGroups().size, activity.binding.groupIdList.adapter!!.itemCount)
    }
}
