/*
 * After the exit animation stops, restarts the task preview if painting was paused, then loads the
 * gift image.
 */
package com.game.paint.activity

import android.animation.Animator
import app.telnoren.EmptyAnimatorListener

internal class ExitAnimationListener(

  private val activity: TaskFinishingActivity

) : EmptyAnimatorListener() {

  /**
   * Set on cancel because Android still calls onAnimationEnd afterwards; that call is skipped so
   * the work runs once.
   */
  private var cancelled = false

  override fun onAnimationEnd(animation: Animator) {
    if (cancelled) {
      cancelled = false
      return
    }
    if (activity.isPausedWhilePainting) {
      activity.startPreviewAnimation(activity.paintingTask)
    }
    activity.loadGiftImageAsync()
  }

  override fun onAnimationCancel(animation: Animator) {
    cancelled = true
    if (activity.isPausedWhilePainting) {
      activity.startPreviewAnimation(activity.paintingTask)
    }
    activity.loadGiftImageAsync()
  }

}
