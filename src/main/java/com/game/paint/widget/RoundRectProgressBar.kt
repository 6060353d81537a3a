/*
 * Custom view that strokes a circle, rounded rectangle, oval or centred square as a track and
 * overlays a progress arc of the same shape, with a filled knob at the arc's end. onMeasure fixes
 * the centre, the smaller side and the inset bounds. onDraw rebuilds the path from these on every
 * frame and cuts the arc out with PathMeasure. The stored progress is the remaining amount, so the
 * arc shrinks as the input to setPaintProgress grows.
 */
package com.game.paint.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.color.by.numbers.focus.color.R
import com.game.paint.utils.AppLog
import com.game.paint.utils.DeviceUtils

class RoundRectProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), PaintProgressTarget {
    private var centerX = 0
    private var centerY = 0
    /**
     * Shape codes matched against the shape attribute; any other value leaves the path empty.
     */
    private val SHAPE_CIRCLE = 0
    private val SHAPE_ROUND_RECT = 1
    private val SHAPE_OVAL = 2
    private val SHAPE_SQUARE = 3
    private var diameter = 0
    private var trackPaint: Paint
    private var progressPaint: Paint
    private var maxProgress = 100
    private var progress = 0
    private var cornerRadius = DeviceUtils.dpToPx(5f)
    private var shapePath: Path
    private var progressSegment: Path
    private var trackSegment: Path
    private var progressMeasure: PathMeasure
    private var shapeMeasure: PathMeasure
    private var shapeType = 0
    private var strokeWidth = DeviceUtils.dpToPx(5f)
    private var progressColor = Color.parseColor("#FFD575") // 进度条颜色
    private var trackColor = Color.parseColor("#dadada") // 轨道颜色（默认为灰色）
    private val bounds = RectF()

    /**
     * Stores the remaining amount, not the given value. With max 100, an input of 30 stores 70,
     * and anything above max stores 0. The early return compares the amount the input would
     * store with the stored one.
     */
    override fun setPaintProgress(paintProgress: Int) {
        AppLog.debug("RoundRectProgressBar", "progress=${paintProgress}, rProgress=${progress}")
        if (progress == (if (paintProgress > maxProgress) 0 else maxProgress - paintProgress)) return
        progress = if (paintProgress > maxProgress) {
            0
        } else {
            maxProgress - paintProgress
        }
        AppLog.debug("RoundRectProgressBar", "rProgress=${progress}")
        invalidate()
    }

    override fun getPaintProgress(): Int {
        return progress
    }

    override fun setPaintMax(max: Int) {
        // Only the max changes. The stored amount is not recomputed and no redraw is requested, so
        // the new max takes effect on the next setPaintProgress or draw.
        this.maxProgress = max
    }

