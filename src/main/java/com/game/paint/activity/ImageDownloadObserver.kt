/*
 * Handles a single that emits a string for the activity: success and failure both hide the loading
 * indicator and show a toast, and failure also reports the throwable and sends a tracking event
 * describing it.
 */
package com.game.paint.activity

import android.os.Bundle
import android.widget.Toast
import com.color.by.numbers.focus.color.R
import com.game.paint.tracking.CrashReporter
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.ToastUtils
import io.reactivex.disposables.Disposable
import io.reactivex.SingleObserver

internal class ImageDownloadObserver(
  private val activity: TaskFinishingActivity
) : SingleObserver<String> {

  override fun onSubscribe(d: Disposable) {
    activity.shareDisposable = d
  }

  /**
   * The emitted string is not used; success only updates the UI.
   */
  override fun onSuccess(t: String) {
    activity.hideLoading()
    ToastUtils.makeText(activity, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show()
  }

  override fun onError(e: Throwable) {
    CrashReporter.reportThrowable(e)
    activity.hideLoading()
    ToastUtils.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
    EventReporter.sendEvent("ErrorMessage_onCreate", Bundle().apply {
      putString(
          "app_extra_type",
          "Download painting to SD card failed"
      )
    })
  }

}
