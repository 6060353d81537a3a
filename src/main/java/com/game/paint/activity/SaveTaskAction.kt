/*
 * Defers a task save as a function object, carrying whether the save happens while the user is
 * still painting.
 */
package com.game.paint.activity

internal class SaveTaskAction(
    private val activity: PaintingTaskActivity,
    private val saveWhenPainting: Boolean,
) : () -> Unit {
    override fun invoke() {
        PaintingTaskActivity.performSaveTask(activity, saveWhenPainting)
    }
}
