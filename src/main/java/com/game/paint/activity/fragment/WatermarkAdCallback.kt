/*
 * Handles a rewarded ad by removing the watermark from the task detail dialog. It hides the
 * progress and watermark views and, in a background scope not tied to the fragment, marks the
 * task's resource done and records the watermark removal. The fragment's removed and closed flags
 * are set immediately, before that background work finishes.
 */
package com.game.paint.activity.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.game.paint.manager.PaintingTaskHelper
import com.lib.ad.controllers.MADAdController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class WatermarkAdCallback(
        private val fragment: TaskDetailDialogFragment,
        private val activity: FragmentActivity): MADAdController.AdCallback() {
    override fun onRewarded(adsNetType: Int, verify: String?) {
        super.onRewarded(adsNetType, verify)
        setProgressVisibleStatic(fragment, false)

        val imageView = getWatermarkImageView(fragment)
        imageView.visibility = View.GONE

        // When the task or its id is null, only the view and flag changes happen.
        getTask(fragment)?.id?.let { taskId ->
            // 使用'CoroutineScope(SupervisorJob())'确保不在activity销毁时被取消
            CoroutineScope(SupervisorJob()).launch(Dispatchers.Default) {
                PaintingTaskHelper.markResourceDone(taskId)

                // add removed watermark
                fragment.getBriefViewModel().addWatermarkRemovedTask(activity,taskId)
            }
        }

        setWatermarkRemoved(fragment, true)
        setWatermarkClosed(fragment, true)
    }
}
