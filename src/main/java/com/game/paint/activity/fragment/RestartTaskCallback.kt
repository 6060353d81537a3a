/*
 * Receives the result of restarting a painting task. On success it builds an intent for the
 * painting screen from the dialog's theme and module arguments, launches it and closes the dialog.
 * On failure it shows a toast and sends an error event. The companion provides the logging
 * startActivity wrapper used for the launch.
 */
package com.game.paint.activity.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.PaintingTaskActivity
import com.game.paint.data.PaintingTask
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.ToastUtils
import com.safedk.android.utils.Logger

class RestartTaskCallback(
    private val fragment: TaskDetailDialogFragment,
    private val task: PaintingTask,
    private val activity: FragmentActivity,
) : PaintingTaskManager.TaskOperationCallback {

    override fun onDone(result: Boolean) {
        if (result) {
            // A missing argument, or a missing arguments bundle, falls back to an empty string.
            val themeKey = fragment.arguments?.getString("extra_theme_key") ?: ""
            val themeName = fragment.arguments?.getString("extra_theme_name") ?: ""
            val themeBrief = fragment.arguments?.getString("extra_theme_brief") ?: ""
            val themePreview = fragment.arguments?.getString("extra_theme_preivew") ?: ""
            val moduleKey = fragment.arguments?.getString("extra_module_key") ?: ""
            // If the manager has no stored brief for this task, a brief built from the id alone is
            // used.
            val taskBrief = PaintingTaskManager.findTaskBrief(task.id)
            val intent = PaintingTaskActivity.buildIntent(
                activity,
                taskBrief ?: PaintingTaskBrief(task.id),
                "my_works_restart", themeKey, themeName, themeBrief, themePreview, moduleKey
            )
            // The daily date extra is added only when the fragment has a non-empty date, so other
            // launches carry no such key.
            if (fragment.getDailyDate().isNotEmpty()) {
                intent.putExtra("daily_date", fragment.getDailyDate())
            }
            startActivityWithLog(activity, intent)
            fragment.dismissAllowingStateLoss()
        } else {
            ToastUtils.makeText(activity, R.string.toast_message_restart_task_fail, 0).show()
            EventReporter.sendEvent("ErrorMessage_onCreate", Bundle().apply {
                putString("type", "Restart task failed")
            })
        }
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
