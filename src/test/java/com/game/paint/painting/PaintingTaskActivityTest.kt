package com.game.paint.painting

import android.content.Intent
import android.graphics.PointF
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.PaintingTaskActivity
import com.game.paint.activity.TaskFinishingActivity
import com.game.paint.data.ExecuteStatus
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.activity.fragment.ExitDetailConfirmDialogFragment
import com.game.paint.activity.fragment.NetworkErrorDialogFragment
import com.game.paint.activity.fragment.RewardAdLoadingDialogFragment
import com.game.paint.manager.HintRewardManager
import com.game.paint.startServer
import com.game.paint.stubserver.GameServerStub
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.view.SectionGroupAdapter
import com.game.paint.view.TaskCircularProgressView
import org.junit.After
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

/** The painting screen, opened as the Library opens it: Home, then a tap on an unfinished picture. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaintingTaskActivityTest {

    private lateinit var server: GameServerStub

    @Before
    fun setUp() {
        server = prepareDevice()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun open(intent: Intent): ActivityController<PaintingTaskActivity> =
        Robolectric.buildActivity(PaintingTaskActivity::class.java, intent).setup()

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
        // Group 2 is done: its colour-done mark plays and hides, then auto-change colour moves on to group 1.
        assertEquals(View.GONE, activity.binding.colorDoneAnimationView.visibility)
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
    fun bucketTakesTapsAfterItsRingPulsesAndPaints() {
        // The bucket paints the whole picture: Shapes' p104, which no other test opens.
        val activity = openPicture(1, "Shapes").get()
        assertEquals("p104", activity.currentTask!!.id)
        settle(6000, activity)
        // The ring has pulsed four times and gone; the bucket stays and its tap runs the reward.
        assertEquals(View.GONE, activity.binding.ivDoubleHints.visibility)
        assertEquals(View.VISIBLE, activity.binding.clDoubleHints.visibility)
        val painted = activity.currentTask!!.getRegionCount()
        activity.binding.clDoubleHints.performClick()
        settle(3000, activity)
        assertTrue(activity.currentTask!!.getRegionCount() > painted)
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
