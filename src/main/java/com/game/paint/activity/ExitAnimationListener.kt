package com.game.paint.activity

import android.animation.Animator
import app.telnoren.EmptyAnimatorListener

internal class ExitAnimationListener(

  private val activity: TaskFinishingActivity

) : EmptyAnimatorListener() {

  /**
   * End and cancel do the same work, so a cancelled exit animation still restarts the preview and
   * loads the gift image.
   */
  override fun onAnimationEnd(animation: Animator) {
    if (activity.isPausedWhilePainting) {
      activity.startPreviewAnimation(activity.paintingTask)
    }
    activity.loadGiftImageAsync()
  }

  override fun onAnimationCancel(animation: Animator) {
    if (activity.isPausedWhilePainting) {
      activity.startPreviewAnimation(activity.paintingTask)
    }
    activity.loadGiftImageAsync()
  }

}
