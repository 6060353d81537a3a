/*
 * Requests one ad for each configured unit that has a non-empty id, either all at once or one
 * after another, and reports a single outcome to the listener. Each AdLoadSlot sends its request
 * through listener.onAdRequest and calls dispatchResult when it loads or fails. dispatchResult
 * picks the winner by list order, not arrival order. The completed flag lets onAdLoaded or onFail
 * fire at most once per startLoading. The listener must be set before startLoading, because
 * requests go only through it.
 */
package com.game.paint.ad

import com.applovin.mediation.ads.MaxAdView
import com.game.paint.utils.AppLog
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.lib.ad.controllers.MADAdController
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import adspace.AdManagerHub

/**
 * concurrent ad loader
 */
class ConcurrentAdLoader(private val adWrapperList: List<AdUnit>, private val sequential: Boolean = AdManagerHub.isSequential()) {

    /**
     * Rebuilt on every startLoading. Its order follows adWrapperList and sets the priority between
     * units.
     */
    private val loaders = ArrayList<AdLoadSlot>()
    private var completed = false
    var listener: AdLoadListener? = null

    companion object {
        const val STATUS_LOADING = 0
        const val STATUS_LOADED = 1
        const val STATUS_FAILED = 2
    }

    interface AdLoadListener {
        fun onAdLoaded(ad: Any?, wrapper: AdUnit?)
        fun onAdRequest(wrapper: AdUnit?, callback: MADAdController.AdCallback?)
        fun onFinished()
        fun onFail(message: String?)
    }

    /**
     * Holds one unit's load status and the loaded ad object, which destroy later releases.
     */
    class AdLoadSlot(val wrapper: AdUnit?, var loader: ConcurrentAdLoader) {

        var status = STATUS_LOADING
        var ad: Any? = null

        private val callback = object : MADAdController.AdCallback() {
            override fun onFailed(message: String?) {
                super.onFailed(message)
                AppLog.debug("tag_ad", "AdFailed $wrapper $message")

                status = STATUS_FAILED
                loader.dispatchResult()
            }

            override fun onLoaded(ad: Any?) {
                super.onLoaded(ad)
                AppLog.debug("tag_ad", "AdLoaded $wrapper")

                status = STATUS_LOADED
                this@AdLoadSlot.ad = ad
                loader.dispatchResult()
            }
        }

        /**
         * On failure, cb runs before the slot's own callback, so in sequential mode the next slot
         * is requested before this one is marked failed. With no listener nothing is requested,
         * and the slot stays in the loading state.
         */
        fun loadAd(cb: MADAdController.AdCallback? = null) {
            loader.listener?.apply {
                status = STATUS_LOADING
                onAdRequest(wrapper, object : MADAdController.AdCallback() {
                    override fun onFailed(message: String?) {
                        super.onFailed(message)
                        cb?.onFailed(message)
                        callback.onFailed(message)
                    }

                    override fun onLoaded(ad: Any?) {
                        super.onLoaded(ad)
                        callback.onLoaded(ad)
                    }
                })
            }
        }
    }

    /**
     * Scans the slots in order. A slot that is still loading ahead of any loaded one makes the
     * loader wait, and the first loaded slot wins. onFail is reported only when every slot has
     * failed. Example with units A, B, C: B loads while A is pending, so nothing happens; A then
     * fails, and the next call skips A and delivers B. With no slots it fails at once.
     */
    @Synchronized
    fun dispatchResult() {
        if (completed) {
            return
        }

        for (loader in loaders) {
            if (loader.status == STATUS_LOADING) {
                AppLog.debug("tag_ad", "STATUS_LOADING ${loader.wrapper}")
                return
            } else if (loader.status == STATUS_LOADED) {
                AppLog.debug("tag_ad", "STATUS_LOADED onSuccess ${loader.wrapper}")
                listener?.onAdLoaded(loader.ad, loader.wrapper)
                completed = true
                return
            } else if (loader.status == STATUS_FAILED) {
                AppLog.debug("tag_ad", "STATUS_FAILED ${loader.wrapper}")
            }
        }

        AppLog.debug("tag_ad", "onFail")
        completed = true
        listener?.onFail("no ad loaded")
    }

    fun notifyFinished() {
        listener?.onFinished()
    }

    fun startLoading() {
        completed = false
        loaders.clear()
        for (w in adWrapperList) {
            if (!w.adId.isNullOrEmpty()) {
                loaders.add(AdLoadSlot(w, this))
            } else {
                AppLog.warn("tag_ad", "$w id is Empty not will load")
            }
        }

        // With no usable ids, dispatchResult finds no slots and reports onFail right away.
        if (loaders.isEmpty()) {
            dispatchResult()
            return
        }

        // Load one after another, or all at once
        // In sequential mode a slot is requested only after the one before it fails.
        if (sequential) {
            loadFrom(0)
            return
        }

        for (l in loaders) {
            l.loadAd()
        }
    }

    /**
     * Requests the slot at index and, if it fails, the next one. Past the last index it stops; the
     * last slot's failed status then lets dispatchResult report onFail.
     */
    fun loadFrom(index: Int) {
        val loader = loaders.getOrNull(index)
        if (null == loader) {
            return
        } else {
            loader.loadAd(object : MADAdController.AdCallback() {
                override fun onFailed(message: String?) {
                    super.onFailed(message)
                    loadFrom(index + 1)
                }
            })
        }
    }

    /**
     * Clears the listener first, then destroys any loaded ad that is one of the known banner or
     * native view types, and drops every slot.
     */
    fun destroy() {
        listener = null
        for (work in loaders) {
            val ad = work.ad
            if (ad is NativeAdView) {
                ad.destroy()
            }

            if (ad is MaxAdView) {
                ad.destroy()
            }

            if (ad is AdView) {
                ad.destroy()
            }

            if (ad is POBBannerView) {
                ad.destroy()
            }

            if (ad is AdManagerAdView) {
                ad.destroy()
            }

            work.ad = null
        }
        loaders.clear()
    }

    fun setAdLoadListener(adLoadListener: AdLoadListener?) {
        listener = adLoadListener
    }
}
