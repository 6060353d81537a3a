package com.game.paint.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.game.paint.utils.DeviceUtils

/**
 * Horizontal painting progress bar: a rounded track, filled up to progress/max with the progress
 * colour and overlaid with diagonal stripes.
 */
class StripeProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), PaintProgressTarget {
    private var maxProgress = 100
    private var progress = 0
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#dadada") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFD575") }
    private val stripePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FFFFFF") }
    private val stripeWidth = DeviceUtils.dpToPx(6f)
    private val bounds = RectF()
    private val clipPath = Path()
    private val stripePath = Path()

    /** Values outside 0..max are clamped; the bar redraws only when the value changes. */
    override fun setPaintProgress(paintProgress: Int) {
        val value = paintProgress.coerceIn(0, maxProgress)
        if (progress == value) return
        progress = value
        invalidate()
    }

    override fun getPaintProgress(): Int = progress

    override fun setPaintMax(max: Int) {
        maxProgress = if (max > 0) max else 1
        invalidate()
    }

    override fun getContentView(): View = this

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        if (w <= 0 || h <= 0) return
        val radius = h / 2f
        bounds.set(paddingLeft.toFloat(), paddingTop.toFloat(), (paddingLeft + w).toFloat(), (paddingTop + h).toFloat())
        canvas.drawRoundRect(bounds, radius, radius, trackPaint)

        val filled = w * progress.toFloat() / maxProgress
        if (filled <= 0f) return
        clipPath.reset()
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        canvas.clipRect(bounds.left, bounds.top, bounds.left + filled, bounds.bottom)
        canvas.drawRect(bounds, progressPaint)
        // Stripes lean 45 degrees and repeat every two stripe widths.
        stripePath.reset()
        var x = bounds.left - h
        while (x < bounds.left + filled) {
            stripePath.moveTo(x, bounds.bottom)
            stripePath.lineTo(x + stripeWidth, bounds.bottom)
            stripePath.lineTo(x + stripeWidth + h, bounds.top)
            stripePath.lineTo(x + h, bounds.top)
            stripePath.close()
            x += stripeWidth * 2
        }
        canvas.drawPath(stripePath, stripePaint)
        canvas.restore()
    }
}
