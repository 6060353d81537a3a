/*
 * Plays a one-shot award sequence on views found in an Activity: a card panel flies in from the
 * gift icon, a background image spins, then the panel flies out toward another container and is
 * hidden. bindViews must run before play, because the lateinit views and count texts are set
 * there. play chains three ValueAnimators through end listeners: fly-in (500 ms), spin (500 ms
 * delay plus SPIN_DURATION_MS), and fly-out (500 ms). The cancelled flag is checked only when
 * fly-in and spin end. The optional listener is told when the sequence stops, either after fly-out
 * or early after a cancel.
 */
package app.telnoren

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.color.by.numbers.focus.color.R
import java.lang.ref.WeakReference

class CardAwardAnimator {

    /**
     * Weak so this helper does not keep the Activity alive; it is set in bindViews and nothing in
     * this class reads it back.
     */
    var activityRef: WeakReference<Activity>? = null

    /**
     * 卡牌信息界面容器
     */
    private lateinit var container: ConstraintLayout

    /**
     * 现在获取的卡牌数量
     */
    private lateinit var countTipText: AppCompatTextView

    /**
     * 获取的卡牌数量
     */
    private lateinit var eventCountText: AppCompatTextView

    /**
     * 飞出动画的目标容器
     */
    private lateinit var targetContainer: ConstraintLayout

    private lateinit var bgImage: AppCompatImageView

    /**
     * 飞入动画的起点位置取自此按钮
     */
    private lateinit var giftImage: AppCompatImageView

    /**
     * Set by cancel and cleared by play; read only when the fly-in and spin stages end, so a
     * cancel during fly-out lets that stage run to its end.
     */
    private var cancelled = false


    /**
     * Must be called before play or cancel-sensitive stages, since every lateinit view used by the
     * animators is assigned here; a missing id would fail at the first access.
     */
    fun bindViews(activity: Activity, count: Int) {
        giftImage = activity.findViewById(R.id.iv_gift)
        container = activity.findViewById(R.id.cl_card_award_animation)
        targetContainer = activity.findViewById<ConstraintLayout>(R.id.cl_card_award)
        bgImage = activity.findViewById(R.id.iv_bg)
        eventCountText = activity.findViewById(R.id.tv_card_event_count)
        countTipText = activity.findViewById<AppCompatTextView>(R.id.tv_card_count_tip)
        // Both labels show the same count with an "x" prefix, e.g. count 3 gives "x3".
        eventCountText.text = "x$count"
        countTipText.text = "x$count"
        activityRef = WeakReference(activity)
    }

