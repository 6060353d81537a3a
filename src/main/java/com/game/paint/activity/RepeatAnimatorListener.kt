package com.game.paint.activity

import android.animation.Animator
import android.view.View
import kotlin.jvm.internal.Ref

/** Replays the pulse animation after a delay until the counter passes 3, then hides the pulse view. */
internal class RepeatAnimatorListener(
    private val counter: Ref.IntRef,
    private val activity: PaintingTaskActivity,
) : Animator.AnimatorListener {
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled) {
            cancelled = false
            return
        }
        // The counter rises on each end that follows no cancel; starting from 0, the animation
        // replays three times, four runs in all, then hides.
        counter.element++
        if (counter.element <= 3) {
            // Each replay waits 1000 ms; with no pulse view, nothing happens.
            PaintingTaskActivity.getPulseView(activity)?.postDelayed({ startPulseAnimation(activity) }, 1000)
        } else {
            PaintingTaskActivity.getPulseView(activity)?.visibility = View.GONE
        }
    }

    /**
     * A cancel hides the view and never replays.
     */
    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
        PaintingTaskActivity.getPulseView(activity)?.visibility = View.GONE
    }

    companion object {
        private fun startPulseAnimation(activity: PaintingTaskActivity) {
            PaintingTaskActivity.getPulseAnimator(activity)?.start()
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}

}
