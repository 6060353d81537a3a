/*
 * Draws an inner shadow around the view's four edges, using four strips that each fade from
 * translucent black at the edge to transparent toward the middle. onLayout sizes the strips from
 * the current width and height and builds a gradient shader for each. onDraw then puts each shader
 * on the single shared Paint in turn and fills the matching strip. Until a layout with a nonzero
 * size has run, the strips are empty, so nothing is drawn.
 */
package com.game.paint.shadow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.game.paint.utils.DeviceUtils

class ShadowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr) {

    /**
     * One Paint serves all four strips, so its shader must be reassigned before every drawRect.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Thickness of every strip, in pixels, taken from 6dp.
     */
    private var shadowSize = DeviceUtils.dpToPx(6F)
    private val topRect = RectF()
    private val bottomRect = RectF()
    private val leftRect = RectF()
    private val rightRect = RectF()
    /**
     * Gradient colors run from translucent black at the gradient's start point to fully
     * transparent at its end, so each start point must lie on the view's edge.
     */
    private val gradientColors = intArrayOf(Color.parseColor("#40000000"), Color.parseColor("#00000000"))
    private var topGradient: LinearGradient? = null
    private var bottomGradient: LinearGradient? = null
    private var leftGradient: LinearGradient? = null
    private var rightGradient: LinearGradient? = null

    init {
        paint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
        }
    }

    /**
     * The strips are drawn top, bottom, left, right, so a side strip paints over the parts of the
     * top and bottom strips it overlaps.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.apply {
            shader = topGradient
        }
        canvas.drawRect(topRect, paint)
        paint.apply {
            shader = bottomGradient
        }
        canvas.drawRect(bottomRect, paint)
        paint.apply {
            shader = leftGradient
        }
        canvas.drawRect(leftRect, paint)
        paint.apply {
            shader = rightGradient
        }
        canvas.drawRect(rightRect, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // With a zero size every strip would be degenerate, so the rectangles and shaders keep
        // their previous state.
        if (width <= 0 || height <= 0) {
            return
        }
        topRect.set(0F, 0F, width * 1F, shadowSize)
        // The top and left gradients are built only on the first layout with a nonzero size, and
        // later layouts reuse them. The bottom and right gradients are rebuilt when the bounds change.
        if (topGradient == null) {
            topGradient = LinearGradient(
                topRect.centerX(), topRect.top,
                topRect.centerX(), topRect.bottom,
                gradientColors,
                null,
                Shader.TileMode.CLAMP
            )
        }
        bottomRect.set(0F, height - shadowSize, width * 1F, height * 1F)
        if (bottomGradient == null || changed) {
            // The gradient starts at bottomRect.bottom, so the dark end sits on the view's bottom
            // edge and fades upward.
            bottomGradient = LinearGradient(
                bottomRect.centerX(), bottomRect.bottom,
                bottomRect.centerX(), bottomRect.top,
                gradientColors,
                null,
                Shader.TileMode.CLAMP
            )
        }
        val radius: Float = DeviceUtils.dpToPx(3f)
        // Side strips reach radius into the top and bottom strips, e.g. with 6dp and 3dp the left
        // strip runs from y=3dp to height-3dp.
        leftRect.set(0F, shadowSize - radius, shadowSize, height * 1F - shadowSize + radius)
        if (leftGradient == null) {
            leftGradient = LinearGradient(
                leftRect.left, leftRect.centerY(),
                leftRect.right, leftRect.centerY(),
                gradientColors,
                null,
                Shader.TileMode.CLAMP
            )
        }
        rightRect.set(width * 1F - shadowSize, shadowSize - radius, 1F * width, height * 1F - shadowSize + radius)
        if (rightGradient == null || changed) {
            // The gradient starts at rightRect.right, so the dark end sits on the right edge and
            // fades leftward.
            rightGradient = LinearGradient(
                rightRect.right, rightRect.centerY(),
                rightRect.left, rightRect.centerY(),
                gradientColors,
                null,
                Shader.TileMode.CLAMP
            )
        }
    }
}
