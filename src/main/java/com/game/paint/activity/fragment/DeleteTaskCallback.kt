/*
 * Receives the result of a task deletion from PaintingTaskManager. On success it closes the detail
 * dialog; on failure it shows a toast and sends an error event.
 */
package com.game.paint.activity.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.color.by.numbers.focus.color.R
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.ToastUtils

class DeleteTaskCallback(
    private val fragment: TaskDetailDialogFragment,
    private val activity: FragmentActivity,
) : PaintingTaskManager.TaskOperationCallback {

    override fun onDone(result: Boolean) {
        if (result) {
            // Allowing state loss lets the dismissal run even when the result arrives after the
            // activity has saved its state.
            fragment.dismissAllowingStateLoss()
        } else {
            ToastUtils.makeText(activity, R.string.toast_message_delete_task_fail, 0).show()
            EventReporter.sendEvent("ErrorMessage_onCreate", Bundle().apply {
                putString("type", "Delete task failed")
            })
        }
    }

}
