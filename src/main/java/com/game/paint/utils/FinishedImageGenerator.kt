/*
 * Paints every section path of the task in its group's delegate colour onto an ARGB bitmap sized
 * by the task, draws the SVG contours on top if that file exists, and saves the bitmap as a PNG.
 * Colours go first so the contour strokes stay visible over them.
 */
package com.game.paint.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.WorkerThread
import com.game.paint.data.PaintingTask
import com.game.paint.data.SectionShape
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

object FinishedImageGenerator {

    @WorkerThread
    @Throws(FileNotFoundException::class)
    fun generateFinishedImage(
        context: Context,
        paintingTask: PaintingTask,
        contourSvgPath: String,
        finishedImagePath: String
    ) {
        val width = paintingTask.getWidth()
        val height = paintingTask.getHeight()

        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        paintingTask.getSectionGroupValues().forEach { sectionGroup ->
            val color: Int = sectionGroup.delegateColor
            // Null entries are dropped, and each path is filled with a fresh default Paint.
            val sections: List<SectionShape> = sectionGroup.sectionList.filterNotNull()
            sections.forEach { section ->
                val path = section.copyPath()
                val paint = Paint()
                paint.color = color
                canvas.drawPath(path, paint)
            }
        }

        val svgFile: File = File(contourSvgPath)
        // Without the SVG file, the image holds only the section colours.
        if (svgFile.exists()) {
            val scalablePaths: MutableList<ScalablePath> = mutableListOf()
            SVGParserUtils.parseSvgFile(scalablePaths, svgFile)
            // Contour coordinates are scaled by canvas width over 2048, so a 1024-pixel-wide
            // canvas gives 0.5.
            val scale: Float = canvas.width / 2048f
            scalablePaths.forEach { svgPath ->
                svgPath.rescale(scale, 1f)
                svgPath.zoomTo(1f)
                svgPath.panTo(0f, 0f)
                // Only fill-style paints and stroke-style shadow paints are drawn, each with its
                // shader cleared first.
                if (svgPath.paint.style == Paint.Style.FILL) {
                    svgPath.paint.shader = null
                    canvas.drawPath(svgPath.path, svgPath.paint)
                }
                when (svgPath.shadowPaint.style) {
                    Paint.Style.STROKE -> {
                        svgPath.shadowPaint.shader = null
                        canvas.drawPath(svgPath.path, svgPath.shadowPaint)
                    }
                    else -> {}
                }
            }
        }

        // use closes the stream even if compression throws, and a path that cannot be opened
        // raises FileNotFoundException.
        FileOutputStream(finishedImagePath).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }
    }
}
