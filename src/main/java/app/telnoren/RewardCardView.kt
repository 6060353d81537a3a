/*
 * Drives a loading card: it fades in its subtitle, placeholder and mask, passes paint progress to
 * the mask, and animates the card to a new size before handing control to a callback. The class is
 * both the holder of these inherited views and their owner, because getLoadingViews returns
 * itself. The LoadingAnimationOwner defaults called through super therefore act on this same
 * object.
 */
package app.telnoren

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.game.paint.data.LoadingAnimationHolder
import com.game.paint.utils.DeviceUtils
import com.game.paint.widget.PaintProgressTarget
import kotlin.math.roundToInt

class RewardCardView : LoadingAnimationHolder(), LoadingAnimationOwner {

    var paintProgress = 0
    var activityAttached = false

    init {
        autoPlay = false
    }

    /**
     * The three views fade from transparent to opaque together, over 300 ms after a 400 ms delay.
     * Views that are null are skipped.
     */
    fun fadeInViews() {
        subtitleText?.let {
            ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).apply {
                startDelay = 400
                duration = 300
                start()
            }
        }

        placeholderView?.let {
            ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).apply {
                startDelay = 400
                duration = 300
                start()
            }
        }

        maskView?.let {
            ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).apply {
                startDelay = 400
                duration = 300
                start()
            }
        }
    }

    @SuppressLint("Recycle")
    fun resizeCard(
        mode: Int,
        displayMetrics: DisplayMetrics,
        block: () -> Unit
    ) {
        onStop()
        maskView?.visibility = View.GONE
        placeholderView?.visibility = View.GONE

        val transition = ChangeBounds()
        transition.duration = 400
        transition.interpolator = LinearInterpolator()
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            override fun onTransitionEnd(transition: Transition) {
                loadingView?.visibility = View.GONE
                cardView?.visibility = View.GONE
                cardView?.transitionName = ""

                block()
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }
        })
        // Must come before the layoutParams change below, so ChangeBounds records the starting
        // bounds to animate from.
        TransitionManager.beginDelayedTransition(cardView as ViewGroup, transition)

        // Mode 1 gives a tall card 80% of the screen width; any other mode gives a square the full
        // screen width. Example: a width of 1080 px gives 864 x 1619, since 864 * 1.873913 is
        // about 1619.06 and toInt truncates.
        val layoutParams: ConstraintLayout.LayoutParams = if (mode == 1) {
            val width: Float = displayMetrics.widthPixels * 0.8f
            val height = (width * 1.873913f)

            ConstraintLayout.LayoutParams(width.toInt(), height.toInt())
        } else {
            ConstraintLayout.LayoutParams(
                displayMetrics.widthPixels,
                displayMetrics.widthPixels
            )
        }

        // Constraining all four sides to the parent centres the card.
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

        // Only near-square screens get the 70 dp bottom margin. For example, 1440/1200 = 1.2
        // qualifies, while 2340/1080 is about 2.17 and does not. Both ends of the range are
        // inclusive.
        val aspectRatio: Float = displayMetrics.heightPixels.toFloat() / displayMetrics.widthPixels
        if (aspectRatio in 1.0f..1.3f) {
            layoutParams.bottomMargin = DeviceUtils.dpToPx(70.0f).roundToInt()
        }

        cardView?.layoutParams = layoutParams
        cardView?.requestLayout()
    }

    @SuppressLint("SetTextI18n")
    override fun setTitle(title: String) {
        // An empty title leaves the current subtitle text in place.
        if (title != "") {
            subtitleText?.text = title
        }
    }

    override fun setProgress(progress: Int) {
        // A value of 100 is dropped entirely, so paintProgress keeps the last lower value, and
        // neither the owner default nor the mask sees 100.
        if (progress == 100) {
            return
        }
        paintProgress = progress
        super<LoadingAnimationOwner>.setProgress(progress)
        // The mask is updated only if it implements PaintProgressTarget.
        val maybeSetPaintProgress = maskView as? PaintProgressTarget
        maybeSetPaintProgress?.setPaintProgress(progress)
    }

    override fun setupViews(activity: Activity) {
        super<LoadingAnimationOwner>.setupViews(activity)
        activityAttached = true
    }

    /**
     * resizeCard calls this, so the mask is hidden whenever loading stops.
     */
    override fun onStop() {
        super<LoadingAnimationOwner>.onStop()
        maskView?.visibility = View.GONE
    }

    override fun getLoadingViews() = this
}
