/*
 * Deferred action that saves the task and leaves the screen, and does nothing if the activity is
 * already finishing or destroyed.
 */
package com.game.paint.activity

internal class SaveWhenDoneAction(
    private val activity: PaintingTaskActivity,
    private val taskId: String,
) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing || activity.isDestroyed) return
        PaintingTaskActivity.saveTaskAndExit(activity, taskId)
    }
}
