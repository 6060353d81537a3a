/*
 * Turns gestures on the painting view into changes to the activity's current painting task, and
 * keeps all its state on the activity it is given. A long press switches the active section group.
 * Single and double taps both go through fillAt, which works only on an unlocked task and a
 * section that is not yet executed. It plays a tinted touch animation, builds a reveal bitmap of
 * the section for the reveal view, and passes the touch to the task facility. It then refreshes
 * bucket progress, the hint guide timer, analytics and the card event reward text.
 */
package com.game.paint.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.color.by.numbers.focus.color.R
import com.game.paint.BuildConfig
import com.game.paint.data.CardEventInfo
import com.game.paint.data.SectionShape
import com.game.paint.tracking.CrashReporter
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.DeviceUtils
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.view.PaintingTaskView

/**
 * 作品任务touch listener object
 */
class PaintingTaskTouchListener(private val activity: PaintingTaskActivity) : PaintingTaskView.TaskViewTouchListener {
    override fun onLongPress(point: PointF) {
        // Any missing precondition (locked task, no facility, no task) makes the press do nothing.
        if (activity.isTaskLocked) return
        if (activity.taskFacility == null) return
        val paintingTask = activity.getPaintingTask() ?: return

        paintingTask.prepareSections()
        val index = paintingTask.findGroupIndexAt(point.x.toInt(), point.y.toInt())
        // The group switches only when the press lands on a group other than the current one and
        // the task is not completing, so pressing the active group again causes no redraw.
        if (!activity.isTaskCompleting && index != null && index != activity.getPaintingTask()?.getCurrentIndex()) {
            paintingTask.setCurrentIndex(index)
            activity.taskView.invalidate()
            activity.updateProgressUi()
        }
    }

    /**
     * Single and double taps behave the same, so the tap count never changes the outcome.
     */
    override fun onSingleTap(point: PointF): Boolean {
        return fillAt(point)
    }

    override fun onDoubleTap(point: PointF): Boolean {
        return fillAt(point)
    }

    /**
     * 浅色调暗，其他颜色调亮
     */
    @ColorInt
    fun shiftColorBrightness(@ColorInt color: Int): Int {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        // has light color and we need to darken it
        val delta = if (r > 170 && g > 170 && b > 170) -64 else 64
        // Light grey (200,200,200) has every channel above 170 and becomes (136,136,136). A color
        // like (100,220,240) fails the test on red, gets +64 and becomes (164,255,255) after
        // clamping.
        return Color.rgb(
                Math.max(Math.min(r + delta, 255), 0),
                Math.max(Math.min(g + delta, 255), 0),
                Math.max(Math.min(b + delta, 255), 0)
        )
    }

    fun fillAt(point: PointF): Boolean {
        // Every path returns true, so the tap counts as handled even when nothing gets filled.
        if (activity.isTaskLocked) return true
        val facility = activity.taskFacility ?: return true
        val task = activity.getPaintingTask() ?: return true
        val section = task.findSectionAt(point.x.toInt(), point.y.toInt())
        // An empty spot or a section that is already executed stops here, before the bucket flag,
        // animation or reporting.
        if (section == null || task.isSectionExecuted(section)) return true
        if (BuildConfig.enableBucket) {
            activity.isBucketRunning = true
        }

        // Animation and reveal run before facility.handleTouch, and each returns early for a
        // section that already counts as executed.
        showTouchAnimation(section, point)
        revealSection(section, point)
        if (BuildConfig.enableBucket) {
            // A null bucketInfo counts as 0, so progress is still updated. Updates stop once
            // progress reaches 100.
            if ((activity.bucketInfo?.progress ?: 0f) < 100f) {
                activity.updateBucketProgress()
            }
        }
        facility.handleTouch(section, activity.selectedColor)

        if (activity.finishAdHolder != null && activity.finishAdHolder?.visibility == View.VISIBLE) {
            EventReporter.reportButtonClick("PaintingTaskActivity_ColorGuide_onClick")
        }

        activity.hideHintGuide()
        // Removing the pending hide before re-posting leaves at most one hide scheduled, 5000 ms
        // after the latest fill.
        activity.getMainHandler().removeCallbacks(activity.hideHintRunnable)
        if (activity.shouldShowHintGuide()) {
            activity.getMainHandler().postDelayed(activity.hideHintRunnable, 5000)
        }

        // The start-color event is sent once, on the first fill after isStarted is false.
        if (!activity.isStarted) {
            activity.isStarted = true
            val params = Bundle()
            params.putString("cardName", task.taskId)
            EventReporter.sendEvent("PaintingTaskActivity_StartColor_onCreate", params)
        }

        if (activity.isCardEventTask) {
            val event = CardEventInfo.currentEvent
            if (event != null) {
                event.addProps()
                // The reward count comes from the stored preference (default 0) when the new event
                // tab is on, else from the current event's saved item count (0 if absent).
                val count: Int =
                    if (BuildConfig.enableNewEventTab) SharedPrefsStore.getInt(
                        activity,
                        "PalGames_prefEventsPropsCount",
                        0
                    )
                    else CardEventInfo.currentEvent?.saveInfo?.itemCount ?: 0
                activity.hintRewardText?.text =
                    activity.getString(
                        R.string.watch_ad_to_unlock_dialog_button_diamond_count,
                        count
                    )
            }
        }

        activity.updateHintCount()

        return true
    }

