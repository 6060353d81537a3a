// Stand-in for im.amomo.loading's LoadingIndicatorView, which no registry here serves: a loading
// indicator drawn as three dots that pulse in turn while the view is shown.
package im.amomo.loading

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.sin

class LoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((16 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        val contentHeight = (height - paddingTop - paddingBottom).toFloat()
        if (contentWidth <= 0f || contentHeight <= 0f) return
        val maxRadius = minOf(contentWidth / 6f, contentHeight / 2f)
        val centerY = paddingTop + contentHeight / 2f
        // One cycle every 900 ms; each dot a third of a cycle behind the one before.
        val phase = SystemClock.uptimeMillis() % 900L / 900.0
        for (dot in 0 until 3) {
            val wave = (sin(2 * PI * (phase - dot / 3.0)) + 1) / 2
            val radius = maxRadius * (0.5f + 0.5f * wave.toFloat())
            canvas.drawCircle(paddingLeft + contentWidth * (2 * dot + 1) / 6f, centerY, radius, paint)
        }
        if (isShown) postInvalidateOnAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) invalidate()
    }
}
