/*
 * Lottie view for the open-gift animation, with its composition cached and its size fixed at a
 * 100dp square. It sets no repeat or auto-play, so playback is left to callers. Touches are
 * reported through DetectTouchUtils before normal dispatch and are then consumed.
 */
package com.game.paint.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.airbnb.lottie.LottieAnimationView
import com.game.paint.utils.DeviceUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class DoubleHintsOpenGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {
    init {
        setCacheComposition(true)
        setAnimation("paint_open_gift_animation.json")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Overrides the parent's measure spec, so layout width and height attributes have no
        // effect on size.
        setMeasuredDimension(DeviceUtils.dpToPx(100f).toInt(), DeviceUtils.dpToPx(100f).toInt())
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, me)
        return super.dispatchTouchEvent(me)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true consumes every touch, so views underneath the gift receive none.
        return true
    }
}
