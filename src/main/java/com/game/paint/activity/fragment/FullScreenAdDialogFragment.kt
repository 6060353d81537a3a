/*
 * Covers the screen with a non-cancelable dialog while AppForegroundAdManager's interstitial ad is
 * shown, either at splash or when the app returns to the foreground. On view creation it resets
 * the last ad time and starts a 5-second timer that dismisses the dialog no matter what. It then
 * either shows an already loaded ad or starts a load whose onLoaded callback shows it. showAd
 * keeps the ad from being shown twice, and needsAdLoad limits the load or show to one view
 * creation. An ad failure or close dismisses the dialog, pause and resume mark the ad inactive or
 * active, and onDestroy cancels both timers.
 */
package com.game.paint.activity.fragment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.color.by.numbers.focus.color.R
import com.game.paint.ad.AppForegroundAdManager
import com.game.paint.utils.AppLog
import com.lib.ad.controllers.MADAdController

class FullScreenAdDialogFragment : AbstractDialogStyleFragment() {
    /**
     * Set as soon as a show is requested, so a later onLoaded callback does not show the ad a
     * second time.
     */
    private var showAd = false
    private var from: String = ""
    /**
     * Cleared after the first onViewCreated, so recreating the view does not load or show the ad
     * again.
     */
    var needsAdLoad = true
    private var autoDismissTimer: CountDownTimer? = null

    private val adListener = object : MADAdController.AdCallback() {
        override fun onLoaded(ad: Any?) {
            AppLog.debug(TAG, "AdLoaded showAd=$showAd")
            if (!showAd) {
                val adSpace = AppForegroundAdManager.getInterstitialAd()
                // The callback passes itself, so this object's onFailed and onClosed also govern
                // the ad that is shown and dismiss the dialog.
                adSpace?.show(requireActivity(), this, false)

                showAd = true
            }
        }

        override fun onStarted() {
            super.onStarted()
            AppLog.debug(TAG, "AdStart")
        }

        override fun onFailed(message: String?) {
            AppLog.debug(TAG, "AdFailed " + message)
            dismissDialog()
        }


        override fun onClosed() {
            AppLog.debug(TAG, "AdClosed")
            dismissDialog()
        }
    }

    private var intent: Intent? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.activity_fullscreen_ad, container);

        //无标题
        val window = dialog
        if (window != null) {
            if (window.window != null) {
                window.window?.setBackgroundDrawable(ColorDrawable(0))
                window.window?.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }

        return v
    }

    companion object {
        private val TAG = "FullScreenAdPage"
        const val FROM_SPLASH = "Splash"
        const val FROM_APP_FOREGROUND = "appInForegrounded"

        fun newAppForegroundInstance(): FullScreenAdDialogFragment {
            AppLog.debug(TAG, "show AppForegroundedAd")
            val dialog = FullScreenAdDialogFragment()
            // Back presses cannot close the dialog; it ends only through the timer, an ad failure
            // or an ad close.
            dialog.isCancelable = false
            dialog.from = FROM_APP_FOREGROUND
            return dialog
        }

        fun newSplashInstance(intent: Intent?): FullScreenAdDialogFragment {
            AppLog.debug(TAG, "show SplashAd")
            val dialog = FullScreenAdDialogFragment()
            dialog.isCancelable = false
            dialog.intent = intent
            dialog.from = FROM_SPLASH
            return dialog
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled so that onFinish cannot call dismiss after the fragment is destroyed.
        autoDismissTimer?.cancel();
        autoDismissTimer = null
        AppForegroundAdManager.getInterstitialAd()
            ?.cancelLoadTimer()
    }

    override fun onPause() {
        super.onPause()
        // Paired with markActive in onResume, so the ad's active state follows this fragment's
        // visibility.
        AppForegroundAdManager.getInterstitialAd()?.markInactive()
    }

    override fun onResume() {
        super.onResume()
        AppLog.debug(TAG, "onResume")
        AppForegroundAdManager.getInterstitialAd()?.markActive()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppForegroundAdManager.setLastAdTime(-1)
        AppLog.debug(
            TAG,
            "onCreate from=$from"
        )

        // Set timer. Close the dialog after 5 seconds.
        startAutoDismissTimer()

        // The timer already runs in parallel, so the dialog closes after 5000 ms even if the load
        // has not finished.
        if (needsAdLoad) {
            if (!isAdLoaded()) {
                AppLog.debug(TAG, "onCreate load ")
                val adSpace = AppForegroundAdManager.getInterstitialAd()
                adSpace?.load(requireActivity(), adListener)
            } else {
                AppLog.debug(TAG, "onCreate show ")
                // Set before show, so an onLoaded callback that arrives later does nothing.
                showAd = true
                val adSpace = AppForegroundAdManager.getInterstitialAd()
                adSpace?.show(requireActivity(), adListener, false)
            }

            needsAdLoad = false
        }
    }

    private fun dismissDialog() {
        if (isAppForegrounded()) {
            this.dismissAllowingStateLoss()
        } else {
            this.dismissAllowingStateLoss()
        }
    }

    private fun isAdLoaded(): Boolean {
        return AppForegroundAdManager
            .isAdLoaded()
    }

    private fun isAppForegrounded(): Boolean {
        return FROM_APP_FOREGROUND == from
    }

    private fun startAutoDismissTimer() {
        // Cancels any earlier timer so that only one pending dismissal exists.
        autoDismissTimer?.cancel()
        // Runs for 5000 ms and ticks every 500 ms. The ticks do nothing; only onFinish acts.
        autoDismissTimer = object : CountDownTimer(5000, 500) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                AppLog.debug(TAG, "startAdCountDownTimer onFinish")
                // The state-loss variant lets dismissal go ahead even after the host's state is
                // saved, for example while the ad covers the activity.
                this@FullScreenAdDialogFragment.dismissAllowingStateLoss()
            }
        }
        autoDismissTimer?.start();
    }
}
