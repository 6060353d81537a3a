/*
 * Shows a non-cancelable dialog while a rewarded ad loads, and asks a RewardAdListener every half
 * second, for up to ten seconds, whether the ad can be shown. onStart starts the countdown timer
 * and onStop cancels it. On each tick, a ready ad switches the views to the done state and reports
 * success; otherwise the tick shows the seconds left. If time runs out with no ready ad, it
 * reports failure, may show a toast, dismisses and notifies the listener. The launch argument
 * chooses the layout and the analytics event names.
 */
package com.game.paint.activity.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.color.by.numbers.focus.color.R
import com.game.paint.BuildConfig
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.AppLog
import com.game.paint.utils.ToastUtils

class RewardAdLoadingDialogFragment : AbstractDialogStyleFragment() {

    companion object {

        /**
         * Shared by every instance, set after show() and cleared in onDismiss; it is a plain flag
         * with no count, so if two instances are shown the first dismissal already makes isShowing
         * return false.
         */
        private var showing = false

        /**
         * Key under which newInstance stores the caller's source; the next two constants are the
         * recognised source values, and any other value falls back to the unlock layout and sends
         * no analytics events.
         */
        const val KEY_TASK_PREVIEW = "app_task_preview"
        const val KEY_UNLOCK_PICS = "app_unlock_pics"
        const val KEY_GET_HINT_WHEN_PAINTING = "app_get_hint_when_painting"
        /**
         * With a 10000 ms total and a 500 ms interval the timer ticks about twenty times; the
         * warning step can only fire once the remaining time drops below 5000 ms.
         */
        const val AUTO_CLOSE_DELAY_MS = 10_000L
        const val TICK_WARNING_MS = 5_000L

        fun isShowing(): Boolean = showing

        fun newInstance(from: String): RewardAdLoadingDialogFragment {
            val rewardAdLoadingDialogFragment = RewardAdLoadingDialogFragment()
            // Not cancelable, so back presses and outside taps do not dismiss the dialog; it
            // closes through its own buttons, the timer or an outside dismiss call.
            rewardAdLoadingDialogFragment.setCancelable(false)
            rewardAdLoadingDialogFragment.arguments = Bundle().apply {
                putString(KEY_TASK_PREVIEW, from)
            }
            return rewardAdLoadingDialogFragment
        }
    }

    /**
     * Host callbacks: the timer polls tryShowAd, the watch click calls showAd, and onStart calls
     * setLoading(false); canClose defaults to false and the other default methods do nothing.
     */
    interface RewardAdListener {

        /**
         * 可以显示广告？
         * @param force 是否强制显示
         */
        fun tryShowAd(force: Boolean): Boolean

        /** 显示广告 */
        fun showAd(force: Boolean)

        /** 是否可以关闭对话框？ */
        fun canClose(): Boolean = false

        /** 触发关闭对话框事件 */
        fun onClosed() {}

        /** 触发设置对话框的 loading 是否显示事件 */
        fun setLoading(loading: Boolean)

        fun onRewardEarned() {}

        fun onAdFailed(canShowToast: Boolean) {}

        fun onAdCompleted() {}

        fun onAdDismissed(){}
    }

    /**
     * Null when no arguments were set; null and unknown values take the else branch of every when
     * below.
     */
    val taskPreview: String?
        get() = arguments?.getString(KEY_TASK_PREVIEW)

    /**
     * Assigned in onViewCreated, which runs before onStart starts the timer that writes to these
     * views.
     */
    lateinit var tvLoadingCountdown: AppCompatTextView
    lateinit var ivLoadingDone: AppCompatImageView
    var tvTitle: AppCompatTextView? = null
    lateinit var ivClose: AppCompatImageView
    var ivRewardButton: AppCompatImageView? = null
    var ivWatchProgress: View? = null
    var tvWatchAd: AppCompatTextView? = null
    var clWatch: View? = null
    var ivWatch: AppCompatImageView? = null
    var tvWatch: AppCompatTextView? = null
    var ivRewardBanner: AppCompatTextView? = null
    var clIapPrimary: ViewGroup? = null
    var clIapSecondary: ConstraintLayout? = null
    var btnDone: View? = null
    var btnPurchase: ConstraintLayout? = null
    var btnPurchaseAlt: AppCompatTextView? = null
    var listener: RewardAdListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        styleWindow()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The hint source gets the hint layout; the unlock source and every other value, null
        // included, get the unlock layout.
        return inflater.inflate(
            when (taskPreview) {
                KEY_UNLOCK_PICS -> R.layout.dialog_reward_loading_unlock
                KEY_GET_HINT_WHEN_PAINTING -> R.layout.dialog_reward_loading_hint
                else -> R.layout.dialog_reward_loading_unlock
            }, container
        ).apply {
            // A transparent background and no title leave only the inflated layout visible in the
            // dialog window.
            dialog?.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }

