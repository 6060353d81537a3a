/*
 * When the listened animation ends, starts a separate 400 ms fade from alpha 0 to 1 on each child
 * of the activity's container tagged "alphaAnimal", logging each start.
 */
package com.game.paint.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import androidx.core.view.children
import app.telnoren.EmptyAnimatorListener
import com.game.paint.utils.AppLog

internal class ChildAlphaAnimListener(
  private val activity: TaskFinishingActivity
) : EmptyAnimatorListener() {

  override fun onAnimationEnd(animation: Animator) {
    // Only the first faded-in child reports back to the activity's listener.
    var listenerAdded = false
    // A null container or no tagged child means no fade runs and the ad listener is never
    // attached.
    activity.clContainer?.children?.forEachIndexed { _, view ->
      if (view.tag != null && "alphaAnimal" == view.tag) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).apply {
          if (!listenerAdded) {
            addListener(activity.adListener)
            listenerAdded = true
          }
          duration = 400
        }
        animator.start()
        AppLog.debug("AnimalImage", "child alpha")
      }
    }
  }

}
