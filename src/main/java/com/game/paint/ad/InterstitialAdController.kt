/*
 * Wraps one Google Mobile Ads interstitial for an ExtendedAdUnit, caching the loaded ad in
 * interstitialAd so that isLoaded and show can reuse it. prepare and load fetch and cache an ad,
 * then tell the base class through onLoaded. show plays the cached ad; when none is cached, it
 * loads one and plays it at once without caching it. FullScreenCallback relays show events to the
 * caller's AdCallback and clears the cached ad on dismissal or show failure, so the next show or
 * load fetches a new one. Paid events of ads loaded on each path are forwarded to
 * MediaBuyReporter.
 */
package com.game.paint.ad

import android.app.Activity
import android.content.Context
import android.util.Log
import adspace.ExtendedAdUnit
import com.game.paint.tracking.MediaBuyReporter
import com.game.paint.utils.AdActionDispatcher
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lib.ad.controllers.MADAdController

class InterstitialAdController(
    adId: String,
    autoShow: Boolean,
    retryOnFail: Boolean,
    val adBundle: AdBundle? = null
) : ExtendedAdUnit(
    adId, autoShow, retryOnFail
) {

    private var interstitialAd: InterstitialAd? = null

    /**
     * Loads without a caller callback. A failed load is not handled here, so interstitialAd just
     * stays null.
     */
    override fun prepare(context: Context) {
        val adId: String = adId
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, adId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                super.onAdLoaded(ad)
                Log.i("tag_ad", "preLoadAd onAdLoaded  $ad")
                ad.setOnPaidEventListener { MediaBuyReporter.paidEventListener.onPaidEvent(it) }
                interstitialAd = ad
                onLoaded()
            }
        })
    }

    override fun show(context: Context, callback: MADAdController.AdCallback?, autoShow: Boolean) {

        // Built once and shared by both branches, so cached and freshly loaded ads report to the
        // same AdCallback.
        val fullScreenCallback = InterstitialAdController.FullScreenCallback(callback, this, context)
        interstitialAd?.apply {
            // A cached ad is shown only for an Activity context. The callback is attached just
            // before showing so it receives this show's events.
            if (context is Activity) {
                setFullScreenContentCallback(fullScreenCallback)
                AdActionDispatcher.logAdShow("${adBundle?.adName} ${adId2} $adId ")
                show(context)
            }
            // Runs even when context is not an Activity and the cached ad wasn't shown.
            showIfAutoShow(context)
        } ?: run {
            // With no ad cached, one is loaded on demand and shown as soon as it arrives. It is
            // never stored in interstitialAd, so isLoaded stays false afterwards.
            val adRequest = AdRequest.Builder().build()
            AdActionDispatcher.logAdLoading("${adBundle?.adName} ${adId2} $adId ")
            InterstitialAd.load(
                context, adId, adRequest,
                object : InterstitialAdLoadCallback() {

                    override fun onAdLoaded(ad: InterstitialAd) {
                        super.onAdLoaded(ad)
                        AdActionDispatcher.logAdLoaded("${adBundle?.adName} ${adId2} $adId ")

                        ad.fullScreenContentCallback = fullScreenCallback
                        ad.setOnPaidEventListener { MediaBuyReporter.paidEventListener.onPaidEvent(it) }
                        // A non-Activity context drops the loaded ad without showing it and
                        // without notifying the callback.
                        if (context is Activity) {
                            ad.show(context)
                        }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        AdActionDispatcher.logAdFailed("${adBundle?.adName} ${adId2} $adId ")
                        callback?.onFailed(loadAdError.message)
                    }
                })
        }
    }

    override fun load(context: Context, callback: MADAdController.AdCallback?) {
        // An already cached ad is handed back at once without a new request.
        if (isLoaded()) {
            callback?.onLoaded(interstitialAd)
            return
        }

        // A blank id fails immediately, without any request.
        if (adId.isBlank()) {
            callback?.onFailed("ad id is blank")
            return
        }

        AdActionDispatcher.logAdLoading("${adBundle?.adName} ${adId2} $adId ")
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            adId, adRequest,
            object : InterstitialAdLoadCallback() {

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    AdActionDispatcher.logAdFailed("${adBundle?.adName} ${adId2} $adId ")
                    // The caller is told of the failure first, then the base class's onLoadFailed
                    // gets the same message.
                    callback?.onFailed(loadAdError.message)

                    onLoadFailed(context, loadAdError.message, callback)
                }

                private fun handlePaidEvent(value: AdValue) {
                    MediaBuyReporter.paidEventListener.onPaidEvent(value)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    AdActionDispatcher.logAdLoaded("${adBundle?.adName} ${adId2} $adId ")
                    // The caller gets the ad before it is cached and before onLoaded runs, so a
                    // caller checking isLoaded inside its onLoaded sees false.
                    callback?.onLoaded(ad)
                    ad.setOnPaidEventListener {
                        handlePaidEvent(it)
                    }
                    interstitialAd = ad
                    onLoaded()
                }
            })
    }

    override fun display(context: Context) {
        // Marks the unit as loading, then loads with no caller callback, so only the base class
        // hears the outcome.
        onLoading()
        load(context, null)
    }

    override fun isLoaded(): Boolean {
        return interstitialAd != null
    }

    override fun release() {
        // The callback is detached first, so a later event from the dropped ad no longer reaches
        // this controller.
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd = null
    }

    /**
     * Fixed label added to every log line next to the bundle name and ad id. The bundle name
     * prints as null when no AdBundle was given.
     */
    private val adId2 = "admob_inter"

    class FullScreenCallback(
        private val adCallback: MADAdController.AdCallback?,
        private val controller: InterstitialAdController,
        private val context: Context,
    ) : FullScreenContentCallback() {
        override fun onAdClicked() {
            Log.d("tag_ad", "Ad was clicked.")
            adCallback?.onClicked()
        }

        override fun onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
            Log.d("tag_ad", "Ad dismissed fullscreen content.")
            // Cleared before the callbacks, so by the time onClosed and showIfAutoShow run,
            // isLoaded is false and the shown ad can't be reused.
            controller.interstitialAd = null
            adCallback?.onClosed()
            controller.onClosed(context)
            controller.showIfAutoShow(context)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Called when ad fails to show.
            Log.e("tag_ad", "Ad failed to show fullscreen content.")
            // A show failure clears the ad but, unlike dismissal, skips onClosed and auto-show.
            controller.interstitialAd = null
            adCallback?.onFailed(adError.message)
        }

        override fun onAdImpression() {
            // Called when an impression is recorded for an ad.
            Log.d("tag_ad", "Ad recorded an impression.")
            adCallback?.onImpression()
        }

        override fun onAdShowedFullScreenContent() {
            // Called when ad is shown.
            Log.d("tag_ad", "Ad showed fullscreen content.")
            adCallback?.onStarted()
            // The base class's onShown runs after the caller's onStarted.
            controller.onShown()
        }
    }
}
