/*
 * Renders image tiles for a subsampling image view by filling each task contour with pixels from a
 * finished picture. init loads that picture and works out its scale against the virtual image
 * width. decodeRegion then copies the matching part of the picture into a scratch bitmap and uses
 * it as a shader for each contour's fill and shadow paths. decodeRegion needs init to have run
 * first, and it becomes unusable again after recycle.
 */
package com.game.paint.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Shader
import android.net.Uri
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import com.game.paint.utils.TaskDrawingFacility
import kotlin.math.roundToInt

class PaintingRegionDecoder(private val drawingFacility: TaskDrawingFacility) : ImageRegionDecoder {

    private var bitmap: Bitmap? = null
    /**
     * Ratio of the finished bitmap's width to the virtual width. If targetWidth were 2048 and the
     * bitmap 1024 wide, this would be 0.5.
     */
    private var scale = 0f

    override fun decodeRegion(sRect: Rect, sampleSize: Int): Bitmap {
        // Tile size in output pixels. For example, a 512-wide region at sampleSize 2 gives 256.
        val w = (sRect.right - sRect.left) / sampleSize
        val h = (sRect.bottom - sRect.top) / sampleSize
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val zoom = drawingFacility.task.getZoomFactor()
        val targetWidth = PaintingTaskView.tileDpi() * 8.0f * 1
        // Converts contour coordinates to this sample level; for example, targetWidth 2048,
        // sampleSize 2 and zoom 4 give 256.
        val sFactor = targetWidth / sampleSize.toFloat() / zoom
        val freeSpace = Rect(0, 0, w, h)

        val srcBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        val srcCanvas = Canvas(srcBitmap)
        // Maps the requested region into the finished bitmap's own coordinates by multiplying by
        // scale.
        val srcRect = Rect(
            (sRect.left * scale).roundToInt(),
            (sRect.top * scale).roundToInt(),
            (sRect.right * scale).roundToInt(),
            (sRect.bottom * scale).roundToInt()
        )
        // Throws if init has not loaded the bitmap or recycle has cleared it.
        srcCanvas.drawBitmap(this.bitmap!!, srcRect, Rect(0, 0, w, h), Paint())

        for (contour in drawingFacility.contours) {
            // The contours are shared and changed in place, so each tile re-zooms and then pans
            // them before testing intersection.
            contour.zoomTo(sFactor)
            contour.panTo(-sRect.left.toFloat() / sampleSize, -sRect.top.toFloat() / sampleSize)
            val isIntersects = contour.intersects(freeSpace)
            if (isIntersects) {
                if (contour.paint.style == Paint.Style.FILL) {
                    contour.paint.shader =
                        BitmapShader(srcBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                    canvas.drawPath(contour.path, contour.paint)
                }
                if (contour.shadowPaint.style == Paint.Style.STROKE) {
                    contour.shadowPaint.shader =
                        BitmapShader(srcBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                    canvas.drawPath(contour.path, contour.shadowPaint)
                }
            }
        }
        return bitmap
    }

    override fun init(context: Context, uri: Uri): Point {
        bitmap = drawingFacility.task.getFinishImage(context, 8)
        val targetWidth = PaintingTaskView.tileDpi() * 8.0f * 1
        val pageRatio: Float =
            drawingFacility.task.getPageWidth() / drawingFacility.task.getZoomFactor().toFloat()
        scale = if (bitmap != null) {
            bitmap!!.getWidth() / targetWidth
        } else {
            0f
        }
        // The reported size is the virtual image size that the view asks for tiles against, not
        // the size of the loaded bitmap.
        return Point(targetWidth.toInt(), (targetWidth * pageRatio).toInt())
    }

    override fun isReady(): Boolean {
        // Stays false when the picture failed to load, because scale is then left at 0.
        return bitmap != null && scale != 0f
    }

    override fun recycle() {
        bitmap?.recycle()
        bitmap = null
    }
}
