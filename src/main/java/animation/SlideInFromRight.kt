/*
 * Slides a view in from the right over 400 ms: translationX goes from the root view's width to 0,
 * easing out.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInFromRight : ViewAnimation {

    override fun createAnimators(view: View): Array<Animator> {
        // The width is read now, so a root view not yet laid out gives 0 and no visible slide.
        return arrayOf(
            ObjectAnimator
                .ofFloat(view, "translationX", view.rootView.width.toFloat(), 0.0f)
                .apply {
                    duration = 400L
                    interpolator = DecelerateInterpolator(1.8F)
                }
        )
    }

}
