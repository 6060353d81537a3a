/*
 * Observes a completable download of the painting and hands its disposable to the detail fragment.
 * On completion or error it hides the fragment's progress view and shows a toast, and failures are
 * also sent to crash and event reporting.
 */
package com.game.paint.activity.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.color.by.numbers.focus.color.R
import com.game.paint.tracking.CrashReporter
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.ToastUtils
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

class GifDownloadObserver(
    private val fragment: TaskDetailDialogFragment,
    private val activity: FragmentActivity,
) : CompletableObserver {

    override fun onSubscribe(d: Disposable) {
        fragment.setLoadDisposable(d)
    }

    override fun onComplete() {
        fragment.hideProgress()
        ToastUtils.makeText(activity, R.string.toast_message_download_complete, 0).show()
    }

    override fun onError(e: Throwable) {
        // The throwable is reported before any UI work, so it is recorded even if a later step
        // fails.
        CrashReporter.reportThrowable(e)
        fragment.hideProgress()
        ToastUtils.makeText(activity, R.string.toast_message_download_fail, 0).show()
        EventReporter.sendEvent("ErrorMessage_onCreate", Bundle().apply {
            putString("type", "Download painting to SD card failed")
        })
    }

}
