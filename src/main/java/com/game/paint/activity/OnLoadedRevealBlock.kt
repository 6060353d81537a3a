/*
 * Finishes the reveal that revealTaskWhenLoaded begins, once the reward card has been resized.
 */
package com.game.paint.activity

import android.view.View
import com.game.paint.utils.Stopwatch

/** Runs after the card resize: shows the task view again and starts the loading timer. */
internal class OnLoadedRevealBlock(
    private val activity: PaintingTaskActivity,
) : () -> Unit {
    override fun invoke() {
        activity.rewardCard.loadingView?.visibility = View.GONE
        activity.taskView.visibility = View.VISIBLE

        // The views are restored before this check, so they are always reset. Loading completion,
        // bucket setup and the timer are skipped on a closing activity.
        if (activity.isFinishing || activity.isDestroyed) return
        PaintingTaskActivity.finishLoading(activity)

        // The bucket is set up and animated only when the activity reports that it needs one.
        if (PaintingTaskActivity.needsBucketSetup(activity)) {
            activity.setupBucket()
            PaintingTaskActivity.startBucketAnimation(activity)
        }

        // A new Stopwatch replaces any earlier timer, then is read back and started, so timing
        // begins after the view is shown.
        val stopWatch = Stopwatch()
        PaintingTaskActivity.setLoadingTimer(activity, stopWatch)
        PaintingTaskActivity.getLoadingTimer(activity)?.start()
    }
}
