/*
 * A Lottie view that plays a one-shot completion animation. It loads its asset once at
 * construction and plays it a single time. playDoneAnimation tints the layers at two key paths
 * with the given color. It then shows the view, hides it when the animation ends, and calls back
 * the caller on a fixed delay.
 */
package com.game.paint.view

import android.animation.Animator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class TaskDoneLottieAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    init {
        setAnimation("color_done.zip")
        setRepeatCount(0)
    }

    fun playDoneAnimation(resourceColor: Int, onEnd: () -> Unit) {
        // Stops any run in progress so the new tint and playback start from the beginning.
        cancelAnimation()
        val colorKeyPath = KeyPath("color_done")
        addValueCallback(colorKeyPath, LottieProperty.COLOR_FILTER) {
            // SRC_ATOP keeps each layer's alpha and replaces its color, so shapes keep their
            // outlines but take on the new color.
            PorterDuffColorFilter(resourceColor, PorterDuff.Mode.SRC_ATOP)
        }
        addValueCallback(KeyPath("animations"), LottieProperty.COLOR_FILTER) { PorterDuffColorFilter(resourceColor, PorterDuff.Mode.SRC_ATOP) }
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }
            override fun onAnimationEnd(animation: Animator) {
                // Hiding on end leaves the view out of sight until the next call makes it visible
                // again.
                setVisibility(View.GONE)
            }
            override fun onAnimationCancel(animation: Animator) {

            }
            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        // onEnd runs 500 ms after the call no matter how long the animation lasts, so the caller
        // may continue while it is still playing.
        postDelayed({ onEnd() }, 500)
        visibility = View.VISIBLE
        playAnimation()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Each touch is passed to DetectTouchUtils first, then dispatched as usual, and the normal
        // dispatch result is returned.
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, ev)
        return super.dispatchTouchEvent(ev)
    }
}
