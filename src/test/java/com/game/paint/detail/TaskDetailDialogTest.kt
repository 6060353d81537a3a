package com.game.paint.detail

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.TaskDetailActivity
import com.game.paint.activity.fragment.TaskDetailDialogFragment
import com.game.paint.manager.PaintingTaskManager
import org.junit.Assert.assertEquals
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

    @Test
    fun opensWithThePreviewAndTheWatermark() {
        val fragment = open()
        assertNotNull(preview(fragment))
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.iv_watermark).visibility)
    }
}
