/*
 * Draws a white bump rising from the bottom edge with a faint outline, or just a flat bottom line
 * when unselected. Selecting the view starts a 250 ms animator that moves the curve's control
 * point upward and redraws on each frame. The animator is reused across selections and released on
 * detach.
 */
package com.game.paint.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.game.paint.utils.DeviceUtils

class ArcOutShadow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowColor = Color.WHITE
    /**
     * Horizontal distance from each side at which the curve starts and ends.
     */
    private var inset = DeviceUtils.dpToPx(8f)
    private var fillPath = Path()
    private var strokePath = Path()
    private var strokeWidth = DeviceUtils.dpToPx(1f)
    private var selected = true
    /**
     * Y of the quadratic curve's control point; 0 until an animation runs, which puts it at the
     * top edge.
     */
    private var curveOffset = 0f
    private var animator: ValueAnimator? = null

    init {
        fillPaint.isAntiAlias = true
        fillPaint.isDither = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.WHITE
        strokePaint.isAntiAlias = true
        strokePaint.isDither = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = Color.parseColor("#10888888")
        strokePaint.strokeWidth = strokeWidth
    }

    fun startAnimation() {
        animator?.cancel()
        // Created once and reused; it runs from dpToPx(10)-dpToPx(5) down to -dpToPx(9), so the
        // control point ends above the view's top and the bump grows taller.
        if (animator == null) animator = ValueAnimator.ofFloat(DeviceUtils.dpToPx(10f) * 1f - DeviceUtils.dpToPx(5f), DeviceUtils.dpToPx(9f) * -1f)
        animator?.apply {
            duration = 250
            interpolator = AccelerateInterpolator()
            // A new update listener is attached on each call because the same animator is reused.
            addUpdateListener { animation ->
                curveOffset = animation.animatedValue as Float
                invalidate()
            }
            addListener(EmptyAnimatorListener())
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        fillPath.reset()
        strokePath.reset()
        if (selected) {
            fillPath.moveTo(0f, 1f * height)
            fillPath.lineTo(inset, 1f * height)
            fillPath.moveTo(inset, 1f * height)
            // Example: width 100, inset 24 gives a curve from (24, height) to (76, height) bent
            // toward (50, curveOffset).
            fillPath.quadTo(0.5f * width, curveOffset, 1f * width - inset, 1f * height)
            fillPath.moveTo(1f * width - inset, 1f * height)
            fillPath.lineTo(1f * width, 1f * height)
            fillPath.close()
            // Outline and fill share the same shape so the stroke traces the bump's edge.
            strokePath.set(fillPath)
            canvas.drawPath(fillPath, fillPaint)
            canvas.drawPath(strokePath, strokePaint)
        } else {
            strokePath.reset()
            strokePath.moveTo(0f, 1f * height)
            strokePath.lineTo(1f * width, 1f * height)
            canvas.drawPath(strokePath, strokePaint)
        }
    }

    /**
     * Does not call super, so the framework's selected state is not updated; only this view's
     * drawing mode changes.
     */
    override fun setSelected(selected: Boolean) {
        this.selected = selected
        if (selected) {
            startAnimation()
        } else {
            animator?.cancel()
        }
    }

    /**
     * Listener whose four callbacks do nothing.
     */
    class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }
}
