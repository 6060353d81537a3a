/*
 * Builds two animators that scale a view's width and height from startScale up to full size over
 * 300 ms, easing out toward the end.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleIn @JvmOverloads constructor(private val startScale: Float = DEFAULT_SCALE) : ViewAnimation {

    companion object {
        /**
         * With the default, each axis starts at half size; a start value above 1 would shrink the
         * view down to its normal size instead.
         */
        const val DEFAULT_SCALE = 0.5F
    }

    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "scaleX", startScale, 1.0F)
                .apply {
                    duration = 300L
                    interpolator = DecelerateInterpolator()
                },
            ObjectAnimator.ofFloat(view, "scaleY", startScale, 1.0F)
                .apply {
                    duration = 300L
                    interpolator = DecelerateInterpolator()
                }
        )
    }

}
