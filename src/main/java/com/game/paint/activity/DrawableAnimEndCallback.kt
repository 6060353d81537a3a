/*
 * Once the animated drawable it is registered on finishes, hides the activity's final gift image
 * and removes it from layout.
 */
package com.game.paint.activity

import android.graphics.drawable.Drawable
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

internal class DrawableAnimEndCallback(
  private val activity: TaskFinishingActivity
) : Animatable2Compat.AnimationCallback() {

  override fun onAnimationEnd(drawable: Drawable?) {
    super.onAnimationEnd(drawable)
    activity.ivGiftFinal?.visibility = View.GONE
  }

}
