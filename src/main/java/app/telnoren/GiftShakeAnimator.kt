/*
 * Shakes the gift image by rotating it, then schedules another shake ten seconds after each run
 * ends, until stopped. bindActivity must run before start, since it finds the image and builds the
 * animator that start and the delayed runnable both reuse. The stopped flag is checked before
 * rescheduling and again before the delayed restart.
 */
package app.telnoren

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.color.by.numbers.focus.color.R

class GiftShakeAnimator {
    private lateinit var giftImage: AppCompatImageView

    private lateinit var shakeAnimator: ValueAnimator

    private var stopped = false

    private var handler = Handler()

    private var shakeRunnable = Runnable {
        if (!stopped) {
            shakeAnimator.start()
        }
    }

    fun bindActivity(activity: Activity) {
        giftImage = activity.findViewById(R.id.iv_gift)
        // Rotation in degrees goes 0, 10, 0, -10, 0, tilting one way and then the other.
        shakeAnimator = ValueAnimator.ofFloat(0f, 10f, 0f, -10f, 0f).apply {
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                giftImage.rotation = animatedValue

            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!stopped) {
                        handler.postDelayed(shakeRunnable, 10000)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            interpolator = LinearInterpolator()
            // Three repeats give four passes of 300 ms, about 1.2 s of shaking, and onAnimationEnd
            // fires once after the last pass.
            repeatCount = 3
            duration = 300
        }
    }

    fun start() {
        stopped = false
        shakeAnimator.start()
    }

    fun stop() {
        handler.removeCallbacks(shakeRunnable)
        stopped = true
    }
}
