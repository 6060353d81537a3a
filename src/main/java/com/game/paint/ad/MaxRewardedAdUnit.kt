/*
 * Wraps one AppLovin MAX rewarded ad behind the OverlayAdUnit contract. Each load() that passes
 * its early checks fetches the MaxRewardedAd for the id, installs a listener that captures that
 * call's callback, registers revenue reporting and starts loading through display(). show()
 * replaces the listener with one bound to the show callback, forwards the reward amount and label,
 * and displays the ad on the instance's own activity. A close seen by the load listener reloads
 * the ad, and release() detaches the listeners before destroying the instance.
 */
package com.game.paint.ad

import adspace.OverlayAdUnit
import android.content.Context
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.game.paint.tracking.MediaBuyReporter
import com.game.paint.utils.AdActionDispatcher
import com.game.paint.utils.AppLog
import com.lib.ad.controllers.MADAdController.AdCallback

class MaxRewardedAdUnit(
    adId: String,
    autoShow: Boolean,
    retryOnFail: Boolean,
    val placement: AdBundle? = null
) : OverlayAdUnit(adId, autoShow, retryOnFail) {
    private val adType = "max_reward"
    /**
     * Reassigned by every load() that gets past its checks, and set to null by release().
     */
    private var rewardedAd: MaxRewardedAd? = null

    // Set by prepare(), cleared when a regular load starts.
    private var preloading = false


    /**
     * Reloads only an instance that already exists; the flag only turns on the preload log line in
     * onAdLoaded.
     */
    override fun prepare(context: Context) {
        preloading = true
        rewardedAd?.loadAd()
    }

    /**
     * Displays on rewardedAd's own activity rather than on the context argument; with no instance,
     * nothing is replaced or shown and onShown() is skipped.
     */
    override fun show(context: Context, adCallback: AdCallback?, lazyShow: Boolean) {
        rewardedAd?.let {
            it.setListener(object : MaxRewardedAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    AdActionDispatcher.logAdLoaded("${placement?.adName} $adType $adId ")
                    if (preloading) {
                        Log.i("tag_ad", "preLoadAd onAdLoaded  $ad")
                    }
                    adCallback?.onLoaded(ad)
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    AdActionDispatcher.logAdShow("${placement?.adName} $adType $adId ")
                    adCallback?.onImpression()
                    adCallback?.onStarted()
                }

                // Every close, rewarded or not, reaches adCallback.onClosed and showIfAutoShow
                // once, here; onClosed(activity) runs only from onUserRewarded.
                override fun onAdHidden(ad: MaxAd) {
                    adCallback?.onClosed()
                    showIfAutoShow(it.activity)
                }

                // A null label becomes "", so a reward of 10 with no label reaches the callback as
                // (10, "").
                override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                    adCallback?.onRewarded(reward.amount, reward.label ?: "")
                    onClosed(it.activity)
                }

                override fun onAdClicked(ad: MaxAd) {
                    adCallback?.onClicked()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    AdActionDispatcher.logAdFailed("${placement?.adName} $adType $adId ")
                    adCallback?.onFailed(error.message)
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    adCallback?.onFailed(error.message)
                }
            })
            it.showAd(it.activity)
            onShown()
        }
    }

    /**
     * Answers at once only for a ready ad whose activity is this context; otherwise it falls
     * through and loads again.
     */
    override fun load(context: Context, adCallback: AdCallback?) {
        if (isLoaded() && rewardedAd?.activity == context) {
            adCallback?.onLoaded(rewardedAd)
            return
        }
        // A blank or whitespace-only id fails before any instance is fetched.
        if (adId.isBlank()) {
            adCallback?.onFailed("ad id is blank")
            return
        }
        AdActionDispatcher.logAdLoading("${placement?.adName} $adType $adId ")
        // The instance is fetched and its listener reinstalled on every load that gets this far,
        // so the newest adCallback receives the results.
        rewardedAd = MaxRewardedAd.getInstance(adId, context)

        rewardedAd?.let {
            it.setListener(object : MaxRewardedAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    AppLog.debug(
                        "tag_ad",
                        "onAdLoaded ${placement?.adName}, ${it.adUnitId}"
                    )
                    AdActionDispatcher.logAdLoaded("${placement?.adName} $adType $adId ")
                    if (preloading) {
                        Log.i("tag_ad", "preLoadAd onAdLoaded  $ad")
                    }
                    // Uses the adCallback captured from this load() call rather than a field, so
                    // an earlier caller's callback is dropped once a later load() installs a new
                    // listener.
                    adCallback?.onLoaded(ad)
                    onLoaded()
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    AppLog.debug(
                        "tag_ad",
                        "onAdDisplayed ${placement?.adName}, ${it.adUnitId}"
                    )
                    AdActionDispatcher.logAdShow("${placement?.adName} $adType $adId ")
                }

                override fun onAdHidden(ad: MaxAd) {
                    AppLog.debug(
                        "tag_ad",
                        "onAdHidden ${placement?.adName}, ${it.adUnitId}"
                    )
                    // Tells the loading caller the ad finished, then reloads through the field;
                    // the reload is skipped if release() has set it to null.
                    adCallback?.onFinished()
                    rewardedAd?.loadAd()
                }

                override fun onAdClicked(ad: MaxAd) {
                    AppLog.debug(
                        "tag_ad",
                        "onAdClicked ${placement?.adName}, ${it.adUnitId}"
                    )
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    AppLog.error(
                        "tag_ad",
                        "onAdLoadFailed ${placement?.adName}, $adUnitId, $error"
                    )
                    AdActionDispatcher.logAdFailed("${placement?.adName} $adType $adId ")
                    // Hands the failure, with this instance's activity and the captured callback,
                    // to the base class.
                    onLoadFailed(it.activity, error.message, adCallback)
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    AppLog.error(
                        "tag_ad",
                        "onAdDisplayFailed ${placement?.adName}, ${it.adUnitId}, $error"
                    )
                }

                // Only the show() listener delivers the reward to the caller; this listener only
                // logs it.
                override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                    AppLog.debug(
                        "tag_ad",
                        "onUserRewarded ${placement?.adName}, ${it.adUnitId}"
                    )
                }
            })
            it.setRevenueListener(MediaBuyReporter.maxAdRevenueListener)
            display(context)
        }
    }

    override fun display(context: Context) {
        // onLoading() runs before the flag is cleared, but both happen before loadAd(), so the
        // order does not change the preloading check in onAdLoaded.
        onLoading()
        preloading = false
        rewardedAd?.loadAd()
    }

    override fun isLoaded(): Boolean {
        return rewardedAd?.isReady ?: false
    }

    override fun release() {
        // Listeners are detached before destroy(), and then the field is set to null so the next
        // load() fetches a fresh instance.
        rewardedAd?.setListener(null)
        rewardedAd?.setRevenueListener(null)
        rewardedAd?.destroy()
        rewardedAd = null
    }
}
