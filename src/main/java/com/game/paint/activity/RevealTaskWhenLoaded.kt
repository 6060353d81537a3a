/*
 * Begins the reveal of the task view: it hides the view, shows the loading view and resizes the
 * reward card, and OnLoadedRevealBlock completes the reveal.
 */
package com.game.paint.activity

import android.view.View

internal fun revealTaskWhenLoaded(activity: PaintingTaskActivity) {
    if (activity.isFinishing || activity.isDestroyed) return
    // Nothing happens until the task image has loaded.
    if (!activity.taskView.isImageLoaded) return

    activity.taskView.visibility = View.INVISIBLE
    activity.rewardCard.loadingView?.visibility = View.VISIBLE

    activity.rewardCard.resizeCard(
        activity.cardWidth,
        activity.resources.displayMetrics,
        OnLoadedRevealBlock(activity)
    )
}
