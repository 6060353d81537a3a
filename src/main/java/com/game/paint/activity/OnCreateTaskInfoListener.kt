/*
 * Sends the PaintingTaskActivity_onCreate event once the task's info lookup returns. The event is
 * tagged with the task list key, a card name and the activity's report source.
 */
package com.game.paint.activity

import android.os.Bundle
import com.game.paint.database.entity.TaskInfo
import com.game.paint.tracking.EventReporter

/** Reports the opening of a task from PaintingTaskActivity.onCreate once its TaskInfo is known. */
internal class OnCreateTaskInfoListener(
    private val taskId: String,
    private val activity: PaintingTaskActivity,
) : kotlin.jvm.functions.Function1<com.game.paint.database.entity.TaskInfo?, Unit> {
    override fun invoke(info: com.game.paint.database.entity.TaskInfo?) {
        // When the info is null, or has no taskListKey, the category field is left out instead of
        // being sent empty.
        val category = info?.taskListKey
        EventReporter.sendEvent("PaintingTaskActivity_onCreate", Bundle().apply {
                if (category != null) {
                    putString("category", category)
                }
                // The card name joins the task id and user type, so taskId "t12" with userType
                // "new" gives "t12_new".
                putString("cardName", taskId + "_" + EventReporter.userType)
                putString("from", PaintingTaskActivity.getReportSource(activity))
            })
    }
}
