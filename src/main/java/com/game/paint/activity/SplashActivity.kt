/*
 * Runs the launch screen, which records the launch, gathers ad consent and preloads an
 * interstitial. On each start it runs a countdown that either shows a full-screen splash ad or
 * opens HomeActivity. Remote config supplies the timings and whether the ad is enabled. Dismissing
 * the ad dialog is what leads on to HomeActivity. If the application already reports a visible
 * activity, HomeActivity opens at once.
 */
package com.game.paint.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.color.by.numbers.focus.color.R
import com.game.paint.GameApplication
import com.game.paint.ad.AppForegroundAdManager
import com.game.paint.ad.GoogleConsentManager
import com.game.paint.activity.fragment.DialogListener
import com.game.paint.activity.fragment.FullScreenAdDialogFragment
import com.game.paint.config.FirebaseRemoteConfigManager
import com.game.paint.manager.SaveGameDataManager
import com.game.paint.utils.AppLog
import com.game.paint.utils.AppStats
import com.game.paint.utils.SharedPrefsStore
import com.google.android.ump.FormError
import me.jessyan.autosize.internal.CancelAdapt

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseThemeActivity(), CancelAdapt {
    private val tag = "SplashPage"
    /**
     * Set before the dialog is shown and never reset, so later calls from the timer or a restart
     * return early.
     */
    private var adShown = false
    private var countDownTimer: CountDownTimer? = null

    private fun gotoMain() {
        AppLog.debug(tag, "gotoMain")
        // The launch intent's extras are copied onward so whatever started the app reaches
        // HomeActivity, with page 0 requested on top of them.
        val intent = HomeActivity.createIntent(this).putExtras(getIntent())
        intent.putExtra(HomeActivity.KEY_MOVE_TO_PAGE, 0)
        startActivity(intent)
        finish()
    }

    private fun showSplashAd() {
        AppLog.debug(tag, "showSplashAd showFullScreenAdDialog=${adShown}")
        if (adShown) {
            return
        }
        val dialog = FullScreenAdDialogFragment.newSplashInstance(intent)
        dialog.dismissCallback = object : DialogListener {
            override fun onDialogDismissed(dialog: Dialog?) {
                gotoMain()
            }
        }
        adShown = true
        dialog.show(supportFragmentManager, "splash_fullscreen_ad")
    }

    private fun startAdCountdown() {
        val remoteConfigManager = FirebaseRemoteConfigManager.getInstance()
        val splashEndTime = remoteConfigManager.getSplashEndTime()
        // The show time can never exceed the total time. For example, end 3000 and show 5000 give
        // 3000, so onTick's threshold becomes 0 and onFinish decides.
        val splashShowTime = remoteConfigManager.getSplashShowTime().coerceAtMost(splashEndTime)
        val isAdEnabled = remoteConfigManager.isSplashAdEnabled()
        // Because of the short-circuit &&, tryShowAd is called only when the splash ad is enabled.
        val adReady = isAdEnabled && AppForegroundAdManager.tryShowAd(true)
        if (adReady && AppForegroundAdManager.isAdLoaded()) {
            showSplashAd()
        }

        // onStart runs again whenever the activity returns to view, so any earlier timer is
        // cancelled before a new one replaces it.
        countDownTimer?.cancel()
        countDownTimer = SplashCountdownTimer(splashEndTime, splashShowTime, isAdEnabled, adReady)
        countDownTimer?.start()
    }

    /**
     * Back presses are ignored so the user cannot leave the splash before it routes on.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the AndroidX library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        val gameApplication = GameApplication.getInstance()
        // When an activity of the app is already visible, the splash skips its layout and setup
        // and forwards straight to HomeActivity.
        if (gameApplication.isActivityVisible()) {
            gotoMain()
            return
        }
        setContentView(R.layout.activity_splash)

        SharedPrefsStore.putLong(
            this,
            "PalGames_prefAppLastLaunchTimestamp",
            System.currentTimeMillis()
        )
        AppStats.recordLaunch()
        SaveGameDataManager.checkDeviceInfoForActivity(
            this,
            "app_type_shared_preference"
        )

        // Consent is asked (UMP) before the first ad is requested.
        GoogleConsentManager.initialize(this)
        GoogleConsentManager.requestConsentUpdate(this, object : GoogleConsentManager.OnConsentGatheringCompleteListener {
            override fun onComplete(error: FormError?) {
                val interstitialAd = AppForegroundAdManager.getInterstitialAd()
                // Only the consent state decides whether the interstitial is loaded, and the
                // FormError itself is not read.
                if (GoogleConsentManager.canRequestAds() && interstitialAd != null && !interstitialAd.isLoaded()) {
                    AppForegroundAdManager.getInterstitialAd()?.load(this@SplashActivity, null)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onStart() {
        super.onStart()
        startAdCountdown()
    }

    inner class SplashCountdownTimer(
        private val totalTime: Long,
        private val showTime: Long,
        private val isAdEnabled: Boolean,
        private val adReady: Boolean
    ) : CountDownTimer(totalTime, 500) {
        override fun onFinish() {
            AppLog.debug(tag, "startActivityADControl onFinish")
            // Unlike onTick, this path also requires the ad to be loaded by now, and otherwise
            // falls back to HomeActivity.
            if (isAdEnabled && adReady && AppForegroundAdManager.isAdLoaded()) {
                showSplashAd()
            } else {
                gotoMain()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // For example, a total of 5000 ms and a show time of 3000 ms fire on the first tick
            // with 2000 ms or less left, about 3 s in. The 500 ms interval can make this up to
            // half a second late.
            if (millisUntilFinished <= (totalTime - showTime)) {
                AppLog.debug(tag, "startActivityADControl diffTime end")
                if (isAdEnabled && adReady) {
                    showSplashAd()
                } else {
                    gotoMain()
                }
                // Cancelling stops further ticks and onFinish, so the branch above runs once.
                countDownTimer?.cancel()
            }
        }
    }
}
