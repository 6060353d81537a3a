/*
 * Listens for pan and zoom changes on the painting view. Either change resets and hides the
 * section reveal, and stops and hides the touch animation. A zoom change also decides whether the
 * zoom hint view is shown.
 */
package com.game.paint.activity

import android.graphics.PointF
import android.view.View
import com.game.paint.view.PaintingTaskView
import kotlin.math.max

/** Hides the section reveal and touch animation when the task view moves or zooms. */
internal class TaskViewStateListener(
    private val activity: PaintingTaskActivity,
) : PaintingTaskView.TaskViewStateListener {
    override fun onCenterChanged(newCenter: PointF?, origin: Int) {
        PaintingTaskActivity.getSectionReveal(activity).reset()
        PaintingTaskActivity.getSectionReveal(activity).setVisibility(View.GONE)
        PaintingTaskActivity.getTouchAnimation(activity).clearAnimation()
        PaintingTaskActivity.getTouchAnimation(activity).setVisibility(View.GONE)
    }

    override fun onScaleChanged(newScale: Float, origin: Int) {
        PaintingTaskActivity.getSectionReveal(activity).reset()
        PaintingTaskActivity.getSectionReveal(activity).setVisibility(View.GONE)
        PaintingTaskActivity.getTouchAnimation(activity).clearAnimation()
        PaintingTaskActivity.getTouchAnimation(activity).setVisibility(View.GONE)

        // This is skipped until the view has a size, so the ratios never divide by a zero width or
        // height.
        if ((activity.taskView.width > 0) && (activity.taskView.height > 0)) {
            val scaleX = activity.taskView.sWidth * newScale / activity.taskView.width
            val scaleY = activity.taskView.sHeight * newScale / activity.taskView.height
            // Takes the larger ratio of scaled sWidth or sHeight to the view size. For example,
            // sWidth 1000 at scale 0.9 in a 500-wide view gives 1.8, which is above 1.5 and shows
            // the hint.
            val scale = max(scaleX, scaleY)

            PaintingTaskActivity.getZoomHintView(activity)?.visibility = if (scale > 1.5f) View.VISIBLE else View.GONE
        }
    }

}
