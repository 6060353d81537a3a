package com.game.paint.painting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.HomeActivity
import com.game.paint.activity.PaintingTaskActivity
import com.game.paint.activity.TaskFinishingActivity
import com.game.paint.data.ExecuteStatus
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.activity.fragment.ExitDetailConfirmDialogFragment
import com.game.paint.activity.fragment.NetworkErrorDialogFragment
import com.game.paint.activity.fragment.RewardAdLoadingDialogFragment
import com.game.paint.manager.HintRewardManager
import com.game.paint.stubserver.GameServerStub
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.view.SectionGroupAdapter
import com.game.paint.view.TaskCircularProgressView
import org.junit.After
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
        settle(4000)
        val list = home.get().findViewById<RecyclerView>(R.id.rv_painting_task_list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle(1500)
        // The first picture of a fresh start goes through the gallery-unlock ad, as the game runs it.
        (home.get().supportFragmentManager.findFragmentByTag("watch_ad_to_unlock") as? androidx.fragment.app.DialogFragment)?.let {
            it.requireView().findViewById<View>(R.id.cl_watch).performClick()
            settle(500)
        }
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.last()
        assertEquals(PaintingTaskActivity::class.java.name, intent.component!!.className)
        return intent
    }

    private fun open(intent: Intent): ActivityController<PaintingTaskActivity> =
        Robolectric.buildActivity(PaintingTaskActivity::class.java, intent).setup()

    /**
     * The Library's picture at [position], loaded. The data layer's caches outlive a test, so each
     * test paints its own picture (0 is p001: top row group 1, bottom row group 2).
     */
    private fun openPicture(position: Int): ActivityController<PaintingTaskActivity> {
        val controller = open(tapLibraryItem(position))
        settle(3000, controller.get())
        assertEquals(View.GONE, controller.get().binding.loadingScene.visibility)
        return controller
    }

    /** A finger tap on the canvas at task coordinates (x, y), through the view's touch path. */
    private fun tap(activity: PaintingTaskActivity, x: Float, y: Float) {
        val view = activity.taskView
        val point = view.taskToViewCoord(x, y)!!
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x, point.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x, point.y, 0))
        settle(600, activity)
    }

    /** The palette item of group [id]. */
    private fun paletteItem(activity: PaintingTaskActivity, id: Int): RecyclerView.ViewHolder {
        val list = activity.binding.groupIdList
        val position = (list.adapter as SectionGroupAdapter).currentList.indexOfFirst { it.id == id }
        return list.findViewHolderForAdapterPosition(position)!!
    }

    private fun ring(activity: PaintingTaskActivity, id: Int): TaskCircularProgressView =
        paletteItem(activity, id).itemView.findViewById(R.id.progress_view)

    @Test
    fun pictureOpensWithCanvasAndPalette() {
        val controller = open(tapLibraryItem(2))
        val activity = controller.get()
        assertEquals(View.VISIBLE, activity.binding.loadingScene.visibility)
        settle(4000, activity)
        assertEquals(View.GONE, activity.binding.loadingScene.visibility)
        val task = activity.currentTask!!
        assertNotNull(activity.taskFacility)
        assertTrue(activity.taskFacility!!.isReady())
        assertEquals(task.getPendingGroups().size, activity.binding.groupIdList.adapter!!.itemCount)
    }

    @Test
    fun paletteSelectsGroupAndTapFillsOnlyItsRegions() {
        SharedPrefsStore.putBoolean(RuntimeEnvironment.getApplication(), "PalGames_prefAutoChangeColor", true)
        val activity = openPicture(0).get()
        val task = activity.currentTask!!
        val topLeft = task.getSectionGroup(1)!!.sectionList.first { it!!.getBounds().left < 1024 && it.getBounds().top < 1024 }!!
        val bottomLeft = task.getSectionGroup(2)!!.sectionList.first { it!!.getBounds().left < 1024 }!!
        assertEquals(1, task.getCurrentIndex())

        tap(activity, 512f, 1536f)
        assertFalse(task.isSectionExecuted(bottomLeft))
        tap(activity, 512f, 512f)
        assertTrue(task.isSectionExecuted(topLeft))
        assertEquals(1, ring(activity, 1).progress)
        assertEquals(2, ring(activity, 1).max)

        paletteItem(activity, 2).itemView.performClick()
        settle(300, activity)
        assertEquals(2, task.getCurrentIndex())
        tap(activity, 512f, 1536f)
        assertTrue(task.isSectionExecuted(bottomLeft))
        tap(activity, 1536f, 1536f)
        // Group 2 is done: auto-change colour moves on to group 1, the one still unfinished.
        assertEquals(1, task.getCurrentIndex())
        assertEquals(3, task.getRegionCount())
        assertEquals("75%", activity.binding.tvProgress.text.toString())
    }

    @Test
    fun hintShowsNextRegionThenRewardedAdAddsHints() {
        HintRewardManager.setHintCount(1)
        val activity = openPicture(2).get()
        val next = activity.currentTask!!.getNextSection()!!
        activity.binding.hintBtn.performClick()
        settle(1500, activity)
        assertEquals(0, HintRewardManager.getHintCountLiveData().value)
        val view = activity.taskView
        val center = view.viewToTaskCoord(view.width / 2f, view.height / 2f)!!
        assertTrue(next.getBounds().contains(center.x, center.y))

        // None left: the hint dialog offers the rewarded ad; the stand-in's reward adds hints.
        activity.binding.hintBtn.performClick()
        settle(300, activity)
        val dialog = activity.supportFragmentManager.findFragmentByTag("hint_reward") as RewardAdLoadingDialogFragment
        settle(1500, activity)
        dialog.requireView().findViewById<View>(R.id.cl_watch).performClick()
        settle(1000, activity)
        assertTrue(HintRewardManager.getHintCountLiveData().value!! > 0)
    }

    @Test
    fun leavingAsksAndSavesThenReopeningResumes() {
        val intent = tapLibraryItem(3)
        val controller = open(intent)
        val activity = controller.get()
        settle(3000, activity)
        val next = activity.currentTask!!.getNextSection()!!.getBounds()
        tap(activity, next.centerX(), next.centerY())
        val painted = activity.currentTask!!.getRegionIds().toList()
        assertEquals(1, painted.size)
        val progress = activity.binding.tvProgress.text.toString()

        activity.onBackPressed()
        settle(300, activity)
        val dialog = activity.supportFragmentManager.findFragmentByTag("exit_confirm") as ExitDetailConfirmDialogFragment
        dialog.requireView().findViewById<View>(R.id.tv_exit).performClick()
        settle(1500, activity)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()

        val again = open(intent).get()
        settle(3000, again)
        assertEquals(painted, again.currentTask!!.getRegionIds().toList())
        assertEquals(progress, again.binding.tvProgress.text.toString())
    }

    @Test
    fun failedDownloadOffersRetryAndLongPressGuideShowsOnce() {
        val intent = tapLibraryItem(4)
        server.stop()
        val activity = open(intent).get()
        settle(2000, activity)
        val dialog = activity.supportFragmentManager.findFragmentByTag("load_error") as NetworkErrorDialogFragment
        assertTrue(dialog.isVisible)

        server = startServer()
        dialog.requireView().findViewById<View>(R.id.fl_try_again).performClick()
        settle(3000, activity)
        assertEquals(View.GONE, activity.binding.loadingScene.visibility)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("long_press_guide"))

        val second = open(intent).get()
        settle(3000, second)
        assertEquals(View.GONE, second.binding.loadingScene.visibility)
        assertNull(second.supportFragmentManager.findFragmentByTag("long_press_guide"))
    }

    @Test
    fun lastRegionCompletesThePicture() {
        val app = RuntimeEnvironment.getApplication()
        SharedPrefsStore.putBoolean(app, "PalGames_prefFinishedVibration", true)
        val activity = openPicture(1).get()
        val task = activity.currentTask!!
        for (group in task.getPendingGroups().map { it.id }) {
            paletteItem(activity, group).itemView.performClick()
            settle(300, activity)
            for (section in task.getPendingSections(group)) tap(activity, section.getBounds().centerX(), section.getBounds().centerY())
        }
        settle(2000, activity)
        assertEquals(ExecuteStatus.Done, task.executeStatus)
        assertEquals(40L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
        // Stored as done (My Works' achieved list reads it), read off the main thread as Room wants.
        var stored: String? = null
        Thread { stored = PaintingTaskHelper.getExecuteState(task.id)?.status }.apply { start(); join() }
        assertEquals(ExecuteStatus.Done.name, stored)
        assertEquals(setOf(task.id), SharedPrefsStore.getStringSet(app, SharedPrefsStore.taskFinishIdSetKey))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(TaskFinishingActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun zoomPanAndResetScale() {
        val activity = openPicture(2).get()
        val view = activity.taskView
        val fitScale = view.scale
        view.animateScaleAndCenter(fitScale * 4, PointF(view.sWidth / 2f, view.sHeight / 2f))!!.withDuration(200).start()
        settle(500, activity)
        assertEquals(View.VISIBLE, activity.binding.ivResetScale.visibility)

        // A one-finger drag pans the zoomed canvas.
        val before = view.center!!
        var time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200f, 200f, 0))
        for (step in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, 200f - step * 10, 200f - step * 10, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, 100f, 100f, 0))
        settle(500, activity)
        assertTrue(view.center!!.x > before.x && view.center!!.y > before.y)

        activity.binding.ivResetScale.performClick()
        settle(1000, activity)
        assertEquals(fitScale, view.scale, 1e-4f)
    }
}