    override fun getContentView(): View {
        return this
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The circle uses only the centre and a radius of diameter / 2 - strokeWidth, for example
        // 45 for a diameter of 100 and a stroke of 5. The other shapes use the bounds set in
        // onMeasure.
        shapePath.reset()
        // 1. 根据形状类生成轨道
        if (shapeType == SHAPE_CIRCLE) {
            // 绘制圆形轨道
            shapePath.addCircle(
                centerX.toFloat(),
                centerY.toFloat(),
                (diameter / 2 - strokeWidth),
                Path.Direction.CW
            )
        } else if (shapeType == SHAPE_ROUND_RECT) {
            // 绘制圆角矩形轨道
            shapePath.addRoundRect(
                bounds,
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
        } else if (shapeType == SHAPE_OVAL) {
            // 绘制椭圆形轨道
            shapePath.addOval(bounds, Path.Direction.CW)
        } else if (shapeType == SHAPE_SQUARE) {
            // 绘制方形轨道
            shapePath.addRoundRect(
                bounds,
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
        }
        shapeMeasure.setPath(shapePath, true)
        val pathLength = shapeMeasure.length

        // 2. 绘制轨道（完整路径）
        trackSegment.reset()
        // A zero-length line is added to the emptied path before getSegment appends to it. On
        // older Android versions, an otherwise empty destination path may not show on a
        // hardware-accelerated canvas.
        trackSegment.lineTo(0f, 0f)
        shapeMeasure.getSegment(0f, pathLength, trackSegment, true)
        canvas.drawPath(trackSegment, trackPaint)

        // 3. 根据进度百分比提取路径段
        val percentage = progress / (maxProgress * 1.0f)
        progressMeasure.setPath(shapePath, true)
        progressSegment.reset()
        progressSegment.lineTo(0f, 0f)

        // 4、The beginning of the progress line
        val start = pathLength * 0.345f
        val end = start + pathLength * percentage
        val stop: Float
        stop = if (end > pathLength) {
            pathLength.toFloat()
        } else {
            end
        }
        // 5、Set start and stop values
        AppLog.debug("RoundRectProgressBar", "percentage=$percentage, pathLength=$pathLength ,start=$start, stop=$stop")
        progressMeasure.getSegment(start, stop, progressSegment, true)
        canvas.drawPath(progressSegment, progressPaint)
        if (end > pathLength) {
            val uncompletedLength = Math.abs(pathLength - end)
            // progressSegment is not reset, so the wrap piece is appended and this second draw
            // covers both pieces.
            progressMeasure.getSegment(0f, uncompletedLength, progressSegment, true)
            canvas.drawPath(progressSegment, progressPaint)
        }
        val r = strokeWidth
        val knobPos = FloatArray(2)
        // The knob sits at the arc's end, wrapped back into range when the end passes the path
        // length, and its radius equals the stroke width.
        progressMeasure.getPosTan(if (end > pathLength) end - pathLength else end, knobPos, null)
        val cx = knobPos[0]
        val cy = knobPos[1]
        canvas.drawCircle(cx, cy, r, knobPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        centerX = measuredWidth / 2
        centerY = measuredHeight / 2
        // Doubling the halves rounds an odd size down to even; for example, a width of 201 gives a
        // centre of 100 and a width of 200.
        val width = centerX * 2
        val height = centerY * 2
        diameter = if (width > height) height else width
        if (shapeType == SHAPE_ROUND_RECT) {
            // bounds[l, t, r] = b calls RectF.set(l, t, r, b). Rounded rectangle and oval bounds
            // are the view inset by strokeWidth on every side. The square is a diameter-sized
            // square around the centre, inset the same way, and a circle needs no bounds.
            bounds[strokeWidth, strokeWidth, (width - strokeWidth)] = height - strokeWidth
        } else if (shapeType == SHAPE_SQUARE) {
            // 根据视图宽度和高度，计算正方形的边长
            bounds[(
                    centerX - diameter / 2 + strokeWidth),
                    (centerY - diameter / 2 + strokeWidth),
                    (centerX + diameter / 2 - strokeWidth)
            ] = centerY + diameter / 2 - strokeWidth
        } else if (shapeType == SHAPE_OVAL) {
            bounds[strokeWidth, strokeWidth, (width - strokeWidth)] = height - strokeWidth
        }
    }

    private var knobPaint: Paint

    /**
     * Paint colour, width, style and cap come from attrs when present. Without attrs, the track
     * and progress paints use the field defaults.
     */
    init {
        shapePath = Path()
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        progressMeasure = PathMeasure()
        shapeMeasure = PathMeasure()
        progressSegment = Path()
        trackSegment = Path()
        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        knobPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // With attrs present, a missing entry falls back to 0 for corner radius and stroke width
        // and to black for the colours, not to the field defaults.
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.RoundRectProgressBar)
            maxProgress = array.getInt(1, 100)
            progress = array.getInt(2, 0)
            cornerRadius = array.getDimension(5, 0f)
            strokeWidth = array.getDimension(6, 0f)
            shapeType = array.getInt(4, SHAPE_CIRCLE)
            // 获取progressBar颜色自定义属性
            progressColor =
                array.getColor(3, Color.BLACK)
            trackColor =
                array.getColor(0, Color.BLACK)
            shapePath = Path()
            knobPaint.color = ContextCompat.getColor(context, R.color.activity_paint_task_background)
            knobPaint.style = Paint.Style.FILL
            array.recycle()
        }
        progressPaint.color = progressColor
        progressPaint.strokeWidth = strokeWidth
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND
        trackPaint.color = trackColor
        trackPaint.strokeWidth = strokeWidth
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeCap = Paint.Cap.ROUND
    }
}
