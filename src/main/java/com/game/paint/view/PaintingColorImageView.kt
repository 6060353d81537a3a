/*
 * Holds a bitmap over the view and animates a transparent circle outward from a chosen point until
 * it covers the farthest corner, then hides itself and frees the bitmap. Callers first call
 * prepare with the point, bitmap and drawing offset, then reveal to run the animation; reset stops
 * it at any time. The animation changes only the radius, and each onDraw paints the bitmap and
 * erases the circle on top of it.
 */
package com.game.paint.view

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.game.paint.utils.AppLog
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Draws a bitmap and reveals what lies beneath it by clearing a circle that grows
 * from a given point.
 */
class PaintingColorImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attributeSet, defStyle) {

    private var revealBitmap: Bitmap? = null

    private var offsetX = 0f
    private var offsetY = 0f

    private var bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    private val revealPoint = PointF()

    private var radius = 0F

    private val clearPaint = Paint().apply {
        // Inside apply this resolves to the view's setLayerType, since Paint has no such method;
        // the software layer lets the CLEAR circle erase pixels already drawn in onDraw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val revealAnimator = ValueAnimator().apply {
        interpolator = AccelerateInterpolator()
        addListener(object : AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Ending hides the view and frees the bitmap, so prepare must be called again before
            // the next reveal.
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                revealBitmap?.recycle()
                revealBitmap = null
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    /**
     * Example: with bounds 0..100 wide and 0..200 tall and point (30, 50), deltaX is 70 and deltaY
     * 150, giving about 165.5.
     */
    private fun farthestCornerDistance(point: PointF): Float {
        val deltaX = max(point.x - left, right - point.x)
        val deltaY = max(point.y - top, bottom - point.y)
        return sqrt(deltaX.pow(2) + deltaY.pow(2))
    }

    fun prepare(revealPoint: PointF, revealBitmap: Bitmap?, offsetX: Float, offsetY: Float) {
        AppLog.debug(
            TAG, "prepare ${revealPoint.x} ${revealPoint.y}"
        )
        this.revealPoint.set(revealPoint.x, revealPoint.y)
        // The old bitmap is recycled first; a null new bitmap leaves visibility and radius as they
        // were.
        this.revealBitmap?.run {
            if (!isRecycled) {
                recycle()
            }
        }
        this.revealBitmap = revealBitmap
        this.offsetX = offsetX
        this.offsetY = offsetY
        if (revealBitmap != null) {
            visibility = View.VISIBLE
            radius = 0F
            invalidate()
        }
    }

    fun reveal() {
        AppLog.debug(TAG, "reveal")
        if (revealBitmap != null) {
            val maxRadius = farthestCornerDistance(revealPoint)
            revealAnimator.setFloatValues(0F, maxRadius)
            // Old listeners are removed so that repeated reveals do not stack updates.
            revealAnimator.removeAllUpdateListeners()
            revealAnimator.addUpdateListener {
                radius = it.animatedValue as Float
                invalidate()
            }
            // One millisecond per pixel of radius, clamped to 200–400 ms: a 165.5 px radius gives
            // 200 ms, and a 1000 px radius gives 400 ms.
            revealAnimator.duration = max(
                min(
                    (maxRadius / REVEAL_MILLIS_PER_PX).toLong(),
                    MAX_DURATION_MS
                ),
                MIN_DURATION_MS
            )
            revealAnimator.start()
        }
    }

    fun reset() {
        clearAnimation()
        revealAnimator.cancel()
        visibility = View.GONE
        revealBitmap?.recycle()
        revealBitmap = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        AppLog.debug(
            TAG,
            "onDraw revealPoint.x ${revealPoint.x}, revealPoint.y ${revealPoint.y}, radius $radius"
        )
        // With radius 0 the whole bitmap shows; nothing extra is drawn when no bitmap is set.
        revealBitmap?.let {
            canvas.drawBitmap(it, offsetX, offsetY, bitmapPaint)
            canvas.drawCircle(revealPoint.x, revealPoint.y, radius, clearPaint)
        }
    }

    private companion object {
        val TAG = PaintingColorImageView::class.java.simpleName

        const val REVEAL_MILLIS_PER_PX = 1

        const val MIN_DURATION_MS = 200L
        const val MAX_DURATION_MS = 400L
    }
}
