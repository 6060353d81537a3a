/*
 * Wraps one ad unit from one demand source behind a single load API: it picks the concrete AdTask
 * from the source when built and hands loading state and ad access to it. Wrappers usually come
 * from JSON task entries through fromJson. loadAd sends an "ad" tracking event under the ad name's
 * track item when a request starts, and again when it succeeds or fails, each tagged as a parallel
 * request, and it passes every callback on to the caller.
 */
package com.lib.ad.module

import adbase.AdCallback
import app.ads3.AdLog
import app.ads2.AdManager
import ad.events.AdEventDispatcher
import adtask.AdTask
import adtask.AdmobAdTask
import adtask.AdxAdTask
import adtask.AdxInsAdTask
import adtask.BidderAdTask
import adtask.ModuleAdName
import android.os.Bundle
import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * A universal wrapper for all type ads
 */
class ModuleAdWrapper(
        val adSource: ModuleAdSource,
        val adId: String,
        val moduleAdName: ModuleAdName
) {
    companion object {
        val TAG: String = ModuleAdWrapper::class.java.simpleName
        const val KEY_DEMAND_SOURCE = "demand_source"
        const val KEY_UNIT_ID = "unitID"
        const val REQUEST_TYPE_PARALLEL = "parallel"

        /**
         * Returns null instead of throwing when the entry can't be used: a missing key makes
         * getString throw JSONException, which is caught here.
         */
        fun fromJson(taskObj: JSONObject, moduleAdName: ModuleAdName): ModuleAdWrapper? {
            try {
                // An unrecognised demand_source value makes fromKey return null, so the entry is
                // skipped.
                val source = ModuleAdSource.fromKey(taskObj.getString(KEY_DEMAND_SOURCE)) ?: return null
                val unitId = taskObj.getString(KEY_UNIT_ID)
                // An empty unitID is rejected too, so {"demand_source": <known key>, "unitID": ""}
                // yields null.
                if (TextUtils.isEmpty(unitId)) return null
                return ModuleAdWrapper(source, unitId, moduleAdName)
            } catch (e: JSONException) {
                return null
            }
        }
    }

    /**
     * Chosen once at construction; the when has no else branch, so a new ModuleAdSource value must
     * be given a task here before the code compiles.
     */
    private val delegate: AdTask = when (adSource) {
        ModuleAdSource.ADX -> AdxAdTask(adId, moduleAdName.trackItem, moduleAdName.adSize)
        ModuleAdSource.ADX_INS -> AdxInsAdTask(adId, moduleAdName.trackItem)
        ModuleAdSource.BIDDER -> BidderAdTask(adId, moduleAdName.trackItem)
        ModuleAdSource.ADMOB -> AdmobAdTask(
                adId, moduleAdName.trackItem, moduleAdName.adIndex
        )
    }

    fun isLoading() = delegate.isLoading

    fun isLoaded() = delegate.isLoaded

    fun getAd() = delegate.getAd()

    fun destroy() = delegate.destroy()

    /**
     * Duplicate calls are absorbed: a request already in flight is not started again, and an ad
     * that is already loaded is reported at once.
     */
    fun loadAd(callback: AdCallback) {
        AdLog.debug(TAG, "loadAd, moduleAdName: ${moduleAdName.location}, adSource: ${adSource.source}")
        // While loading, this call returns without using its callback, so only the callback passed
        // to the first loadAd hears the result.
        if (isLoading()) return
        // A cached ad is reported without any tracking event; only real requests are tracked.
        if (isLoaded()) {
            callback.onAdLoaded()
            return
        }
        // The wrapper callback sends the result event first and then forwards, so the caller sees
        // onAdLoaded or onError only after the event is queued.
        delegate.loadAd(object : AdCallback {
            override fun onAdLoaded() {
                Bundle().apply {
                    putString("ad_id", adId)
                    putString("ad_request_result", "success")
                    putString("ad_request_type", REQUEST_TYPE_PARALLEL)
                    putString("ad_location", moduleAdName.location)
                    AdEventDispatcher.sendEventB(
                            AdManager.getAppContext(), "ad", moduleAdName.trackItem, "", this)
                }

                callback.onAdLoaded()
            }

            override fun onAdClosed() {
                callback.onAdClosed()
            }

            override fun onAdLeftApplication() {
                callback.onAdLeftApplication()
            }

            override fun onAdOpened() {
                callback.onAdOpened()
            }

            override fun onAdClicked() {
                callback.onAdClicked()
            }

            override fun onAdImpression() {
                callback.onAdImpression()
            }

            override fun onShow() {
                callback.onShow()
            }

            // On failure the event carries "fail" in place of "success" and keeps the same id,
            // type and location keys, so the two events can be told apart by ad_request_result
            // alone.
            override fun onError(message: String?) {
                Bundle().apply {
                    putString("ad_id", adId)
                    putString("ad_request_result", "fail")
                    putString("ad_request_type", REQUEST_TYPE_PARALLEL)
                    putString("ad_location", moduleAdName.location)
                    AdEventDispatcher.sendEventB(
                            AdManager.getAppContext(), "ad", moduleAdName.trackItem, "", this)
                }
                callback.onError(message)
            }
        })

        // The "load" event is sent after delegate.loadAd returns, so if the delegate finishes
        // synchronously its result event is sent before this one.
        Bundle().apply {
            putString("ad_id", adId)
            putString("ad_request_type", REQUEST_TYPE_PARALLEL)
            putString("ad_location", moduleAdName.location)
            AdEventDispatcher.sendEventB(
                    AdManager.getAppContext(), "ad", moduleAdName.trackItem, "load", this)
        }
    }

    override fun toString() = """ModuleAdName: ${moduleAdName.location}, AdSource: $adSource"""
}
