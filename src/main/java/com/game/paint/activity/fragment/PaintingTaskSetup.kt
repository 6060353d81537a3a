/*
 * Shows a task's finished image in the detail dialog's preview, then updates the task in the
 * background and hides the progress indicator. start loads the bitmap and also stores it on the
 * fragment as a weak reference, so a later run that loads nothing can fall back to it; the task
 * update runs in a scope not tied to the fragment.
 */
package com.game.paint.activity.fragment

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.game.paint.data.PaintingTask
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PaintingTaskSetup(
    private val task: PaintingTask,
    private val activity: FragmentActivity,
    private val fragment: TaskDetailDialogFragment
) {
    /**
     * Returns null when the task has no finished image, and in that case the stored reference is
     * left unchanged.
     */
    private fun loadImageFromRes(): Bitmap? {
        val resolveId = task.getFinishImage(activity)
        if (resolveId != null) {
            setFinishedBitmapRef(fragment, WeakReference(resolveId))
        }
        return resolveId
    }

    fun start() {
        val finishedBitmap = loadImageFromRes()

        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // The local value keeps the new bitmap reachable until the view holds it; the stored
            // weak reference is only used when no new bitmap was loaded.
            getPreviewImageView(fragment).setImageBitmap(finishedBitmap ?: getFinishedBitmapRef(fragment)?.get())

            // 使用'CoroutineScope(SupervisorJob())'确保不在activity销毁时被取消
            CoroutineScope(SupervisorJob()).launch(Dispatchers.Default) {
                updateTaskStatic(fragment, getTask(fragment))

                // 更新UI
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    // Runs only while the fragment's lifecycle scope is active, so progress stays
                    // visible if the dialog is destroyed during the update.
                    hideProgressStatic(fragment)
                }
            }
        }
    }
}