    fun revealSection(section: SectionShape?, touchPoint: PointF) {
        if (!activity.isViewReady) return
        val task = activity.getPaintingTask() ?: return
        if (section == null || task.isSectionExecuted(section)) return

        val bounds = section.getBounds()
        val taskView = activity.taskView
        val scale = taskView.getScale()
        // factor turns task units into view pixels. With scale 2, coordSize.x 1000 and region
        // scale 500, factor is 4, so a section 10 units wide spans 40 px.
        val factor = scale * taskView.coordSize.x / task.getRegionScale()

        val topLeft = taskView.taskToViewCoord(bounds.left.toFloat(), bounds.top.toFloat()) ?: return
        var revealPoint: PointF? = null
        var xDelta = 0f
        var yDelta = 0f
        var flood: Bitmap? = null
        try {
            // calculate reveal bitmap size
            val facility = activity.taskFacility ?: return
            // left and top are where the task origin sits in view coordinates.
            val left = topLeft.x - bounds.left.toFloat() * factor
            val top = topLeft.y - bounds.top.toFloat() * factor
            // The visible start of the section, clamped to the view's 0 edge, is snapped down to a
            // multiple of the highlight width measured from the task origin. With factor 4,
            // highlight width 2, left -30 and topLeft.x -10: (0+30)/4/2 = 3.75 truncates to 3, so
            // revealX = -30 + 3*2*4 = -6.
            val revealOffsetX = ((Math.max(
                0f,
                topLeft.x
            ) - left) / factor / facility.getHighlightWidth()).toInt()
            val revealX = left + revealOffsetX * facility.getHighlightWidth() * factor
            val revealOffsetY = (Math.max(0f, topLeft.y) - top) / factor
            val revealY = top + (revealOffsetY / facility.getHighlightWidth()).toInt() * facility.getHighlightWidth() * factor

            // The section's far edges are clipped to the view size, with one extra pixel of
            // margin.
            var right = Math.min(
                taskView.width.toFloat(),
                topLeft.x + bounds.width() * factor
            ) + 1f
            var bottom = Math.min(
                taskView.height.toFloat(),
                topLeft.y + bounds.height() * factor
            ) + 1f
            // The touch point is made relative to the reveal bitmap's origin.
            val click = taskView.taskToViewCoord(touchPoint.x, touchPoint.y) ?: return
            click.x = click.x - revealX
            click.y = click.y - revealY
            revealPoint = click

            if (right > revealX && bottom > revealY) {
                val revealView = activity.sectionRevealView
                val lp = revealView.layoutParams
                // If the area fits the view width, it is placed at revealX. Otherwise it takes the
                // view width, and xDelta keeps the gap between revealX and the view's actual x for
                // prepare.
                if (right - revealX <= taskView.width) {
                    revealView.x = revealX
                    lp.width = (right - revealX).toInt()
                } else {
                    lp.width = taskView.width
                    revealView.x = Math.max(topLeft.x, taskView.x.toFloat())
                    right = Math.min(taskView.width.toFloat(), right)
                    xDelta = revealX - revealView.x
                }

                if (bottom - revealY <= taskView.height)  {
                    revealView.y = revealY
                    lp.height = (bottom - revealY).toInt()
                } else {
                    lp.height = taskView.height
                    revealView.y = Math.max(topLeft.y, taskView.y.toFloat())
                    bottom = Math.min(taskView.height.toFloat(), bottom)
                    yDelta = revealY - revealView.y
                }

                revealView.layoutParams = lp

                val width = (right - revealX).toInt()
                val height = (bottom - revealY).toInt()
                // This return leaves the whole function, so a degenerate area skips prepare
                // entirely.
                if (width < 1 || height < 1) return

                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
                flood = bitmap
                if (bitmap != null) {
                    // The copied path is scaled by factor and shifted into bitmap coordinates, so
                    // the clip matches the section outline.
                    val path = section.copyPath()
                    val matrix = Matrix()
                    matrix.setScale(factor, factor, 0f, 0f)
                    path.transform(matrix)
                    path.offset(
                        -bounds.left * factor + topLeft.x - revealX,
                        -bounds.top * factor + topLeft.y - revealY
                    )
                    val canvas = Canvas(bitmap)
                    canvas.save()
                    canvas.clipPath(path)
                    // must shift back to fill at right coordinates
                    canvas.translate(-revealX, -revealY)
                    // Drawing the whole task view through the clip copies only the pixels inside
                    // the section.
                    taskView.draw(canvas)
                    canvas.restore()

                    // rect is in pixels relative to the task origin. drawSection runs after
                    // restore, so it is not clipped to the path.
                    val rect = Rect(
                        (revealX - left).toInt(),
                        (revealY - top).toInt(),
                        (right - left).toInt() + 1,
                        (bottom - top).toInt() + 1
                    )
                    taskView.drawSection(canvas, section, rect)
                }
            }
        } catch (e: OutOfMemoryError) {
            // Memory failure is reported and not rethrown. If revealPoint was already set, prepare
            // still runs with a null bitmap.
            CrashReporter.reportThrowable(e)
        }
        revealPoint?.let {
            activity.sectionRevealView.prepare(it, flood, xDelta, yDelta)
        }
    }

