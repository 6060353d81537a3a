/*
 * Races several demand sources and serves one. loadAd starts every entry of demandTasks at once
 * and arms a timeToServe timer. The per-task callbacks pick displayAdTask and decide when to tell
 * the caller, and getAd hands that ad over. Entries at index serveIndex or below are preferred: an
 * ad from a higher index waits while a preferred task is still pending, unless the timer fires
 * first. pendingTasks, displayAdTask, timedOut and adOffered are shared by all callbacks of a
 * round, and loadAd resets them.
 */
package com.lib.ad.module

import ad.events.AdEventDispatcher
import android.os.Bundle
import android.os.Handler
import app.ads2.AdManager
import app.ads3.AdCallback
import app.ads3.AdLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import adtask.ModuleAdName

class ModuleDisplayAdLoader(val moduleAdName: ModuleAdName) {
    /**
     * Config order; comparing an index with serveIndex decides priority.
     */
    private val demandTasks: MutableList<ModuleAdWrapper> = mutableListOf()
    /**
     * Tasks started in the current round that have not yet reported a result.
     */
    private val pendingTasks: MutableSet<ModuleAdWrapper> = mutableSetOf()
    private val handler: Handler = Handler()

    private var displayAdTask: ModuleAdWrapper? = null
    private var currentTimeout: Runnable? = null

    /**
     * Milliseconds before the timer reports loaded whatever the state; with the default 0 it fires
     * straight after all loads start.
     */
    private var timeToServe: Long = 0L
    /**
     * Set by the timer. Afterwards, failures are not reported and a second loaded ad is destroyed.
     */
    private var timedOut: Boolean = false
    /**
     * True once getAd returned a non-null ad; any ad loaded later in the round is destroyed.
     */
    private var adOffered: Boolean = false
    private var serveIndex = 0

    /**
     * Sends consume_ad and clears the slot, so a second call returns null until another task
     * loads.
     */
    fun getAd(): Any? {
        displayAdTask?.let {
            val adObject = it.getAd()
            AdLog.debug(TAG, "getAd, moduleAdName: ${moduleAdName.name}, displayAdTask: $displayAdTask, adObject: $adObject")

            val eventBundle = Bundle()
            eventBundle.putString("ad_id", it.adId)
            eventBundle.putString("ad_request_type", "parallel")
            eventBundle.putString("ad_cache_info", ModuleAdProvider.getAdCacheType(moduleAdName))
            AdEventDispatcher.sendEventB(AdManager.appContext, "ad", moduleAdName.trackItem, "consume_ad", eventBundle)

            adOffered = adObject != null
            displayAdTask = null
            return adObject
        }
        return null
    }

    /**
     * True while any pending task sits at index serveIndex or below. For example, with serveIndex
     * 1 and the task at index 0 still pending, it returns true.
     */
    fun hasServableDemand(): Boolean {
        for (pendingTask in pendingTasks) {
            if (demandTasks.indexOf(pendingTask) <= serveIndex) {
                return true
            }
        }
        return false
    }

