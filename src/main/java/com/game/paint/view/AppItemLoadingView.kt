/*
 * Shows a looping 20dp Lottie loading spinner whose whole behavior depends on
 * BuildConfig.showAdapterLoading. When the flag is off, any visibility request forces the view to
 * GONE and the attach/detach hooks do nothing. When on, the animation plays while visible and
 * attached and is cancelled when hidden or detached. Touches are consumed so nothing underneath
 * responds to them.
 */
package com.game.paint.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.game.paint.BuildConfig
import com.game.paint.utils.DeviceUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class AppItemLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {
    init {
        repeatCount = LottieDrawable.INFINITE
        repeatMode = LottieDrawable.RESTART
        setCacheComposition(true)
        setAnimation("app_item_loading.json")
        elevation = DeviceUtils.dpToPx(1f)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Visible views resume playing when reattached, for example when a recycled item returns
        // to the screen.
        if (BuildConfig.showAdapterLoading && visibility == View.VISIBLE) {
            playAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (BuildConfig.showAdapterLoading) {
            cancelAnimation()
        }
    }

    override fun setVisibility(visibility: Int) {
        if (BuildConfig.showAdapterLoading) {
            super.setVisibility(visibility)
            if (visibility == View.VISIBLE) {
                // Guarded by isAnimating so repeated VISIBLE calls do not restart the loop.
                if (!isAnimating) playAnimation()
            } else {
                cancelAnimation()
            }
        } else {
            // Ignores the requested value, so the spinner can never be shown while the flag is
            // off.
            super.setVisibility(View.GONE)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Overrides whatever size the parent allowed with a fixed 20dp square.
        setMeasuredDimension(DeviceUtils.dpToPx(20f).toInt(), DeviceUtils.dpToPx(20f).toInt())
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, me)
        return super.dispatchTouchEvent(me)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
