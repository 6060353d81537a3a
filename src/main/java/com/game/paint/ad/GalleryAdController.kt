/*
 * Shows an unlock ad when a gallery page opens and races it against a ten-second countdown, so the
 * caller's onAdReady runs on an ad close, an ad failure or the timeout. showAd picks the ad space
 * from AdDynamicSpaceManager, records the activity and starts the timer before asking the space to
 * show with adListener. The closed flag is shared by the listener, the timer and destroy, and
 * blocks a late onLoaded from showing once the flow has ended. pause and resume pass activity
 * state on to the ad space.
 */
package com.game.paint.ad

import adspace.AdSpace
import android.app.Activity
import android.os.CountDownTimer
import com.lib.ad.controllers.MADAdController

class GalleryAdController(callback: AdEventListener) {
    val adListener: MADAdController.AdCallback = object : MADAdController.AdCallback() {
        override fun onLoaded(adView: Any?) {
            // Shows only if no failure, timeout or destroy has ended the flow, showAd has recorded
            // an activity, and the space reports itself loaded.
            if (closed || activity == null || !isAdLoaded) return
            ad?.show(activity!!, null)
        }

        override fun onClosed() {
            // Cancelling stops onFinish from later showing the ad and calling onAdReady.
            timer.cancel()
            callback.onAdReady()
        }

        override fun onOpened() {
            timer.cancel()
        }

        override fun onFailed(message: String?) {
            timer.cancel()
            closed = true
            callback.onAdReady()
        }
    }

    fun destroy() {
        closed = true
        timer.cancel()
        if (ad != null) {
            ad!!.cancelLoadTimer()
        }
    }

    private class GalleryAdTimer(
        private val listener: AdEventListener,
        private val controller: GalleryAdController,
        millis: Long
    ) : CountDownTimer(millis, 1000L) {
        override fun onTick(l: Long) {
        }

        /**
         * On timeout the flow is marked closed, an ad that has loaded is still shown without a
         * listener, and the caller is released either way.
         */
        override fun onFinish() {
            cancel()
            controller.closed = true
            if (controller.activity != null && controller.isAdLoaded) {
                controller.ad?.show(
                    controller.activity!!, null
                )
            }
            listener.onAdReady()
        }
    }

    private var ad: AdSpace? = null
    private var closed = false
    private var activity: Activity? = null
    private val timer: GalleryAdTimer
    private var loading = true
    fun pause() {
        if (ad != null) {
            ad!!.markInactive()
        }
    }

    fun resume() {
        if (ad != null) {
            ad!!.markActive()
        }
    }

    private val isAdLoaded: Boolean
        get() = ad?.isLoaded() ?: false

    fun showAd(activity: Activity, pageName: String) {
        // isLoading stays false when any check below returns early, for example for pageName
        // "Home"; "Gallery_Main" passes the case-insensitive prefix check.
        loading = false
        val adManager = AdDynamicSpaceManager
        if (adManager.isUnlockEnabled()) return
        if (!pageName.startsWith("gallery", ignoreCase = true)) return
        ad = adManager.getUnlockAdSpace()
        // A null space does not return here, so ad?.show does nothing and only the timer ends the
        // wait after ten seconds.
        if (ad != null && !ad!!.canShow(true)) return
        loading = true
        this.activity = activity
        timer.start()

        ad?.show(activity, adListener)
    }

    val isLoading: Boolean
        get() = loading
    /**
     * Must stay above the init block, because property initializers run in source order and a
     * later declaration would give the timer a zero duration.
     */
    private val timeoutMillis: Long = 10000

    init {
        timer = GalleryAdTimer(callback, this, timeoutMillis)
    }
}
