/*
 * Plays a gift-to-hints animation: the animation container pulses twice while the gift animation
 * view plays, then shrinks, fades and slides toward the hints container. bindViews must run first,
 * because every step reads the views it finds. start builds the pulse and fly-out animators once,
 * reuses them on later calls, and chains them in a new AnimatorSet each time. When that set ends
 * or is cancelled, the container is hidden, the finish listener is notified and the container's
 * transform is reset. stop removes those listeners before cancelling, so a stopped run sends no
 * notification.
 */
package app.telnoren

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.color.by.numbers.focus.color.R
import com.game.paint.view.DoubleHintsOpenGiftView
import java.lang.ref.WeakReference

class TelnoRenAnimator {
    /**
     * Called when the set ends or is cancelled on its own, but not after stop, which removes the
     * listener first.
     */
    interface OnFinishListener {
        fun onFinish()
    }

    private var giftImage: AppCompatImageView? = null

    companion object {
        const val HINT_DELAY_MS = 2500L
    }

    private var animationContainer //container for flying gift
            : ConstraintLayout? = null

    private var hintsContainer
            : ConstraintLayout? = null
    private var giftLottieView: DoubleHintsOpenGiftView? = null
    private var pulseAnimator: ValueAnimator? = null
    private var flyOutAnimator: ValueAnimator? = null
    private var animatorSet: AnimatorSet? = null
    var finishListener: OnFinishListener? = null
    /**
     * Held weakly, so this object does not keep the activity alive.
     */
    var activityRef: WeakReference<Activity>? = null

    /**
     * Bind UI elements from the activity.
     */
    fun bindViews(activity: Activity) {
        giftImage = activity.findViewById(R.id.iv_gift)
        animationContainer = activity.findViewById(R.id.cl_double_hints_animation)
        hintsContainer = activity.findViewById(R.id.cl_double_hints)
        giftLottieView = activity.findViewById(R.id.open_gift_lottie_animation)
        activityRef = WeakReference(activity)
    }

    /**
     * Returns false when no set has been built or after stop has cleared it.
     */
    fun isAnimating() = animatorSet?.isRunning ?: false

    fun start() {
        prepare()
        if (pulseAnimator == null) {
            createPulseAnimator()
        }
        if (flyOutAnimator == null) {
            createFlyOutAnimator()
        }
        // Stopping first removes the old set's listeners, so the replaced run does not call
        // onFinish.
        if (isAnimating()) {
            stop()
        }
        animatorSet = AnimatorSet().apply {
            this.removeAllListeners()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    animationContainer?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    giftLottieView?.clearAnimation()
                    animationContainer?.visibility = View.INVISIBLE
                    finishListener?.onFinish()
                    resetHintView()
                }

                override fun onAnimationCancel(animation: Animator) {
                    giftLottieView?.clearAnimation()
                    animationContainer?.visibility = View.INVISIBLE
                    finishListener?.onFinish()
                    resetHintView()
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // The fly-out starts only after the pulse has finished.
        animatorSet?.play(pulseAnimator)?.before(flyOutAnimator)
        animatorSet?.start()
    }

    /**
     * Listeners are removed before cancel; otherwise onAnimationCancel would fire and call
     * onFinish. Clearing the field lets isAnimating report false afterwards.
     */
    fun stop() {
        resetHintView()
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
    }

    fun resetHintView() {
        // Restores full opacity, unit scale and zero translation, undoing the fly-out.
        animationContainer?.apply {
            this.alpha = 1f
            this.scaleX = 1f
            this.scaleY = 1f
            this.translationX = 0f
            this.translationY = 0f
        }
    }

    fun prepare() {}
    fun onStep(step: Int) {}

    fun createFlyOutAnimator() {
        // The value runs from 1 to 0 over 500 ms. Alpha and scale stop at 0.2, so the container
        // ends at 20% size and opacity.
        flyOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            var startX = 0f
            var startY = 0f
            var endX = 0f
            var endY = 0f
            addUpdateListener {
                val fraction = it.animatedValue as Float
                animationContainer?.apply {
                    alpha = fraction.coerceAtLeast(0.2f)
                    this.pivotX = this.width.toFloat() / 2
                    this.pivotY = this.height.toFloat() / 2
                    this.scaleX = fraction.coerceAtLeast(0.2f)
                    this.scaleY = fraction.coerceAtLeast(0.2f)

                    // Zero serves as the unset marker, so both centres are captured on the first
                    // frame. Because the animator is reused, they stay as captured on later
                    // starts.
                    if (startX == 0f && startY == 0f) {
                        startX = this.x + this.width / 2
                        startY = this.y + this.height / 2
                    }
                    if (endX == 0f && endY == 0f) {
                        endX = hintsContainer!!.x + hintsContainer!!.width / 2
                        endY = hintsContainer!!.y + hintsContainer!!.height / 2
                    }

                    // At fraction 1 the offset is 0, and at fraction 0 the container's centre
                    // reaches the hints centre. Example: with startX 540 and endX 200, fraction
                    // 0.5 gives (540 - 200) * (-0.5) = -170.
                    translationX = (startX - endX) * (fraction - 1)
                    translationY = (startY - endY) * (fraction - 1)
                }
            }
        }
        flyOutAnimator?.duration = 500
    }

    fun createPulseAnimator() {
        // Scale dips to 84% twice and returns to full size each time.
        pulseAnimator = ValueAnimator.ofFloat(1f, 0.84f, 1f, 0.84f, 1f).apply {
            addUpdateListener {
                val fraction = it.animatedValue as Float
                animationContainer?.apply {
                    pivotX = width.toFloat() / 2
                    pivotY = height.toFloat() / 2

                    scaleX = fraction
                    scaleY = fraction
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The gift view plays while the container pulses and is cleared when the pulse
                    // ends or is cancelled.
                    giftLottieView?.playAnimation()
                }

                override fun onAnimationEnd(animation: Animator) {
                    giftLottieView?.clearAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {
                    giftLottieView?.clearAnimation()
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.apply {
            // With 2500 ms, the pulse waits 500 ms and then runs for 2000 ms. Adding the 500 ms
            // fly-out, a full run takes about 3 s.
            startDelay = HINT_DELAY_MS / 5
            duration = HINT_DELAY_MS * 4 / 5
        }
    }
}
