/*
 * Handles the result of a completable download for the activity: either outcome hides the loading
 * indicator and shows a complete or fail toast, and failure also reports the throwable and sends a
 * tracking event with the failure type.
 */
package com.game.paint.activity

import android.os.Bundle
import android.widget.Toast
import com.color.by.numbers.focus.color.R
import com.game.paint.tracking.CrashReporter
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.ToastUtils
import io.reactivex.disposables.Disposable
import io.reactivex.CompletableObserver

internal class GifDownloadObserver(
  private val activity: TaskFinishingActivity
) : CompletableObserver {

  override fun onSubscribe(d: Disposable) {
    // The activity keeps the disposable of the running download.
    activity.shareDisposable = d
  }

  override fun onComplete() {
    activity.hideLoading()
    ToastUtils.makeText(activity, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show()
  }

  override fun onError(e: Throwable) {
    CrashReporter.reportThrowable(e)
    activity.hideLoading()
    ToastUtils.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
    EventReporter.sendEvent("ErrorMessage_onCreate", Bundle().apply {
      putString(
          "type",
          "Download painting to SD card failed"
      )
    })
  }

}
