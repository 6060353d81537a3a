/*
 * Builds replay frames for a painting task. render creates a white RGB_565 canvas targetWidth
 * wide, with the height scaled to keep the task's aspect ratio. It then loads the task's SVG
 * contour into path paints and, unless fastMode is set, draws them. Each writeFrame call copies
 * one section of a source bitmap through that section's path onto the canvas and passes the
 * accumulated bitmap to the encoder. render must run first, because the bitmap and canvas exist
 * only after it. Once release recycles the bitmap, writeFrame returns false. writeFrame, drawLayer
 * and release synchronize on the instance.
 */
package com.game.paint.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextUtils
import com.game.paint.data.PaintingTask
import com.game.paint.tracking.CrashReporter
import com.game.paint.view.PaintingTaskView
import java.io.File
import kotlin.math.roundToInt

open class VideoGenerator(protected val task: PaintingTask, protected val targetWidth: Int, protected val fastMode: Boolean) {
    companion object {
        const val MAX_DIMENSION = 512
    }

    protected var canvas: Canvas? = null
    protected var bitmap: Bitmap? = null
    protected var height: Int

    init {
        // Float division, then truncation: a 1000x1500 task at targetWidth 512 gives height 768.
        height = (targetWidth.toFloat() / task.getWidth() * task.getHeight()).toInt()
    }

    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pathPaints: MutableList<ScalablePath> = ArrayList()

    open fun render(context: Context) {
        // create a bitmap
        this.bitmap = Bitmap.createBitmap(targetWidth, height, Bitmap.Config.RGB_565)
        bitmap?.let { canvas = Canvas(it) }
        canvas?.drawColor(Color.WHITE)

        // load the svg contour
        val contourPath = task.getContourVPath(context)
        // With an empty path or a missing file only a log line is written, pathPaints stays empty
        // and the drawing loop below does nothing.
        if (!TextUtils.isEmpty(contourPath)) {
            val svg = File(contourPath)
            if (svg.exists()) {
                AppLog.info("VideoGenerator", "has svg")
                loadSvg(svg)
            } else {
                AppLog.error("VideoGenerator", "no svg")
            }
        }

        // paint the finished image through the svg paths
        if (!fastMode) {
            // Maps task coordinates to output pixels: a 1000-wide task at 512 gives 0.512, and the
            // finished image is requested with factor round(1.953) = 2.
            val scale = targetWidth.toFloat() / task.getWidth()
            val finishedImage: Bitmap? =
                task.getFinishImage(context, (1.0f / scale).roundToInt())
            for (p in pathPaints.filterNotNull()) {
                // zoom into element scale
                p.panTo(0f, 0f)
                p.zoomTo(scale)
                var target: Bitmap? = null
                // With animation disabled, target stays null and the shaders below are cleared, so
                // paths draw in their paint's own colour.
                if (PaintingTaskView.isAnimEnabled(context)) {
                    target = finishedImage
                }
                if (p.paint.style == Paint.Style.FILL) {
                    p.paint.shader =
                        target?.let {
                            BitmapShader(
                                it,
                                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT
                            )
                        }
                    canvas?.drawPath(p.path, p.paint)
                }
                // The shadow paint is drawn only when its style is STROKE, after the fill, so the
                // outline sits on top.
                if (p.shadowPaint.style == Paint.Style.STROKE) {
                    p.shadowPaint.shader =
                        target?.let {
                            BitmapShader(
                                it,
                                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT
                            )
                        }
                    canvas?.drawPath(p.path, p.shadowPaint)
                }
                // zoom back
                p.zoomTo(1f)
            }
        }
    }

    @Synchronized
    fun writeFrame(encoder: (Bitmap) -> Unit, sectionId: Int, bitmap: Bitmap?): Boolean {
        // Both the canvas bitmap and the source must be live; otherwise the encoder is not called
        // and false is returned.
        if (this.bitmap != null && !this.bitmap!!.isRecycled && bitmap != null && !bitmap.isRecycled) {
            val layer = drawLayer(sectionId, bitmap)
            if (layer != null && !layer.isRecycled) {
                encoder(layer)
                return true
            }
        }
        return false
    }

    @Synchronized
    fun release() {
        if (bitmap != null) {
            bitmap!!.recycle()
            bitmap = null
        }
        if (canvas != null) {
            canvas = null
        }
    }

    @Synchronized
    open fun drawLayer(sectionId: Int, bitmap: Bitmap?): Bitmap? {
        // Only the first section whose sectionId matches is drawn. The canvas bitmap is returned
        // whether or not any section matched.
        if (bitmap != null && !bitmap.isRecycled) {
            for (sectionGroup in task.getSectionGroupValues()) {
                for (section in sectionGroup.sectionList) {
                    if (section != null && section.sectionId == sectionId) {
                        try {
                            if (canvas != null) {
                                val path = section.copyPath()
                                val matrix = Matrix()
                                // The path is shrunk from task space to source pixels, and the
                                // canvas is scaled from source to target. For example, task 1000,
                                // source 500 and target 512 give path ×0.5 and canvas ×1.024, a
                                // net 0.512 that matches render.
                                val scale = task.getWidth().toFloat() / bitmap.width
                                if (bitmap.width != targetWidth) {
                                    canvas!!.save()
                                    canvas!!.scale(
                                        targetWidth.toFloat() / bitmap.width,
                                        targetWidth.toFloat() / bitmap.width
                                    )
                                }
                                matrix.setScale(1f / scale, 1f / scale, 0f, 0f)
                                path.transform(matrix)
                                fillPaint.shader =
                                    BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                                canvas!!.drawPath(path, fillPaint)
                                if (bitmap.width != targetWidth) {
                                    canvas!!.restore()
                                }
                            }
                        } catch (t: Throwable) {
                            CrashReporter.reportThrowable(t)
                        }
                        return this.bitmap
                    }
                }
            }
        }
        return this.bitmap
    }

    protected fun loadSvg(svgFile: File?): Boolean {
        // A null file returns false without parsing; otherwise pathPaints and the file go to
        // SVGParserUtils and its result is returned.
        return SVGParserUtils.parseSvgFile(pathPaints, svgFile ?: return false)
    }
}
