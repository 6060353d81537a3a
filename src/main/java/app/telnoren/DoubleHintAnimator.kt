/*
 * Runs a repeating pulse on a hint container and plays an optional Lottie mask over it. bindViews
 * must be called first, since it builds the pulse animator and finds the views; start then shows
 * the container and starts both animations. Each pulse run scales the container 1 to 1.1 and back,
 * four times. When a run ends, the pulse restarts through a Handler after a one-second pause until
 * stop sets the stopped flag and removes any pending restart.
 */
package app.telnoren

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.color.by.numbers.focus.color.R

class DoubleHintAnimator {

    private lateinit var container: ConstraintLayout
    private var maskAnimation: LottieAnimationView? = null
    private lateinit var pulseAnimator: ValueAnimator
    private var stopped = false
    private val handler: Handler = Handler()
    /**
     * The stopped check is repeated here because stop may come between posting and running.
     */
    private val repeatRunnable: Runnable = Runnable {
        if (!stopped) {
            pulseAnimator.start()
        }
    }

    fun bindViews(activity: Activity) {
        container = activity.findViewById(R.id.cl_double_hints)
        // The mask view is looked up by resource name at runtime and kept nullable, so every use
        // of it is null-safe.
        maskAnimation = activity.findViewById<LottieAnimationView?>(
            activity.resources.getIdentifier("lottie_double_hint_mask", "id", activity.packageName)
        )
        pulseAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
            addUpdateListener { valueAnimator: ValueAnimator ->
                val scaleFactor = valueAnimator.animatedValue as Float
                container.pivotX = container.width / 2f
                container.pivotY = container.height / 2f
                container.scaleX = scaleFactor
                container.scaleY = scaleFactor
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    if (!stopped) {
                        // Posts the restart instead of starting the pulse directly, which leaves a
                        // 1000 ms pause between runs; this needs the Handler's thread to have a
                        // Looper.
                        handler.postDelayed(repeatRunnable, 1000L)
                    }
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })

            // repeatCount 3 means four plays of 500 ms each, so each pulse run takes about 2
            // seconds.
            repeatCount = 3
            duration = 500
        }

    }




    fun start() {
        stopped = false
        container.visibility = View.VISIBLE
        pulseAnimator.start()
        maskAnimation?.playAnimation()
    }

    /**
     * The pending restart is removed first, and the flag stops a run that is still playing from
     * scheduling another.
     */
    fun stop() {
        handler.removeCallbacks(repeatRunnable)
        stopped = true
        maskAnimation?.cancelAnimation()
    }


    companion object {
        const val SPIN_DELAY_MS = 2500L
    }

}
