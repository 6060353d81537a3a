/*
 * Reacts to the outcome of preparing a task's drawing resources. On failure it shows a toast with
 * the error message, reports an ErrorMessage_onCreate event and closes the activity. On completion
 * it chooses between the completed display and the drawing flow, based on whether the painting
 * session is done. When onReady is called and a network is available, it reports a contour
 * problem.
 */
package com.game.paint.activity

import android.os.Bundle
import android.widget.Toast
import com.color.by.numbers.focus.color.R
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.NetworkUtils
import com.game.paint.utils.TaskDrawingFacility
import com.game.paint.utils.ToastUtils

/** Callback for preparing the drawing resources of a task. */
internal class DrawingSetupListener(
    private val activity: PaintingTaskActivity,
    private val facility: com.game.paint.utils.TaskDrawingFacility,
) : TaskDrawingFacility.DecodeCallback {
    override fun onError2(e: Throwable) {
        ToastUtils.makeText(activity, activity.getString(R.string.toast_message_prepare_drawing_resource_error, e.message), Toast.LENGTH_SHORT).show()
        EventReporter.sendEvent("ErrorMessage_onCreate", Bundle().apply { putString("type", "Fail to setup drawing resource: " + e.message) })
        // The screen is closed because drawing cannot go on without the resources.
        activity.finish()
    }

    override fun onReady() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // The toast and report are posted to the UI thread, and nothing happens when no
            // network is available.
            activity.runOnUiThread { showContourErrorToast(activity) }
        }
    }

    override fun onComplete() {
        // A painting that is already done goes to the completed display instead of starting the
        // drawing again.
        if (PaintingTaskActivity.getPaintingSession(activity).isPaintingDone()) {
            PaintingTaskActivity.showCompletedFacility(activity, facility)
        } else {
            PaintingTaskActivity.startDrawingFacility(activity, facility)
        }
    }

    companion object {
        private fun showContourErrorToast(activity: PaintingTaskActivity) {
            ToastUtils.makeText(activity, activity.getString(R.string.toast_message_prepare_contour_error), Toast.LENGTH_SHORT).show()
            EventReporter.sendEvent("ErrorMessage_onCreate", Bundle().apply { putString("type", "Fail to prepare contour") })
        }
    }

}
