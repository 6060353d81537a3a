/*
 * Builds one animator that fades a view's alpha from startAlpha up to fully opaque over 300 ms at
 * a constant rate.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeIn @JvmOverloads constructor(private val startAlpha: Float = DEFAULT_ALPHA) : ViewAnimation {

    companion object {
        /**
         * The default of 0 makes the view start fully transparent.
         */
        const val DEFAULT_ALPHA = 0.0F
    }

    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1.0F)
                .apply {
                    duration = 300L
                    interpolator = LinearInterpolator()
                }
        )
    }

}