    override fun onStart() {
        super.onStart()
        listener?.setLoading(false)
        // CountDownTimer.start restarts from the full duration, so coming back from the background
        // gives a fresh ten seconds; warningShown keeps its earlier value.
        countdownTimer.start()
    }

    override fun onStop() {
        super.onStop()
        // Stops ticks while the dialog is not visible, so no countdown callback updates views or
        // reports events in the background.
        countdownTimer.cancel()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = activity ?: return

        tvLoadingCountdown = view.findViewById(R.id.tv_loading_countdown)
        ivLoadingDone = view.findViewById(R.id.iv_loading_done)
        tvTitle = view.findViewById(R.id.tv_title)
        ivClose = view.findViewById(R.id.iv_close)
        // Closing reports "cancel" and dismisses without calling any listener method.
        ivClose.setOnClickListener {
            reportClick("cancel")
            dismissAllowingStateLoss()
        }
        tvWatchAd = view.findViewById(R.id.tv_watch_ad)
        clWatch = view.findViewById(R.id.cl_watch)
        // updateCountdown disables this view while waiting and showLoadingDone enables it again. A
        // forced showAd(true) is tried only when tryShowAd(false) fails and isRewardWatchEnabled
        // is true. The dialog dismisses on every click, even when no ad is shown.
        clWatch?.setOnClickListener {
            when (taskPreview) {
                KEY_UNLOCK_PICS -> reportClick("unlock")
                KEY_GET_HINT_WHEN_PAINTING -> reportClick("video")
                else -> reportClick("watch")
            }
            AppLog.debug("tag_ad", "clWatch setOnClickListener $listener")
            listener?.run {
                if (tryShowAd(false)) {
                    showAd(false)
                } else if (isRewardWatchEnabled()) {
                    showAd(true)
                }
            }
            dismissAllowingStateLoss()
        }
        ivWatch = view.findViewById(R.id.iv_watch)
        ivWatchProgress = view.findViewById(R.id.iv_watch_progress)
        tvWatch = view.findViewById(R.id.tv_watch)
        btnDone?.setOnClickListener {
            listener?.run {
                // canClose defaults to false, so onClosed runs only if the host overrides it;
                // isAdded skips the dismiss when the fragment has already been removed.
                if (canClose()) {
                    listener?.onClosed()
                    if (isAdded) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        btnPurchase?.setOnClickListener { reportClick("purchase") }
        btnPurchaseAlt?.setOnClickListener { reportClick("purchase") }
        ivRewardBanner?.isVisible = false
        // The primary purchase area needs billing enabled and the new event tab off, while the
        // secondary one only needs billing enabled.
        clIapPrimary?.isVisible = !BuildConfig.disableIAB && !BuildConfig.enableNewEventTab
        clIapSecondary?.isVisible = !BuildConfig.disableIAB
        ivRewardButton?.setImageResource(R.drawable.img_reward_ad_btn_disable)
        tvWatchAd?.setTextColor(
            ContextCompat.getColorStateList(
                context, R.color.reward_loading_dialog_watch_ad_standalone_text_color
            )
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        showing = true
    }

    fun isRewardWatchEnabled(): Boolean = false

    /**
     * A null listener counts as false. The normal tryShowAd(false) is asked first; the forced
     * tryShowAd(true) is asked only when isRewardWatchEnabled is true and aboveWarning, which the
     * timer passes as warningShown.
     */
    private fun canShowReward(aboveWarning: Boolean): Boolean {
        return listener?.run { tryShowAd(false) } == true || (isRewardWatchEnabled() && aboveWarning && listener?.run { tryShowAd(true) } == true)
    }

    /** 处理定时任务 基于UI线程执行 */
    private val countdownTimer: CountDownTimer =
        object : CountDownTimer(AUTO_CLOSE_DELAY_MS, 500L) {

            // Flips once, when the remaining time drops below TICK_WARNING_MS; it then lets
            // canShowReward try the forced path and tells the host to show loading.
            private var warningShown = false

            override fun onTick(millisUntilFinished: Long) {
                // CountDownTimer calls onTick at once on start. A paused dialog keeps counting and
                // never switches to ready. On success, cancel() stops the timer, so onFinish does
                // not run.
                if (isResumed && canShowReward(warningShown)) {
                    showLoadingDone(true)
                    reportShowSucceeded()
                    cancel()
                } else {
                    if (isRewardWatchEnabled() && !warningShown
                        && millisUntilFinished < TICK_WARNING_MS
                    ) {
                        warningShown = true
                        listener?.setLoading(true)
                    }
                    // Integer division truncates, so 9999 ms shows 9 and 4999 ms shows 4.
                    updateCountdown((millisUntilFinished / 1_000).toInt())
                }
            }

            override fun onFinish() {
                // With no activity, or when not resumed, onFinish returns without reporting
                // failure and the dialog stays open.
                val context = activity ?: return
                if (!isResumed) return
                // The last check gives the ad one more chance after the final tick.
                if (canShowReward(warningShown))
                    showLoadingDone(true).also { reportShowSucceeded() }
                else {
                    // The failure toast is skipped for the unlock source. The steps run in this
                    // order: report failure, dismiss, then onAdFailed.
                    if (taskPreview != KEY_UNLOCK_PICS) // 解锁任务不需要弹失败的toast
                        ToastUtils.makeText(context, R.string.toast_message_unlock_fail_try_again, 0).show()
                    EventReporter.sendEvent(
                        "ErrorMessage_onCreate",
                        Bundle().apply { putString("type", "Ad is not ready") })
                    reportShowFailed()
                    dismissAllowingStateLoss()
                    listener?.onAdFailed(canShowToast = true)
                }
                cancel()
            }
        }

    /**
     * Waiting state: shows the whole seconds left, disables the watch controls and shows the
     * progress view in place of the watch icon.
     */
    private fun updateCountdown(countdownValue: Int) {
        tvLoadingCountdown.text = countdownValue.toString()
        tvLoadingCountdown.isVisible = true
        ivLoadingDone.isVisible = true
        ivRewardButton?.isEnabled = false
        tvWatchAd?.isEnabled = false
        clWatch?.isEnabled = false
        ivWatch?.isEnabled = false
        ivWatch?.isVisible = false
        ivWatchProgress?.isVisible = true
        tvWatch?.isEnabled = false
    }

    /**
     * Ready state, the reverse of updateCountdown. isInvisible keeps the countdown's space in the
     * layout. The image depends on the source and isDone, and both callers here pass true.
     */
    private fun showLoadingDone(isDone: Boolean = false) {
        tvLoadingCountdown.isInvisible = true
        ivLoadingDone.isVisible = true
        if (taskPreview == KEY_UNLOCK_PICS) {
            if (isDone)
                ivLoadingDone.setImageResource(R.drawable.img_reward_loading_dialog_done)
            else
                ivLoadingDone.setImageResource(R.drawable.img_reward_loading_dialog_unlock)
        } else {
            if (isDone)
                ivLoadingDone.setImageResource(R.drawable.img_reward_loading_dialog_done_hint)
            else
                ivLoadingDone.setImageResource(R.drawable.img_reward_loading_dialog_hint_unlock)
        }
        ivRewardButton?.isEnabled = true
        tvWatchAd?.isEnabled = true
        clWatch?.isEnabled = true
        ivWatch?.isEnabled = true
        ivWatch?.isVisible = true
        ivWatchProgress?.isVisible = false
        tvWatch?.isEnabled = true
    }

    /**
     * The event name and the parameter key both depend on the source; for example, the hint source
     * with "cancel" sends key "btn_text" with value "cancel". Other sources give an empty name, so
     * nothing is sent.
     */
    private fun reportClick(event: String) {
        AppLog.debug("tag_ad", "reportClick $event")
        val eventName = when (taskPreview) {
            KEY_UNLOCK_PICS -> "RewardVideo_Window_onClick"
            KEY_GET_HINT_WHEN_PAINTING -> "PaintingTaskActivity_HintWindow_onClick"
            else -> ""
        }
        val typeName = when (taskPreview) {
            KEY_UNLOCK_PICS -> "btn"
            KEY_GET_HINT_WHEN_PAINTING -> "btn_text"
            else -> ""
        }
        if (!eventName.isNullOrEmpty()) {
            EventReporter.sendEvent(eventName, Bundle().apply {
                putString(typeName, event)
            })
        }
    }

    private fun reportShowFailed() {
        reportShowResult(false)
    }

    /**
     * Sends one event whose "result" is "success" or "fail", named after the source; unknown
     * sources send nothing.
     */
    private fun reportShowResult(isSucceeded: Boolean) {
        val eventName = when (taskPreview) {
            KEY_UNLOCK_PICS -> "RewardVideo_Window_show"
            KEY_GET_HINT_WHEN_PAINTING -> "PaintingTaskActivity_HintWindow_onCreate"
            else -> ""
        }
        if (!eventName.isNullOrEmpty()) {
            EventReporter.sendEvent(eventName, Bundle().apply {
                putString("result", if (isSucceeded) "success" else "fail")
            })
        }
    }

    private fun reportShowSucceeded() {
        reportShowResult(true)
    }
}
