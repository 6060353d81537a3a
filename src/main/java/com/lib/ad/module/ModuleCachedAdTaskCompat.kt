/*
 * Wraps one ad unit from a cached-waterfall entry. fromJson reads the source, unit id, timeout and
 * cache interval, and the adTask field picks a concrete AdTask class by source. loadAd skips the
 * request while a load is running and reports a fresh cached ad at once. Otherwise it loads,
 * records the load time, and optionally starts a CountDownTimer that destroys the ad when its
 * interval ends. takeAd hands over a fresh ad or destroys an expired one, then clears the timing
 * state. Each step sends an analytics event through AdEventDispatcher.
 */
package com.lib.ad.module

import ad.events.AdEventDispatcher
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import app.ads2.AdManager
import app.ads3.AdCallback
import app.ads3.AdLog
import org.json.JSONException
import org.json.JSONObject
import adtask.AdTask
import adtask.AdmobAdTask
import adtask.AdxAdTask
import adtask.AdxInsAdTask
import adtask.BidderAdTask
import adtask.ModuleAdName
import java.util.concurrent.TimeUnit

class ModuleCachedAdTaskCompat(val adSource: ModuleAdSource, val adId: String,
                               val moduleAdName: ModuleAdName) {
    companion object Factory {
        private val TAG = ModuleCachedAdTaskCompat::class.java.simpleName

        /**
         * Returns null when demand_source or unitID is missing, the source is unknown, or unitID
         * is empty; a non-numeric timeout or cache_interval also gives null. Either field, when
         * absent, stays 0.
         */
        fun fromJson(taskObj: JSONObject, moduleAdName: ModuleAdName): ModuleCachedAdTaskCompat? {
            try {
                val demandSource = taskObj.getString(KEY_DEMAND_SOURCE)
                val adSource = ModuleAdSource.fromKey(demandSource)
                val adId = taskObj.getString(KEY_UNIT_ID)
                if (adSource != null && !TextUtils.isEmpty(adId)) {
                    val adTaskCompat = ModuleCachedAdTaskCompat(adSource, adId, moduleAdName)
                    if (taskObj.has(KEY_TIMEOUT)) {
                        adTaskCompat.timeout = taskObj.getLong(KEY_TIMEOUT)
                    }
                    if (taskObj.has(KEY_CACHE_INTERVAL)) {
                        adTaskCompat.cacheInterval = taskObj.getLong(KEY_CACHE_INTERVAL)
                    }
                    return adTaskCompat
                }
            } catch (e: JSONException) {

            }
            return null
        }

        const val TYPE_SERIAL = "serial"

        const val KEY_DEMAND_SOURCE = "demand_source"
        const val KEY_UNIT_ID = "unitID"
        const val KEY_TIMEOUT = "timeout"
        const val KEY_CACHE_INTERVAL = "cache_interval"
    }

    /**
     * Chosen once at construction. The ADX variant also takes the module's ad size, and the ADMOB
     * variant its format.
     */
    private val adTask: AdTask = when (adSource) {
        ModuleAdSource.ADX -> AdxAdTask(adId, moduleAdName.trackItem, moduleAdName.adSize)

        ModuleAdSource.BIDDER -> BidderAdTask(adId, moduleAdName.trackItem)

        ModuleAdSource.ADMOB -> AdmobAdTask(adId, moduleAdName.trackItem, moduleAdName.format)

        ModuleAdSource.ADX_INS -> AdxInsAdTask(adId, moduleAdName.trackItem)
    }

    /**
     * Wall-clock milliseconds of the last successful load; 0 while no ad is cached.
     */
    private var loadTime: Long = 0L
    private var expiryTimer: CountDownTimer? = null

    /**
     * Milliseconds the loader waits, via handler.postDelayed, before moving past this task.
     */
    var timeout: Long = 0L
    /**
     * In seconds; 0 or less disables both the expiry check and the expiry timer.
     */
    var cacheInterval = 0L

    /**
     * For example, a cache_interval of 1800 gives 1,800,000 ms.
     */
    private val cacheIntervalMillis: Long
        get() = TimeUnit.SECONDS.toMillis(cacheInterval)

    fun isReady() = adTask.isReady()

    fun isLoading() = adTask.isLoading()

    fun isExpired(): Boolean {
        // False when nothing is ready. For example, with a 60 s interval and an ad loaded 61 s
        // ago, 61,000 > 60,000, so the ad counts as expired.
        return isReady() && cacheIntervalMillis > 0L && System.currentTimeMillis() - loadTime > cacheIntervalMillis
    }

    /**
     * Cancelling the timer here keeps it from destroying a later ad after this one is gone.
     */
    private fun resetCache() {
        expiryTimer?.cancel()
        expiryTimer = null
        loadTime = 0L
    }

    /**
     * Returns the ad only if it is ready and fresh; an expired ad is destroyed and null is
     * returned. Timing state is reset in every case, including when nothing was ready.
     */
    fun takeAd(): Any? {
        val adObject = if (isReady()) {
            if (!isExpired()) {
                adTask.takeAd()
            } else {
                destroyTimeoutAd()
                null
            }
        } else null
        resetCache()
        return adObject
    }

    private fun destroyTimeoutAd() {
        adTask.destroy()

        val eventBundle = Bundle()
        eventBundle.putString("ad_id", adTask.adId)
        AdEventDispatcher.sendEventB(AdManager.appContext, "ad", moduleAdName.trackItem,
                "destroy_timeout_ad", eventBundle)
    }

    /**
     * While a load is running, this only sends skip_by_loading and never calls adCallback, so a
     * waterfall waiting on it advances only through its timer. A fresh cached ad is reported
     * loaded with no new request. An expired one is destroyed and reset, then reloaded.
     */
    fun loadAd(adCallback: AdCallback) {
        AdLog.debug(TAG, "ModuleCachedAdTaskCompat.loadAd, moduleAdName: ${moduleAdName.name}, adSource: ${adSource.source}")
        if (isLoading()) {
            val eventBundle = Bundle()
            eventBundle.putString("ad_id", adId)
            eventBundle.putString("ad_request_type", TYPE_SERIAL)
            eventBundle.putString("ad_location", moduleAdName.name)
            AdEventDispatcher.sendEventB(AdManager.appContext, "ad", moduleAdName.trackItem,
                    "skip_by_loading", eventBundle)
            return
        }

        if (isReady()) {
            if (!isExpired()) {
                adCallback.onAdLoaded()
                return
            } else {
                destroyTimeoutAd()
                resetCache()
            }
        }

        adTask.loadAd(object : AdCallback {

            // The caller is notified before the failure event is sent.
            override fun onAdFailed(error: String?) {
                adCallback.onAdFailed(error)

                val eventBundle = Bundle()
                eventBundle.putString("ad_id", adId)
                eventBundle.putString("ad_request_result", "fail")
                eventBundle.putString("ad_request_type", TYPE_SERIAL)
                eventBundle.putString("ad_location", moduleAdName.name)
                AdEventDispatcher.sendEventB(AdManager.appContext, "ad", moduleAdName.trackItem, "", eventBundle)
            }

            override fun onAdDismissed() {
                adCallback.onAdDismissed()
            }

            override fun onAdClicked() {
                adCallback.onAdClicked()
            }

            override fun onAdClosed() {
                adCallback.onAdClosed()
            }

            override fun onAdImpression() {
                adCallback.onAdImpression()
            }

            override fun onAdLeftApplication() {
                adCallback.onAdLeftApplication()
            }

            override fun onAdLoaded() {
                // Stamped before the timer and the callback, so isExpired measures from this
                // moment.
                loadTime = System.currentTimeMillis()
                // Using the interval for both total time and tick time gives a single onFinish at
                // the end.
                if (cacheIntervalMillis > 0L) {
                    // Drops the cached ad once its cache interval has passed
                    expiryTimer = object : CountDownTimer(cacheIntervalMillis, cacheIntervalMillis) {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        // Destroys the ad and clears the timer and load time, so isReady on the
                        // wrapped task decides what happens next.
                        override fun onFinish() {
                            destroyTimeoutAd()
                            resetCache()
                        }
                    }.start()
                }
                adCallback.onAdLoaded()

                val eventBundle = Bundle()
                eventBundle.putString("ad_id", adId)
                eventBundle.putString("ad_request_result", "success")
                eventBundle.putString("ad_request_type", TYPE_SERIAL)
                eventBundle.putString("ad_location", moduleAdName.name)
                AdEventDispatcher.sendEventB(AdManager.appContext, "ad", moduleAdName.trackItem, "", eventBundle)
            }

            override fun onAdOpened() {
                adCallback.onAdOpened()
            }
        })

        // Sent after adTask.loadAd returns, so a result reported synchronously would log its event
        // before this load event.
        val eventBundle = Bundle()
        eventBundle.putString("ad_id", adId)
        eventBundle.putString("ad_request_type", TYPE_SERIAL)
        eventBundle.putString("ad_location", moduleAdName.name)
        AdEventDispatcher.sendEventB(AdManager.appContext, "ad", moduleAdName.trackItem, "load", eventBundle)
    }

    override fun toString(): String {
        return "ModuleAdName: ${moduleAdName.name}, AdSource: $adSource"
    }

}
