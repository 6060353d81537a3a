/*
 * Refreshes the fragment's task views by passing its current task back to updateTask.
 */
package com.game.paint.activity.fragment

fun refreshTaskUi(fragment: TaskDetailDialogFragment) {
    fragment.updateTask(fragment.getTask())
}
