/*
 * Draws moving, tinted sprites on a transparent surface that sits above the window, using a
 * background thread. The view creates a DrawThread when the surface appears and joins it when the
 * surface goes away. Callers push PaintingMeteor objects into that thread's synchronized list
 * through addPaintingMeteor. Each frame, the thread clears the canvas and asks every meteor for
 * its position and angle at one shared timestamp. It then draws a rotated, recolored copy of a
 * single bucket-progress bitmap at that point. pauseDrawing and resumeDrawing stop the loop and
 * replace the thread while the surface stays valid.
 */
package com.game.paint.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.color.by.numbers.focus.color.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Collections

class PaintingMeteorView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {
    /**
     * Owns the render loop and the meteor list. Each new instance starts with an empty list, so
     * meteors held by a replaced thread do not carry over.
     */
    private class DrawThread(
        private val context: Context,
        private val surfaceHolder: SurfaceHolder
    ) : Thread() {
        /**
         * Read by run on this thread and written from the UI thread. Clearing it ends the loop
         * after the frame in progress.
         */
        var running = false
        private var paintingMeteorList =
            Collections.synchronizedList(mutableListOf<PaintingMeteor>())
        private val progressBitmap: Bitmap =
            BitmapFactory.decodeResource(context.resources, R.drawable.img_bucket_progress)

        fun addMeteor(paintingMeteor: PaintingMeteor) {
            paintingMeteorList.add(paintingMeteor)
        }

        /**
         * Returns a new bitmap on every call, rotated by degree with filtering on. The result is
         * sized to the rotated bounds, so its width and height change with the angle.
         */
        private fun rotateBitmap(original: Bitmap, degree: Float): Bitmap {
            val matrix = Matrix().apply { postRotate(degree) }
            return Bitmap.createBitmap(
                original, 0, 0, original.width, original.height,
                matrix, true
            )
        }

        override fun run() {
            while (running) {
                var canvas: Canvas? = null
                try {
                    canvas = surfaceHolder.lockCanvas()
                    // A null canvas skips the frame. The finally block then has nothing to post,
                    // and the loop tries again at once.
                    if (canvas == null) continue
                    // Clear canvas
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                    // Taking one timestamp per frame keeps every meteor in that frame in step.
                    val currentTime = System.currentTimeMillis()

                    // Iterating a synchronized list needs its lock held by hand. addMeteor takes
                    // the same lock, so an add waits until the frame's pass over the list ends.
                    synchronized(paintingMeteorList) {
                        paintingMeteorList.forEach { paintingMeteor ->
                            paintingMeteor.pointAt(currentTime)?.let { point ->
                                val paint = Paint().apply {
                                    // SRC_IN keeps the bitmap's alpha and replaces its color with
                                    // the meteor's color.
                                    colorFilter = PorterDuffColorFilter(paintingMeteor.color, PorterDuff.Mode.SRC_IN)
                                }

                                val angleDegree = paintingMeteor.angleAt(currentTime) ?: 0f

                                // The base rotation depends on horizontal direction. For angle 30,
                                // a left-to-right meteor turns the bitmap by -240 degrees and a
                                // right-to-left one by -60.
                                val rotatedBitmap = if (paintingMeteor.start.x <= paintingMeteor.end.x) {
                                    rotateBitmap(progressBitmap, angleDegree - 270)
                                } else {
                                    rotateBitmap(progressBitmap, angleDegree - 90)
                                }

                                // Shifts the bitmap so the point lands on a set spot of it. For a
                                // 100-pixel-wide rotated bitmap, a downward left-to-right meteor
                                // is drawn from point.x - 30, and an upward right-to-left one from
                                // point.x + 20.
                                val xOffset = if (paintingMeteor.isDown) {
                                    rotatedBitmap.width * if (paintingMeteor.start.x <= paintingMeteor.end.x) 0.3f else 0.6f
                                } else {
                                    rotatedBitmap.width * if (paintingMeteor.start.x <= paintingMeteor.end.x) 0.8f else -0.2f
                                }

                                // The bitmap is lifted by half its height only when isDown is set
                                // and end.y is above start.y.
                                val yOffset = if (paintingMeteor.isDown && paintingMeteor.end.y < paintingMeteor.start.y) {
                                    rotatedBitmap.height * 0.5f
                                } else {
                                    0f
                                }

                                canvas.drawBitmap(
                                    rotatedBitmap,
                                    point.x - xOffset,
                                    point.y - yOffset,
                                    paint
                                )
                            }
                        }
                    }
                } finally {
                    // Posting in finally gives back a locked canvas even when drawing throws. A
                    // failed post is reported to Crashlytics rather than ending the loop.
                    canvas?.let {
                        try {
                            surfaceHolder.unlockCanvasAndPost(it)
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }
        }
    }

    fun addPaintingMeteor(paintingMeteor: PaintingMeteor) {
        drawThread?.addMeteor(paintingMeteor)
    }

    private var drawThread: DrawThread? = null

    init {
        // Placing the surface on top with a translucent format lets cleared pixels show the views
        // beneath.
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        holder.addCallback(this)
        // The listener returns false, so this view does not consume touches.
        setOnTouchListener { _, _ -> false }
    }

    /**
     * Only clears the flag and does not wait for the thread to exit.
     */
    fun pauseDrawing() {
        drawThread?.running = false
    }

    /**
     * Acts only when a thread exists, is paused, and the surface is still valid. It waits for the
     * old thread to exit, then starts a fresh one on the same holder.
     */
    fun resumeDrawing() {
        val thread = drawThread ?: return
        if (thread.running || !holder.surface.isValid) return
        try {
            thread.join()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        drawThread = DrawThread(context, holder).apply {
            running = true
            start()
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // SurfaceHolder.Callback
    //////////////////////////////////////////////////////////////////////////////////////////////

    override fun surfaceCreated(holder: SurfaceHolder) {
        drawThread = DrawThread(context, this.holder).apply {
            running = true
            start()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    /**
     * Stops the loop and joins the thread, retrying on interruption, so nothing draws on the
     * surface after this returns. It relies on surfaceCreated having set drawThread.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        drawThread!!.running = false
        var retry = true
        while (retry) {
            try {
                drawThread!!.join()
                retry = false
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val scale = 1.2f
    }
}
