/*
 * Wraps one AppLovin MAX interstitial behind the ExtendedAdUnit contract. load() creates the
 * MaxInterstitialAd once and attaches a listener that forwards load results to the latest load
 * callback and reloads after each close, then starts loading through display(). show() swaps that
 * listener for one bound to the show callback and displays the ad when given an Activity.
 * release() tears the instance down, so the next load() builds a fresh one.
 */
package com.game.paint.ad

import adspace.ExtendedAdUnit
import android.app.Activity
import android.content.Context
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.game.paint.tracking.MediaBuyReporter
import com.game.paint.utils.AdActionDispatcher
import com.game.paint.utils.AppLog
import com.lib.ad.controllers.MADAdController.AdCallback

class MaxInterstitialAdUnit(
    adId: String,
    autoShow: Boolean,
    retryOnFail: Boolean,
    val placement: AdBundle? = null
) : ExtendedAdUnit(adId, autoShow, retryOnFail) {

    /**
     * Tag added, together with the placement name and ad id, to every AdActionDispatcher log
     * entry.
     */
    private val adType = "max_inter"
    /**
     * Created by the first load() and kept until release(); while it is null, the ?. calls in
     * prepare(), show(), display() and release() skip the SDK.
     */
    private var interstitialAd: MaxInterstitialAd? = null

    // Set by prepare(), cleared when a regular load starts.
    private var preloading = false

    // Callback of the most recent load() call, used by the load() listener.
    private var loadCallback: AdCallback? = null


    /**
     * Reloads only an instance that already exists, so before the first load() it has no effect on
     * the SDK; the flag changes only log output.
     */
    override fun prepare(context: Context) {
        preloading = true
        interstitialAd?.loadAd()
    }

    /**
     * After this listener replaces the load listener, later load results, closes and failures go
     * to adCallback instead of loadCallback, and the load listener's reload after a close no
     * longer runs. A non-Activity context leaves the ad unshown and onShown() uncalled.
     */
    override fun show(context: Context, adCallback: AdCallback?, lazyShow: Boolean) {
        interstitialAd?.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                AdActionDispatcher.logAdLoaded("${placement?.adName} $adType $adId ")
                if (preloading) {
                    Log.i("tag_ad", "preLoadAd onAdLoaded  $ad")
                }
                adCallback?.onLoaded(ad)
            }

            override fun onAdDisplayed(ad: MaxAd) {
                AdActionDispatcher.logAdShow(" ${placement?.adName} $adType $adId ")
                adCallback?.onImpression()
                adCallback?.onStarted()
            }

            override fun onAdHidden(ad: MaxAd) {
                adCallback?.onClosed()
                onClosed(context)
                showIfAutoShow(context)
            }

            override fun onAdClicked(ad: MaxAd) {
                adCallback?.onClicked()
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                AdActionDispatcher.logAdFailed("${placement?.adName} $adType $adId ")
                adCallback?.onFailed(error.toString())
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                adCallback?.onFailed(error.toString())
            }
        })
        if (context is Activity) {
            interstitialAd?.showAd(context)
            onShown()
        }
    }

    /**
     * Returns at once only when a ready ad belongs to this same context. For example, an ad
     * readied in activity A and requested from activity B skips this shortcut, keeps the existing
     * instance and issues a new loadAd().
     */
    override fun load(context: Context, adCallback: AdCallback?) {
        if (isLoaded() && interstitialAd?.activity == context) {
            adCallback?.onLoaded(interstitialAd)
            return
        }
        // A blank or whitespace-only id fails here before any instance exists, so it never reaches
        // the SDK.
        if (adId.isBlank()) {
            adCallback?.onFailed("ad id is blank")
            return
        }
        AdActionDispatcher.logAdLoading(" ${placement?.adName} $adType $adId ")
        // This listener reports to the adCallback of the most recent load() call. Later load()
        // calls reuse the instance and report to their own callback until show() replaces the
        // listener.
        loadCallback = adCallback
        // The instance and its listener are built only once; later calls keep them and only
        // restart loading below.
        if (interstitialAd == null) {
            val interstitial = MaxInterstitialAd(adId, context)
            interstitial.setListener(object : MaxAdListener {
                override fun onAdLoaded(maxAd: MaxAd) {
                    AppLog.debug(
                        "tag_ad",
                        "onAdLoaded ${placement?.adName}, ${interstitial.adUnitId}"
                    )
                    AdActionDispatcher.logAdLoaded("${placement?.adName} $adType $adId ")
                    if (preloading) {
                        Log.i("tag_ad", "preLoadAd onAdLoaded  $maxAd")
                    }
                    loadCallback?.onLoaded(maxAd)
                    onLoaded()
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    AppLog.debug(
                        "tag_ad",
                        "onAdDisplayed ${placement?.adName}, ${interstitial.adUnitId}"
                    )
                }

                override fun onAdHidden(ad: MaxAd) {
                    AppLog.debug(
                        "tag_ad",
                        "onAdHidden ${placement?.adName}, ${interstitial.adUnitId}"
                    )
                    // Notifies the latest load caller, then loads the next ad on the same instance
                    // so that one is ready for the following show.
                    loadCallback?.onFinished()
                    interstitialAd?.loadAd()
                }

                override fun onAdClicked(ad: MaxAd) {
                    AppLog.debug(
                        "tag_ad",
                        "onAdClicked ${placement?.adName}, ${interstitial.adUnitId}"
                    )
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    AppLog.error(
                        "tag_ad",
                        "onAdLoadFailed ${placement?.adName}, $adUnitId"
                    )
                    AdActionDispatcher.logAdFailed("${placement?.adName} $adType $adId ")
                    // Passes the instance's own activity and the latest load callback to the base
                    // class's failure handling.
                    onLoadFailed(interstitial.activity, error.message, loadCallback)
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    AppLog.debug(
                        "tag_ad",
                        "onAdDisplayFailed ${placement?.adName}, ${interstitial.adUnitId}"
                    )
                }
            })
            interstitial.setRevenueListener(MediaBuyReporter.maxAdRevenueListener)
            interstitialAd = interstitial
        }
        // Runs for both new and reused instances, so every load() that gets past the early returns
        // triggers a fresh loadAd().
        display(context)
    }

    override fun display(context: Context) {
        // Clearing the flag marks this as a regular load, so the preload log lines stay silent.
        preloading = false
        onLoading()
        interstitialAd?.loadAd()
    }

    override fun isLoaded(): Boolean {
        return interstitialAd?.isReady ?: false
    }

    override fun release() {
        // After release, the next load() sees a null instance and creates a new one with a fresh
        // listener and revenue listener.
        interstitialAd?.destroy()
        interstitialAd?.setListener(null)
        interstitialAd?.setRevenueListener(null)
        interstitialAd = null
    }
}
