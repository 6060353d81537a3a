/*
 * Supplies empty versions of all four Animator.AnimatorListener callbacks, so subclasses override
 * only the ones they need.
 */
package app.telnoren

import android.animation.Animator

open class EmptyAnimatorListener: Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
