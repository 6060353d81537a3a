/*
 * Wraps a single AdMob rewarded ad for the overlay ad framework. It can preload and cache the ad,
 * load it on demand, or load and show in one step, then passes full-screen, paid and reward events
 * to the caller's callback. The cached rewardedAd is the shared state: prepare and load fill it,
 * isLoaded reads it, and dismissal, show failure, load failure and release clear it. Base-class
 * hooks such as onLoaded, onLoadFailed, onShown, onClosed and showIfAutoShow are called at the
 * matching points. Log labels join config?.adName as text, so a null config prints "null".
 */
package com.game.paint.ad

import adspace.OverlayAdUnit
import android.app.Activity
import android.content.Context
import android.util.Log
import com.game.paint.GameApplication
import com.game.paint.tracking.MediaBuyReporter
import com.game.paint.utils.AdActionDispatcher
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.lib.ad.controllers.MADAdController

class RewardedAdWrapper(adId: String, autoShow: Boolean, retryOnFail: Boolean,
                        config: AdBundle? = null) : OverlayAdUnit(adId, autoShow, retryOnFail) {

    /**
     * Set only by prepare and load. The direct load path in show displays its ad without storing
     * it here.
     */
    private var rewardedAd: RewardedAd? = null
    val config: AdBundle?
    private val adType: String = "admob_reward"

    init {
        this.config = config
    }

    // Loads ahead with the application context and keeps the loaded ad for show()
    override fun prepare(context: Context) {
        // Load failures are not handled here, so the cache just stays empty and show falls back to
        // loading.
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(GameApplication.getInstance(), adId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                super.onAdLoaded(ad)
                Log.i("tag_ad", "preLoadAd onAdLoaded  $ad")
                rewardedAd = ad
                onLoaded()
            }
        })
    }

    /**
     * show ad
     *
     */
    override fun show(activity: Context, callback: MADAdController.AdCallback?, justLoad: Boolean) {

        // Copying the field to a local keeps the null check valid even if a callback clears
        // rewardedAd in the meantime. A cached ad is shown only when the context is an Activity;
        // otherwise the method returns without showing or loading.
        val currentRewardAd = rewardedAd
        if (currentRewardAd != null) {
            //for pre load
            if (activity is Activity) {
                showAd(currentRewardAd, activity, callback)
                showIfAutoShow(activity)
            }
            return
        }

        AdActionDispatcher.logAdLoading(config?.adName + " " + adType + " " + adId + " ")

        var adRequest = AdRequest.Builder().build()

        // With no cached ad, it loads with the given context and shows the ad as soon as it
        // arrives. A load failure reaches only the callback, with no onLoadFailed hook.
        RewardedAd.load(activity, adId, adRequest, object : RewardedAdLoadCallback() {

            override fun onAdFailedToLoad(adError: LoadAdError) {
                AdActionDispatcher.logAdFailed(config?.adName + " " + adType + " " + adId + " ")
                Log.d("tag_ad", "onAdFailedToLoad $adId $adError")
                rewardedAd = null
                callback?.onFailed(adError.message)
            }

            override fun onAdLoaded(ad: RewardedAd) {
                AdActionDispatcher.logAdLoaded(config?.adName + " " + adType + " " + adId + " ")
                Log.d("tag_ad", "Ad was loaded.")
                showAd(ad, activity, callback)
            }
        })
    }


    /**
     * A cached ad is handed back at once, and a blank id fails without any request. On success the
     * ad is cached before callback.onLoaded and onLoaded run, so isLoaded is already true inside
     * them.
     */
    override fun load(activity: Context, callback: MADAdController.AdCallback?) {
        if (isLoaded()) {
            callback?.onLoaded(rewardedAd)
            return
        }

        if (adId.isBlank()) {
            callback?.onFailed("ad id is blank")
            return
        }

        AdActionDispatcher.logAdLoading(config?.adName + " " + adType + " " + adId + " ")
        var adRequest = AdRequest.Builder().build()
        RewardedAd.load(activity, adId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("tag_ad", "onAdFailedToLoad $adId $adError")
                AdActionDispatcher.logAdFailed(config?.adName + " " + adType + " " + adId + " ")
                rewardedAd = null
                callback?.onFailed(adError.message)
                // The callback hears about the failure first; then the base class gets
                // onLoadFailed with the same callback.
                onLoadFailed(activity, adError.message, callback)
            }

            override fun onAdLoaded(ad: RewardedAd) {
                Log.d("tag_ad", "Ad was loaded.")
                AdActionDispatcher.logAdLoaded(config?.adName + " " + adType + " " + adId + " ")
                rewardedAd = ad
                callback?.onLoaded(ad)
                onLoaded()
            }
        })
    }

    /**
     * Marks the unit as loading and fetches without a callback. Results reach the base class only
     * through onLoaded or onLoadFailed.
     */
    override fun display(activity: Context) {
        onLoading()
        load(activity, null)
    }

    override fun isLoaded(): Boolean {
        return rewardedAd != null
    }

    /**
     * Removes the full-screen callback before dropping the ad, so a released wrapper gets no
     * further dismissal or failure events.
     */
    override fun release() {
        rewardedAd?.fullScreenContentCallback = null
        rewardedAd = null
    }

    /**
     * Sets the event callback and paid-event forwarding before show, so the first events are not
     * missed. A context that is not an Activity leaves the ad unshown.
     */
    private fun showAd(ad: RewardedAd, activity: Context, callback: MADAdController.AdCallback?) {
        ad.fullScreenContentCallback = RewardFullScreenCallback(callback, this, activity)

        // Rewarded Paid event listener
        ad.setOnPaidEventListener {
            MediaBuyReporter.paidEventListener.onPaidEvent(it)
        }

        if (activity is Activity) {
            AdActionDispatcher.logAdShow(config?.adName + " " + adType + " " + adId + " ")
            ad.show(activity) {
                // The reward's amount and type are passed to callback.onRewarded.
                onUserEarnedReward(callback, it)
            }
        }
    }

    private fun onUserEarnedReward(callback: MADAdController.AdCallback?, it: RewardItem) {
        callback?.onRewarded(it.amount, it.type)
    }

    /**
     * Forwards each full-screen event to the caller's callback. Dismissal and show failure also
     * clear the wrapper's cached ad, so the next show or load starts fresh.
     */
    class RewardFullScreenCallback(
        private val callback: MADAdController.AdCallback?,
        private val wrapper: RewardedAdWrapper,
        private val context: Context
    ) : FullScreenContentCallback() {
        override fun onAdClicked() {
            Log.d("tag_ad", "Ad was clicked.")
            callback?.onClicked()
        }

        /**
         * Order: clear the cache, notify the caller, call the base onClosed, then run
         * showIfAutoShow with the same context.
         */
        override fun onAdDismissedFullScreenContent() {
            Log.d("tag_ad", "Ad dismissed fullscreen content.")
            wrapper.rewardedAd = null
            callback?.onClosed()
            wrapper.onClosed(context)
            wrapper.showIfAutoShow(context)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Called when ad fails to show.
            Log.e("tag_ad", "Ad failed to show fullscreen content.")
            wrapper.rewardedAd = null
            callback?.onFailed(adError.message)
        }

        override fun onAdImpression() {
            // Called when an impression is recorded for an ad.
            Log.d("tag_ad", "Ad recorded an impression.")
            callback?.onImpression()
        }

        override fun onAdShowedFullScreenContent() {
            // Called when ad is shown.
            Log.d("tag_ad", "Ad showed fullscreen content.")
            callback?.onStarted()
            wrapper.onShown()
        }
    }
}
