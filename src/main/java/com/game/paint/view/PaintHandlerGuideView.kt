/*
 * Plays a looping Lottie guide animation only while the view is visible and attached, and swallows
 * every touch that reaches it. The animation starts on attach or on becoming visible, and stops on
 * detach or on becoming hidden, so visibility and window attachment together decide whether it
 * runs.
 */
package com.game.paint.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.game.paint.utils.DeviceUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

/**
 * Always measures itself at a fixed size of 175 x 217 dp.
 */
class PaintHandlerGuideView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LottieAnimationView(
    context,
    attributeSet,
    defStyle
) {
    init {
        repeatCount = LottieDrawable.INFINITE
        repeatMode = LottieDrawable.RESTART
        setCacheComposition(true)
        setAnimation("paint_handler_guide.json")
        setImageAssetsFolder("paint_handler_guide/")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == View.VISIBLE) {
            playAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's measure specs are ignored: super runs first and its result is then
        // overwritten.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            DeviceUtils.dpToPx(175.0F).toInt(),
            DeviceUtils.dpToPx(217.0F).toInt()
        )
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            // Guarded so that setting VISIBLE again while the loop runs does not call
            // playAnimation a second time.
            if (!isAnimating) {
                playAnimation()
            }
        } else {
            cancelAnimation()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true consumes every touch, so events do not pass through to views beneath the
        // guide.
        return true
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie",this,me)
        return super.dispatchTouchEvent(me)
    }
}