    fun showTouchAnimation(section: SectionShape?, point: PointF) {
        if (!activity.isViewReady) return
        val facility = activity.taskFacility ?: return
        val task = activity.getPaintingTask() ?: return
        val taskView = activity.taskView
        val pos = taskView.taskToViewCoord(point.x, point.y) ?: return
        if (!facility.isReady()) return
        val group = task.getSectionGroup(task.getCurrentIndex())
        // With no current group the color is 0 (black), which shiftColorBrightness lightens to
        // (64,64,64).
        val color = group?.delegateColor ?: 0
        if (section == null || task.isSectionExecuted(section)) return

        // The animation grows with zoom. At scale 16 factor is 2, giving 96x56 dp in pixels.
        val factor = 1f + activity.taskView.getScale() / 16f
        val width = (DeviceUtils.dpToPx(48f).toFloat() * factor).toInt()
        val height = (DeviceUtils.dpToPx(28f).toFloat() * factor).toInt()
        if (activity.isViewReady) {
            val anim = activity.touchAnimationView.drawable as AnimationDrawable
            // Stopping first makes start replay the animation from its first frame even when it is
            // still running.
            anim.stop()
            anim.setTint(shiftColorBrightness(color))
            activity.touchAnimationView.visibility = View.VISIBLE
            activity.touchAnimationView.layoutParams =
                ConstraintLayout.LayoutParams(width, height)
            // The animation is centered on the touch position in view coordinates.
            activity.touchAnimationView.x = pos.x - width / 2
            activity.touchAnimationView.y = pos.y - height / 2
            anim.start()
        }
        //点击之后move宝石按钮
        if (activity.isCardEventTask) {
            val giftButton = activity.cardGiftButton
            val hintText = activity.hintRewardText
            if (giftButton != null && hintText != null) {
                // The hint guide moves from near the touch toward a point a quarter of the way
                // into the hint text, measured inside the gift button.
                activity.moveHintGuide(
                    pos.x - height / 2,
                    pos.y - height / 2,
                    giftButton.x + hintText.x + hintText.width / 4,
                    giftButton.y + hintText.y + hintText.height / 4
                )
            }
        }
    }
}