    fun play() {
        // Clearing the flag first lets a previously cancelled instance be played again.
        cancelled = false
        reset()
        /**
         * 飞入动画
         */
        val flyInAnimator = ValueAnimator.ofFloat(0f, 1f)

        /**
         * 自转动画
         */
        val spinAnimator = ValueAnimator.ofFloat(0f, 360f)

        /**
         * 飞出动画
         */
        val flyOutAnimator = ValueAnimator.ofFloat(1f, 0f)

        spinAnimator.interpolator = LinearInterpolator()

        // Shown before the first frame so the fly-in scale and translation are visible; only the
        // fly-out end listener sets it back to GONE.
        container.visibility = View.VISIBLE
        val spinDuration = SPIN_DURATION_MS
        /**
         * 第一段动画执行完毕之后，执行第二段动画
         */
        flyInAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationStart(animation: Animator) = Unit
            // On cancel this stage calls onFinish instead of starting the spin, so the fly-out is
            // skipped.
            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) {
                    spinAnimator.start()
                } else {
                    listener?.onFinish()
                }
            }
        })
        flyInAnimator.duration = 500

        var flyInSourceX = 0f
        var flyInSourceY = 0f
        var flyInTargetX = 0f
        var flyInTargetY = 0f

        /**
         * 飞进动画具体执行代码
         */
        flyInAnimator.addUpdateListener {
            val progress = it.animatedValue as Float
            // Opacity and scale follow progress but never drop below 0.2, so at progress 0.1 both
            // are 0.2 and the panel is never fully invisible or collapsed.
            container.alpha = progress.coerceAtLeast(0.2f)

            /**
             * 以中心为原点缩放
             */
            container.pivotX = container.width / 2f
            container.pivotY = container.height / 2f
            container.scaleX = progress.coerceAtLeast(0.2f)
            container.scaleY = progress.coerceAtLeast(0.2f)

            // Centers are captured lazily on the first frame where they are still (0, 0), because
            // widths and positions are only known after layout; if the computed center is itself
            // (0, 0) it is retried on the next frame.
            if (flyInSourceX == 0f && flyInSourceY == 0f) {
                flyInSourceX = giftImage.x + giftImage.width / 2
                flyInSourceY = giftImage.y + giftImage.height / 2
            }

            if (flyInTargetX == 0f && flyInTargetY == 0f) {
                flyInTargetX = container.x + container.width / 2
                flyInTargetY = container.y + container.height / 2
            }


            // Translation is applied only once all four coordinates are non-zero, so frames before
            // layout leave the panel in place.
            if (flyInSourceX != 0f && flyInSourceY != 0f && flyInTargetX != 0f && flyInTargetY != 0f) {
                // The offset starts at twice the source-to-target distance and shrinks to zero;
                // with a source center x of 100 and a target x of 400, progress 0 gives -600,
                // progress 0.5 gives -300 and progress 1 gives 0.
                container.translationX = (flyInSourceX - flyInTargetX) * (1 - progress) * 2
                container.translationY = (flyInSourceY - flyInTargetY) * (1 - progress) * 2

            }

        }


        spinAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) {
                    flyOutAnimator.start()
                } else {
                    listener?.onFinish()
                }
            }

            override fun onAnimationStart(animation: Animator) = Unit
            // A cancelled spin reports completion directly; onAnimationEnd also runs after a
            // cancel, so it can report a second time.
            override fun onAnimationCancel(animation: Animator) {
                listener?.onFinish()
            }

            override fun onAnimationRepeat(animation: Animator) = Unit

        })
        /**
         * 自转延迟与时长
         */
        spinAnimator.startDelay = 500
        // The spin waits 500 ms after fly-in ends and then lasts 2500 ms, so the full sequence
        // takes about 4000 ms.
        spinAnimator.duration = spinDuration
        spinAnimator.addUpdateListener {
            val progress = it.animatedValue as Float
            // With the linear interpolator the image turns at a constant rate, from 0 to 360
            // degrees.
            bgImage.rotation = progress
        }


        var flyOutSourceX = 0f
        var flyOutSourceY = 0f
        var flyOutTargetX = 0f
        var flyOutTargetY = 0f

        flyOutAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // The panel is hidden before the listener is told, so the listener sees the final
                // state.
                container.visibility = View.GONE
                listener?.onFinish()
            }

            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationStart(animation: Animator) = Unit

        })
        flyOutAnimator.addUpdateListener {
            val progress = it.animatedValue as Float
            container.alpha = progress.coerceAtLeast(0.2f)

            /**
             * 以中心为原点缩放
             */
            container.pivotX = container.width / 2f
            container.pivotY = container.height / 2f
            container.scaleX = progress.coerceAtLeast(0.2f)
            container.scaleY = progress.coerceAtLeast(0.2f)


            // The fly-out source is taken on the first frame; fly-in ended at progress 1 with zero
            // translation, so this is the panel's resting center.
            if (flyOutSourceX == 0f && flyOutSourceY == 0f) {
                flyOutSourceX = container.x + container.width / 2
                flyOutSourceY = container.y + container.height / 2
            }

            if (flyOutTargetX == 0f && flyOutTargetY == 0f) {
                flyOutTargetX = targetContainer.x + targetContainer.width / 2
                flyOutTargetY = targetContainer.y + targetContainer.height / 2
            }


            // As progress falls from 1 to 0, the offset grows from 0 to the target-minus-source
            // distance; with a source x of 400 and a target x of 900, progress 0.5 gives 250 and
            // progress 0 gives 500, which puts the panel center on the target center.
            container.translationX =
                (flyOutSourceX - flyOutTargetX) * (progress - 1)
            container.translationY =
                (flyOutSourceY - flyOutTargetY) * (progress - 1)

        }
        flyOutAnimator.duration = 500
        // Only fly-in is started here; the spin and fly-out are started from the previous stage's
        // end listener.
        flyInAnimator.start()


    }

    fun reset() {

    }

    /**
     * Only sets the flag; running animators are not stopped, so the sequence ends after the
     * current fly-in or spin stage.
     */
    fun cancel() {
        cancelled = true
    }

    /**
     * Read when a stage ends, so it can be set or replaced while the sequence is running.
     */
    var listener: FinishListener? = null

    interface FinishListener {
        fun onFinish()
    }


    companion object {
        const val SPIN_DURATION_MS = 2500L
    }

}