    /**
     * The timer calls onAdLoaded even when no ad is held, so getAd may then return null.
     */
    fun loadAd(adCallback: AdCallback) {
        AdLog.debug(TAG, "ModuleDisplayAdLoader.loadAd: ${moduleAdName.name}, timeToServe: $timeToServe")

        val timeoutRunnable = Runnable {
            timedOut = true
            adCallback.onAdLoaded()
        }

        // Cancels the previous round's timer so it cannot mark this round as timed out.
        currentTimeout?.let { handler.removeCallbacks(it) }
        currentTimeout = timeoutRunnable
        timedOut = false
        adOffered = false
        // An ad left over from the last round and never taken is destroyed here.
        displayAdTask?.destroy()
        displayAdTask = null
        pendingTasks.clear()
        pendingTasks.addAll(demandTasks)

        demandTasks.forEach { adTaskCompat ->
            adTaskCompat.loadAd(object : AdCallback {
                // Once every task has finished, reports loaded if an ad is held, otherwise failed
                // with this last error. If only low-priority tasks remain and an ad is held, that
                // ad is reported now; with none held, the round keeps waiting.
                override fun onAdFailed(error: String?) {
                    AdLog.debug(TAG, "ModuleDisplayAdLoader.onAdFailed, adTaskCompat: $adTaskCompat, error: $error")

                    pendingTasks.remove(adTaskCompat)
                    if (timedOut) {
                        return
                    }
                    if (pendingTasks.isEmpty()) {
                        handler.removeCallbacks(timeoutRunnable)
                        if (displayAdTask != null) {
                            adCallback.onAdLoaded()
                        } else {
                            adCallback.onAdFailed(error)
                        }
                    } else if (!hasServableDemand()) {
                        handler.removeCallbacks(timeoutRunnable)
                        if (displayAdTask != null) {
                            adCallback.onAdLoaded()
                        }
                    }
                }

                override fun onAdLoaded() {
                    AdLog.debug(TAG, "ModuleDisplayAdLoader.onAdLoaded, displayAdTask: $displayAdTask, adTaskCompat: $adTaskCompat, taskOffered: $adOffered")

                    pendingTasks.remove(adTaskCompat)
                    if (adOffered) {
                        adTaskCompat.destroy()
                        return
                    }
                    // The first ad to arrive is held whatever its index.
                    if (displayAdTask == null) {
                        displayAdTask = adTaskCompat
                    } else {
                        if (timedOut) {
                            adTaskCompat.destroy()
                            return
                        }
                        displayAdTask?.let {
                            // A held ad is replaced only when it sits above serveIndex and the
                            // newcomer sits at or below it. For example, with serveIndex 0, a held
                            // index 2 and a new index 0, index 2 is destroyed and index 0 kept;
                            // any other newcomer is destroyed.
                            if (demandTasks.indexOf(it) > serveIndex && demandTasks.indexOf(adTaskCompat) <= serveIndex) {
                                it.destroy()
                                displayAdTask = adTaskCompat
                            } else {
                                adTaskCompat.destroy()
                                return
                            }
                        }
                    }
                    displayAdTask?.let {
                        // A held low-priority ad before the timer fires is reported only once no
                        // preferred task is pending. Otherwise it is reported at once, so an ad
                        // arriving after the timer fired causes a second onAdLoaded.
                        if (demandTasks.indexOf(it) > serveIndex && !timedOut) {
                            if (!hasServableDemand()) {
                                handler.removeCallbacks(timeoutRunnable)
                                adCallback.onAdLoaded()
                            }
                        } else {
                            handler.removeCallbacks(timeoutRunnable)
                            adCallback.onAdLoaded()
                        }
                    }
                }

                // The remaining events are forwarded unchanged.
                override fun onAdOpened() {
                    adCallback.onAdOpened()
                }

                override fun onAdClosed() {
                    adCallback.onAdClosed()
                }

                override fun onAdDismissed() {
                    adCallback.onAdDismissed()
                }

                override fun onAdClicked() {
                    adCallback.onAdClicked()
                }

                override fun onAdImpression() {
                    adCallback.onAdImpression()
                }

                override fun onAdLeftApplication() {
                    adCallback.onAdLeftApplication()
                }
            })
        }

        // Armed only after every load has been started.
        handler.postDelayed(timeoutRunnable, timeToServe)
    }

    companion object Factory {
        const val KEY_DISPLAY_PARALLEL = "display_parallel"
        const val KEY_DEMANDS = "demands"
        const val KEY_TIME_TO_SERVE = "timeToServe"
        const val KEY_SERVE_INDEX = "serveIndex"

        private val TAG = ModuleDisplayAdLoader::class.java.simpleName

        /**
         * Returns null when the name is unknown, display_parallel is absent, or any JSONException
         * occurs. With no demands the loader has no tasks, and its timer alone calls onAdLoaded.
         * timeToServe and serveIndex default to 0.
         */
        fun fromJson(adLoaderObj: JSONObject): ModuleDisplayAdLoader? {
            try {
                val moduleAdName = ModuleAdName.fromName(adLoaderObj.getString("name"))
                if (moduleAdName != null) {
                    if (!adLoaderObj.has(KEY_DISPLAY_PARALLEL)) return null
                    val displayParallelObj = adLoaderObj.getJSONObject(KEY_DISPLAY_PARALLEL)

                    val moduleDisplayAdLoader = ModuleDisplayAdLoader(moduleAdName)
                    if (displayParallelObj.has(KEY_DEMANDS)) {
                        val demands: JSONArray = displayParallelObj.getJSONArray(KEY_DEMANDS)
                        for (index in 0 until demands.length()) {
                            val demandObj = demands.getJSONObject(index)
                            val adWrapper = ModuleAdWrapper.fromJson(demandObj, moduleAdName)
                            if (adWrapper != null) {
                                moduleDisplayAdLoader.demandTasks.add(adWrapper)
                            }
                        }
                    }

                    if (displayParallelObj.has(KEY_TIME_TO_SERVE)) {
                        moduleDisplayAdLoader.timeToServe = displayParallelObj.getLong(KEY_TIME_TO_SERVE)
                    }

                    if (displayParallelObj.has(KEY_SERVE_INDEX)) {
                        moduleDisplayAdLoader.serveIndex = displayParallelObj.getInt(KEY_SERVE_INDEX)
                    }

                    return moduleDisplayAdLoader
                }
            } catch (e: JSONException) {
                //ignore
            }
            return null
        }
    }
}
