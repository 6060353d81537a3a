/*
 * Hosts a TaskDetailDialogFragment for one painting task and closes when that dialog is dismissed.
 * The task travels through TempDataStore rather than the intent, under a key the intent carries,
 * and the entry is removed when the activity finishes. The fromExtra value doubles as the fragment
 * tag, which lets a recreated activity find its restored dialog instead of showing a second one.
 */
package com.game.paint.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.extras.extraWithDefault
import app.intent.TempDataStore
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.fragment.DialogListener
import com.game.paint.activity.fragment.TaskDetailDialogFragment
import com.game.paint.data.PaintingTaskBrief
import me.jessyan.autosize.internal.CustomAdapt
import java.util.UUID

class TaskDetailActivity : BaseActivity(), DialogListener, CustomAdapt {
    val taskLargeKeyExtra: String? by extraWithDefault<String?>("com.palgames.android.app.IntentExtra.LARGE_CACHE_KEY", null)
    val fromExtra: String? by extraWithDefault<String?>("com.palgames.android.app.IntentExtra.FROM_SOURCE", null)

    companion object {
        fun createIntent(context: Context, task: PaintingTaskBrief, tag: String): Intent {
            val intent = Intent(context, TaskDetailActivity::class.java)
            // Task id, time and a random UUID make each launch's key distinct, so two open details
            // of one task never share or remove each other's entry.
            val key = "${task.id}_${System.currentTimeMillis()}_${UUID.randomUUID()}"
            TempDataStore.putData(key, task)
            intent.putExtra("com.palgames.android.app.IntentExtra.LARGE_CACHE_KEY", key)
            intent.putExtra("com.palgames.android.app.IntentExtra.FROM_SOURCE", tag)
            return intent
        }
    }

    override fun onDialogDismissed(dialog: Dialog?) {
        // A dialog detached by a configuration change comes back in the recreated activity.
        if (isChangingConfigurations) return
        finish()
        overridePendingTransition(0,0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_detail)

        val key = taskLargeKeyExtra ?: ""
        val paintingTask =
            TempDataStore.getData(key) as? PaintingTaskBrief
        // With no stored task, for example when the key is absent or the entry is gone, the
        // activity closes at once.
        if (paintingTask == null) {
            finish()
            return
        }
        val restoredDialog = supportFragmentManager.findFragmentByTag(fromExtra ?: "") as? TaskDetailDialogFragment
        // After recreation the fragment manager has already restored the dialog, so only its
        // dismiss callback is pointed at this instance.
        if (restoredDialog != null) {
            restoredDialog.dismissCallback = this
            return
        }
        val dialogFragment = TaskDetailDialogFragment.newInstance(paintingTask.id, task = paintingTask)
        dialogFragment.isCancelable = false
        dialogFragment.dismissCallback = this
        dialogFragment.show(supportFragmentManager, fromExtra ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            val cacheKey = taskLargeKeyExtra ?: ""
            // The entry is removed once the activity finishes, so the store does not keep the task.
            TempDataStore.removeData(cacheKey)
        }
    }

    override fun onBackPressed() {
    }

    /**
     * With isBaseOnWidth false, AutoSize scales the layout to a screen height of 720 dp.
     */
    override fun getSizeInDp(): Float {
        return 720F
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

}
