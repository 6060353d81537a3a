/*
 * Plays a frame-by-frame preview as a repeating timer task. Each run draws the layer given by the
 * next entry of frames off the UI thread and posts the bitmap to the UI thread. The fragment keeps
 * the frame index, which each run reads and advances by one. The task cancels itself when playback
 * stops, the fragment is being removed or the activity is invalid, or once every frame has been
 * shown.
 */
package com.game.paint.activity.fragment

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.game.paint.data.PaintingTask
import com.game.paint.utils.NetworkUtils
import java.util.TimerTask

class PreviewAnimationTask(
    private val fragment: TaskDetailDialogFragment,
    private val activity: FragmentActivity,
    private val frames: List<Int>,
    private val task: PaintingTask,
) : TimerTask() {

    override fun run() {
        if (!fragment.isVideoPlaying() || fragment.isRemoving || !NetworkUtils.isContextValid(activity)) {
            activity.runOnUiThread {
                resetPreview(fragment)
            }
            // cancel() only stops later runs, so this run returns here.
            cancel()
            return
        }
        // With three frames, runs at index 0, 1 and 2 draw a layer each, and the run at index 3
        // finishes the preview instead.
        if (fragment.getFrameIndex() < frames.size) {
            var bitmap: Bitmap? = null
            fragment.getLayerRenderer()?.let {
                val layerIndex = frames[fragment.getFrameIndex()]
                bitmap = it.drawLayer(layerIndex, fragment.getFinishedBitmapRef()?.get())
            }
            fragment.setFrameIndex(fragment.getFrameIndex() + 1)
            activity.runOnUiThread {
                showPreviewBitmap(bitmap, fragment)
            }
        } else {
            activity.runOnUiThread {
                finishPreview(fragment, task)
            }
            cancel()
        }
    }

    companion object {
        private fun resetPreview(fragment: TaskDetailDialogFragment) {
            fragment.callStopPreview()
        }

        private fun showPreviewBitmap(bitmap: Bitmap?, fragment: TaskDetailDialogFragment) {
            // A null or recycled bitmap is skipped, leaving the previous frame on screen.
            if (bitmap != null && !bitmap.isRecycled) {
                fragment.getPreviewImageView().setImageBitmap(bitmap)
            }
        }

        /**
         * After playback, the still preview is reloaded and the watermark is shown only if it was
         * neither removed nor closed.
         */
        private fun finishPreview(fragment: TaskDetailDialogFragment, task: PaintingTask) {
            fragment.callStopPreview()
            fragment.loadPreview(task.id)
            if (fragment.isWatermarkRemoved()) {
                fragment.getWatermarkImageView().visibility = View.GONE
            } else {
                fragment.getWatermarkImageView().visibility = if (fragment.isWatermarkClosed()) View.GONE else View.VISIBLE
            }
        }
    }

}
