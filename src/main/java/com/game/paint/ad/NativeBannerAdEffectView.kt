/*
 * A shimmer container that restyles an inflated native-banner ad layout using the settings held in
 * a NativeBannerEffect. setEffect swaps the effect and then applies, in turn, the button shape,
 * background, title color, description color and border. The effect also receives attach and
 * detach calls as this view enters and leaves the window, and the flash and heartbeat setters
 * write straight into it. Each apply method finds its child views by id, so the layout must
 * already be inflated for the styling to take effect; a missing child is skipped. A color string
 * that Color.parseColor cannot read throws from these methods.
 */
package com.game.paint.ad

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.color.by.numbers.focus.color.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.game.paint.utils.DeviceUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlin.math.roundToInt

class NativeBannerAdEffectView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : ShimmerFrameLayout(context, attributeSet, defStyle) {
    @JvmField
    var effect = NativeBannerEffect()
    fun getVersion(): Int {
        return effect.version
    }

    fun inflateLayout(layoutRes: Int) {
        inflate(context, layoutRes, this)
    }

    fun applyBackground() {
        // Effects at version 3 and above color a dedicated background child; lower versions color
        // this whole container.
        if (effect.version >= 3) {
            findViewById<View>(R.id.view_background)?.setBackgroundColor(Color.parseColor(effect.bgColor))
        } else {
            setBackgroundColor(Color.parseColor(effect.bgColor))
        }
    }

    fun applyBorder() {
        // The divider gets a flat fill. The border child keeps its shape and only has its stroke
        // reset, 1dp rounded to whole pixels. If that background is not a GradientDrawable, the
        // stroke step is skipped.
        findViewById<View>(R.id.ad_divider)?.setBackgroundColor(Color.parseColor(effect.borderColor))
        (findViewById<View>(R.id.ad_border)?.background as? GradientDrawable)?.setStroke(DeviceUtils.dpToPx(1.0f).roundToInt(), Color.parseColor(effect.borderColor))
    }

    fun applyButton() {
        // For "rect", the button gets a filled PaintDrawable, rounded only when the radius is
        // positive. For "circle", the button becomes INVISIBLE, so it keeps its layout space, and
        // the icon is shown in its place. Any other shape leaves the button as inflated.
        if ("rect" == effect.btnShape) {
            val paintDrawable = PaintDrawable(Color.parseColor(effect.btnColor))
            if (effect.btnCornerRadius > 0) {
                paintDrawable.setCornerRadius(DeviceUtils.dpToPx(effect.btnCornerRadius.toFloat()))
            }
            findViewById<AppCompatButton>(R.id.ad_button)?.background = paintDrawable
        } else if ("circle" == effect.btnShape) {
            findViewById<AppCompatButton>(R.id.ad_button)?.visibility = View.INVISIBLE
            findViewById<AppCompatImageView>(R.id.ad_button_icon)?.visibility = View.VISIBLE
        }
    }

    fun applyDescriptionColor() {
        findViewById<AppCompatTextView>(R.id.ad_desc)?.setTextColor(Color.parseColor(effect.descColor))
    }

    fun applyTitleColor() {
        findViewById<AppCompatTextView>(R.id.ad_title)?.setTextColor(Color.parseColor(effect.titleColor))
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        effect.attachView(this)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        effect.detachView(this)
    }

    fun setEffect(nativeBannerEffect: NativeBannerEffect) {
        // The old effect gets a detach to match its earlier attach. The new effect is attached
        // here only while on screen, because otherwise onAttachedToWindow will attach it later.
        if (isAttachedToWindow) effect.detachView(this)
        effect = nativeBannerEffect
        if (isAttachedToWindow) effect.attachView(this)
        applyButton()
        applyBackground()
        applyTitleColor()
        applyDescriptionColor()
        applyBorder()
    }

    fun setFlash(enable: Boolean) {
        effect.flash = enable
    }

    fun setHeartbeat(enable: Int) {
        effect.heartbeat = enable
    }

    /**
     * The event is forwarded before super, so it is seen even when a child consumes the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        DetectTouchUtils.viewOnTouch("com.facebook", this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The zero-size branch is never taken; the view always measures normally.
        if (1 == 0) {
            setMeasuredDimension(0, 0)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
