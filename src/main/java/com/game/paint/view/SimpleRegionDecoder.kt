/*
 * Renders image tiles for a subsampling image view by drawing each task contour with its own
 * paints, with no source picture behind them. Tiles use ARGB_4444, a smaller format than the
 * picture-based decoder uses. init only reports the virtual image size. The decoder holds no
 * bitmap, so it always reports ready and recycle has nothing to free.
 */
package com.game.paint.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import com.game.paint.utils.TaskDrawingFacility

class SimpleRegionDecoder(private val drawingFacility: TaskDrawingFacility) :
    ImageRegionDecoder {

    override fun decodeRegion(sRect: Rect, sampleSize: Int): Bitmap {
        // Output tile size: the region width and height divided by the sample size, with integer
        // division.
        val w = (sRect.right - sRect.left) / sampleSize
        val h = (sRect.bottom - sRect.top) / sampleSize
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)

        val zoom = drawingFacility.task.getZoomFactor()
        val targetWidth = PaintingTaskView.tileDpi() * 8.0f * 1
        // The same scale factor as the picture-based decoder, so contours line up whichever
        // decoder the factory picks.
        val sFactor = targetWidth / sampleSize.toFloat() / zoom
        val freeSpace = Rect(0, 0, w, h)

        for (contour in drawingFacility.contours) {
            contour.zoomTo(sFactor)
            // Moves the region's top-left corner to the tile origin; a region starting at x 512
            // with sampleSize 2 shifts contours left by 256.
            contour.panTo(-sRect.left.toFloat() / sampleSize, -sRect.top.toFloat() / sampleSize)
            val isIntersects = contour.intersects(freeSpace)
            if (isIntersects) {
                // Only FILL-style paints are drawn as fills, and only STROKE-style shadow paints
                // as outlines.
                if (contour.paint.style == Paint.Style.FILL) {
                    canvas.drawPath(contour.path, contour.paint)
                }
                if (contour.shadowPaint.style == Paint.Style.STROKE) {
                    canvas.drawPath(contour.path, contour.shadowPaint)
                }
            }
        }
        return bitmap
    }

    override fun init(context: Context?, uri: Uri): Point {
        val targetWidth = PaintingTaskView.tileDpi() * 8.0f * 1
        val pageRatio: Float =
            drawingFacility.task.getPageWidth() / drawingFacility.task.getZoomFactor()
                .toFloat()
        return Point(targetWidth.toInt(), (targetWidth * pageRatio).toInt())
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun recycle() {
    }
}
