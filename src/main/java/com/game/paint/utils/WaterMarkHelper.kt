/*
 * Stamps the ic_watermark drawable onto a bitmap in place. drawWatermark decodes the drawable
 * twice, first for its bounds only to choose a power-of-two sample size aimed at 374 px, then for
 * the pixels. It places the mark in a rectangle given as fractions of supportWidth and
 * supportHeight, shifted by dstWidth and dstHeight. bitmapWidth acts as a mode flag: 1 anchors a
 * fixed 374 px square at the end corner, 2 uses hard-coded ratios, and any other value reads the
 * ratios from dimen resources. Exceptions are reported and logged instead of thrown.
 */
package com.game.paint.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import com.color.by.numbers.focus.color.R
import com.game.paint.GameApplication
import com.game.paint.tracking.CrashReporter

object WaterMarkHelper {
    fun drawWatermark(context: Context, bitmap: Bitmap, bitmapWidth: Int,
                      dstWidth: Float = 0f,
                      dstHeight: Float = 0f,
                      supportWidth: Int = bitmap.width,
                      supportHeight: Int = bitmap.height) {
        try {
            val canvas = Canvas(bitmap)
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true

            // 获取圖片信息
            BitmapFactory.decodeResource(context.resources,
                R.drawable.ic_watermark,
                options
            )

            // 计算采样率
            options.inSampleSize = calculateInSampleSize(options, 374, 374)
            // Must be reset, or the second decode would again return only bounds and no bitmap.
            options.inJustDecodeBounds = false

            //按采样率生成圖片
            val watermarkBitmap = BitmapFactory.decodeResource(context.resources,
                    R.drawable.ic_watermark,
                    options
            )
            // 创建贴圖
            val canvasPaint = Paint()
            // The dst offsets are added to ratios before scaling, so they act as fractions too:
            // 0.01 on a 1000 px support moves the mark 10 px.
            val endX = getEndXRatio(context, bitmapWidth) + dstWidth
            val endY = getEndYRatio(context, bitmapWidth) + dstHeight

            if (bitmapWidth == 1) {
                // Mode 1 fixes only the end corner, e.g. end ratio 0.95 on 1000x1000 gives the
                // square (576,576)-(950,950).
                var xR = (endX * supportWidth).toInt()
                var yR = (endY * supportHeight).toInt()
                canvas.drawBitmap(
                    watermarkBitmap,
                    null, Rect(xR - 374, yR - 374, xR, yR), canvasPaint
                )
            } else {
                // Mode 2 on a 1000x1000 support gives (762,683)-(975,944), a 213x261 box into
                // which the decoded mark is scaled.
                val startX = getStartXRatio(context, bitmapWidth) + dstWidth
                val startY = getStartYRatio(context, bitmapWidth) + dstHeight
                canvas.drawBitmap(
                    watermarkBitmap,
                    null, Rect((startX * supportWidth).toInt(), (startY * supportHeight).toInt(), (endX * supportWidth).toInt(), (endY * supportHeight).toInt()), canvasPaint
                )
            }

        } catch (e: Exception) {
            CrashReporter.reportThrowable(e)
            AppLog.error("WaterMark", "Add water mark exception, " + e.message)
        }
    }

    /**
     * 采样率计算
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
    ): Int {
        // 源圖片的高度和宽度
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // Sources at or under 374 in both sides keep 1. For 1600x1600 the halves are 800; 800 and
        // 400 both reach 374, so the value goes 2 then 4, and 200 stops it, giving 400x400.
        if (height > reqHeight || width > reqWidth) {
            // 源圖片宽高的一半
            val heightRatio = height / 2
            val widthRatio = width / 2
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            while (heightRatio / inSampleSize >= reqHeight && widthRatio / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    fun getEndXRatio(context: Context, bitmapWidth: Int): Float {
        // Mode 2 uses fixed fractions; other modes read a dimen holding a plain float, taken raw
        // through TypedValue.float.
        if (bitmapWidth == 2) {
            return 0.975f
        }

        val out = TypedValue()
        context.resources.getValue(R.dimen.water_mark_end_ratio, out, true)
        val endXRatio = out.float
        return endXRatio
    }

    fun getStartXRatio(context: Context, bitmapWidth: Int): Float {
        if (bitmapWidth == 2) {
            return 0.7625f
        }

        val out = TypedValue()
        context.resources.getValue(R.dimen.water_mark_start_ratio, out, true)
        val startXRatio = out.float
        return startXRatio
    }

    fun getEndYRatio(context: Context, bitmapWidth: Int): Float {
        if (bitmapWidth == 2) {
            return 0.9449f
        }
        val out = TypedValue()
        // Reads the same end-ratio resource as getEndXRatio, so outside mode 2 the end corner uses
        // one ratio on both axes.
        context.resources.getValue(R.dimen.water_mark_end_ratio, out, true)
        sum(1, 1)
        val endXRatio = out.float
        return endXRatio
    }

    fun getStartYRatio(context: Context, bitmapWidth: Int): Float {
        if (bitmapWidth == 2) {
            return 0.6833f
        }

        val out = TypedValue()
        // Likewise shares the start-ratio resource with getStartXRatio.
        context.resources.getValue(R.dimen.water_mark_start_ratio, out, true)
        val endXRatio = out.float
        return endXRatio
    }

    fun sum(endXRatio: Int, startXRatio: Int) : Int {
        getEndXRatio(GameApplication.getInstance(), 2)
        return endXRatio + startXRatio
    }

}
