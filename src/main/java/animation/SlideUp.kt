/*
 * Slides a view up into place over 400 ms by animating translationY from its measured height to 0,
 * easing out.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideUp : ViewAnimation {

    override fun createAnimators(view: View): Array<Animator> {
        // measuredHeight is read now; an unmeasured view gives 0 and does not move.
        return arrayOf(
            ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0.0F)
                .apply {
                    duration = 400L
                    interpolator = DecelerateInterpolator(1.3F)
                }
        )
    }

}
