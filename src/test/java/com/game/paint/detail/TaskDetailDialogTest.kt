package com.game.paint.detail

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.TaskDetailActivity
import com.game.paint.activity.fragment.TaskDetailDialogFragment
import com.game.paint.manager.PaintingTaskManager
import android.content.Intent
import android.provider.MediaStore
import com.game.paint.activity.PaintingTaskActivity
import com.game.paint.activity.fragment.DeleteConfirmDialogStyleFragment
import com.game.paint.activity.fragment.RemoveWatermarkDialogStyleFragment
import com.game.paint.activity.fragment.RestartConfirmDialogStyleFragment
import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintingTask
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.onWorker
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/** My Works picture detail (TaskDetailActivity with TaskDetailDialogFragment) on a finished bundled picture. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaskDetailDialogTest {

    private lateinit var controller: ActivityController<TaskDetailActivity>

    private fun open(): TaskDetailDialogFragment {
        FinishedPicture.paint("p001")
        // My Works' achieved list holds the brief the tap hands over.
        val done = PaintingTaskManager.getDoneTaskListLiveData()
        FinishedPicture.idleUntil { done.value?.data?.colorList?.any { it.id == "p001" } == true }
        val brief = done.value!!.data!!.colorList.first { it.id == "p001" }
        val app = RuntimeEnvironment.getApplication()
        controller = Robolectric.buildActivity(TaskDetailActivity::class.java, TaskDetailActivity.createIntent(app, brief, "my_works")).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<TaskDetailDialogFragment>().single()
        val progress = fragment.requireView().findViewById<View>(R.id.download_progress)
        FinishedPicture.idleUntil { progress.visibility == View.GONE && fragment.getLayerRenderer() != null }
        return fragment
    }

    private fun preview(fragment: TaskDetailDialogFragment) =
        (fragment.requireView().findViewById<ImageView>(R.id.iv_preview_animation).drawable as? BitmapDrawable)?.bitmap

    private fun click(fragment: TaskDetailDialogFragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Presses [button] in the dialog fragment of type [T] now on screen. */
    private inline fun <reified T : androidx.fragment.app.Fragment> answer(button: Int) {
        val dialog = controller.get().supportFragmentManager.fragments.filterIsInstance<T>().single()
        dialog.requireView().findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun status(id: String): String? {
        var status: String? = null
        onWorker { status = PaintingTaskHelper.getExecuteState(id)?.status }
        return status
    }

    @Test
    fun opensWithThePreviewAndTheWatermark() {
        val fragment = open()
        assertNotNull(preview(fragment))
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.iv_watermark).visibility)
    }

    @Test
    fun continueOpensThePaintingScreenOnThePicture() {
        val fragment = open()
        click(fragment, R.id.tv_continue)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PaintingTaskActivity::class.java.name, started.component?.className)
        assertEquals("p001", started.getStringExtra(PaintingTaskActivity.EXTRA_ID))
        FinishedPicture.idleUntil { controller.get().isFinishing }
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun restartAsksThenClearsProgressAndOpensThePicture() {
        val fragment = open()
        click(fragment, R.id.tv_restart)
        assertEquals(ExecuteStatus.Done.name, status("p001"))
        answer<RestartConfirmDialogStyleFragment>(R.id.dialog_positive_btn)
        var started: Intent? = null
        FinishedPicture.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { started = it } != null }
        assertEquals("my_works_restart", started?.getStringExtra(PaintingTaskActivity.EXTRA_FROM))
        assertEquals("p001", started?.getStringExtra(PaintingTaskActivity.EXTRA_ID))
        assertEquals(ExecuteStatus.Processing.name, status("p001"))
        onWorker { assertEquals("", PaintingTaskHelper.getExecuteState("p001")?.executedRegions) }
    }

    @Test
    fun deleteAsksThenRemovesThePictureFromMyWorks() {
        val fragment = open()
        click(fragment, R.id.tv_delete)
        assertEquals(ExecuteStatus.Done.name, status("p001"))
        answer<DeleteConfirmDialogStyleFragment>(R.id.dialog_positive_btn)
        FinishedPicture.idleUntil { controller.get().isFinishing }
        assertNull(status("p001"))
        val done = PaintingTaskManager.getDoneTaskListLiveData()
        FinishedPicture.idleUntil { done.value?.data?.colorList?.none { it.id == "p001" } == true }
        assertTrue(done.value!!.data!!.colorList.none { it.id == "p001" })
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun downloadSavesTheImageAndTheGifOrShowsTheFailure() {
        val fragment = open()
        val app = RuntimeEnvironment.getApplication()
        click(fragment, R.id.tv_download)
        FinishedPicture.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.toast_message_download_complete), ShadowToast.getTextOfLatestToast())
        assertEquals(1, shadowOf(app.contentResolver).insertStatements.count { it.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE) == "image/jpeg" })

        // No animation downloaded for this picture: the GIF save fails with its toast.
        ShadowToast.reset()
        click(fragment, R.id.tv_download_video)
        FinishedPicture.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.toast_message_download_fail), ShadowToast.getTextOfLatestToast())

        File(PaintingTask.getAnimGifPath(app, "p001")).apply { parentFile?.mkdirs() }.writeBytes("GIF89a".toByteArray())
        ShadowToast.reset()
        click(fragment, R.id.tv_download_video)
        FinishedPicture.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.toast_message_download_complete), ShadowToast.getTextOfLatestToast())
        assertEquals(1, shadowOf(app.contentResolver).insertStatements.count { it.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE) == "image/gif" })
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.download_progress).visibility)
    }

    @Test
    fun shareHandsTheImageToAShareIntent() {
        val fragment = open()
        click(fragment, R.id.tv_share)
        var chooser: Intent? = null
        FinishedPicture.idleUntil { shadowOf(controller.get()).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        @Suppress("DEPRECATION")
        val send = chooser?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals(Intent.ACTION_SEND, send?.action)
        assertNotNull(send?.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun previewAnimationPlaysTheLayersAndStops() {
        val fragment = open()
        val finished = preview(fragment)
        click(fragment, R.id.iv_video_controller)
        assertTrue(fragment.isVideoPlaying())
        FinishedPicture.idleUntil { fragment.getFrameIndex() > 0 }
        assertTrue(fragment.getFrameIndex() > 0)
        FinishedPicture.idleUntil(15_000) { !fragment.isVideoPlaying() }
        assertFalse(fragment.isVideoPlaying())
        assertEquals(fragment.getTask()!!.getRegionIds().size, fragment.getFrameIndex())
        // Stopped: the finished picture is back, with its watermark.
        assertSame(finished, preview(fragment))
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.iv_watermark).visibility)
    }

    @Test
    fun removingTheWatermarkGoesThroughARewardedAd() {
        val fragment = open()
        click(fragment, R.id.iv_watermark)
        answer<RemoveWatermarkDialogStyleFragment>(R.id.tv_watch_ad)
        FinishedPicture.idleUntil { fragment.isWatermarkRemoved() }
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.iv_watermark).visibility)
        FinishedPicture.idleUntil { fragment.getBriefViewModel().isWatermarkRemoved(controller.get(), "p001") }
        assertTrue(fragment.getBriefViewModel().isWatermarkRemoved(controller.get(), "p001"))
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is RemoveWatermarkDialogStyleFragment })
    }

    @Test
    fun aRecreatedScreenKeepsTheDetailAndItsClose() {
        open()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.get().isFinishing)
        val restored = controller.get().supportFragmentManager.fragments.filterIsInstance<TaskDetailDialogFragment>().single()
        click(restored, R.id.iv_close)
        FinishedPicture.idleUntil { controller.get().isFinishing }
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun closeDismissesAndTheActivityFinishes() {
        val fragment = open()
        click(fragment, R.id.iv_close)
        FinishedPicture.idleUntil { controller.get().isFinishing }
        assertTrue(controller.get().isFinishing)
        assertFalse(fragment.isAdded)
    }
}
