/*
 * Reward badge that can pulse in scale, show a count or an infinity sign, show a card count, and
 * load a remote image into its light icon. startAnimation builds one ValueAnimator on first use
 * and restarts it on later calls. CompletionListener resets the scale at each start and runs a
 * callback only when a run ends without being cancelled. showLightState and loadImage switch the
 * icon between the bundled light image and a downloaded one.
 */
package com.game.paint.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.color.by.numbers.focus.color.R
import com.game.paint.utils.NetworkUtils

class RewardNotifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs) {
    private val notifyCountView: AppCompatTextView
    private val lightImageView: AppCompatImageView
    private val cardCountView: AppCompatTextView
    private var animator: ValueAnimator? = null

    /**
     * Tracks cancellation because a cancelled animator also reports an end. The flag stops the
     * callback from running in that case.
     */
    private class CompletionListener(
        private val runnable: Runnable?,
        private val view: RewardNotifyView,
    ) : Animator.AnimatorListener {
        private var cancelled = false

        /**
         * Every start clears the flag, so a restart after a cancel can run the callback again.
         */
        override fun onAnimationStart(p0: Animator) {
            cancelled = false
            view.scaleX = 1f
            view.scaleY = 1f
        }

        override fun onAnimationEnd(p0: Animator) {
            if (!cancelled) runnable?.run()
        }

        override fun onAnimationCancel(p0: Animator) {
            cancelled = true
        }

        override fun onAnimationRepeat(p0: Animator) {
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_reward_notify, this, true)
        notifyCountView = findViewById(R.id.tv_notify_count)
        lightImageView = findViewById(R.id.iv_notify_light)
        cardCountView = findViewById(R.id.tv_card_count)
    }

    fun dismissDelayed(runnable: Runnable? = null) {
        // Posts the runnable after 1000 ms. When the view is not attached, its handler is null and
        // nothing is posted.
        runnable?.let { handler?.postDelayed(it, 1000) }
    }

    fun startAnimation(runnable: Runnable? = null) {
        // Cancelling first makes every call replay the pulse from scale 1. The listener, and the
        // runnable it holds, come from the first call that builds the animator.
        animator?.cancel()
        if (animator == null) {
            // Three pulses up to 1.2 and back over 800 ms, slowing toward the end under the
            // decelerate interpolator.
            animator = ValueAnimator.ofFloat(1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f)
            animator?.addUpdateListener {
                val value = it.animatedValue as Float
                scaleX = value
                scaleY = value
            }
            animator?.addListener(CompletionListener(runnable, this))
            animator?.interpolator = DecelerateInterpolator()
            animator?.duration = 800
        }

        animator?.let {
            if (!it.isRunning) {
                it.start()
            }
        }
    }

    fun loadImage(context: Context, imageUrl: String) {
        // An empty URL changes nothing. Otherwise the count text is hidden, even when there is no
        // network and no image loads.
        if (imageUrl.isNotEmpty()) {
            notifyCountView.isVisible = false
            if (NetworkUtils.isNetworkAvailable(context)) {
                Glide.with(context)
                    .load(imageUrl)
                    .apply(RequestOptions().override(150, 150).fitCenter())
                    .into(lightImageView)
            }
        }
    }

    fun showLightState() {
        notifyCountView.isVisible = true
        cardCountView.isVisible = false
        lightImageView.setImageResource(R.drawable.notify_reward_light)
    }

    fun setCardCountText(buyCardNumber: Int) {
        cardCountView.isVisible = true
        cardCountView.text = "x${buyCardNumber}"
    }

    fun setNotifyCount(count: Int) {
        // Int.MAX_VALUE stands for an unlimited count and is shown as the infinity sign.
        if (count == Int.MAX_VALUE) {
            notifyCountView.text = "\u221e"
        } else {
            notifyCountView.text = context.getString(R.string.add_n, count)
        }
    }
}
