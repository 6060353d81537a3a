/*
 * Loads a module's cached ads as a serial waterfall. fromJson builds the loader and its ordered
 * task list from config, and checkToLoadCacheAd starts a pass when a trigger bit matches. Each
 * task gets a timer; if the timer fires before the task reports back, the next task is tried.
 * CachedAdCallback ends the pass on a load, advances it on a failure, and relays all other events
 * to the caller. isLoading, waterfallQueue and currentTimeoutRunnable are shared by the loader and
 * its callbacks, so a new pass cannot start while one is running.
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
import java.util.LinkedList

class ModuleCachedAdLoader(val moduleAdName: ModuleAdName) {

    companion object Factory {
        const val KEY_CACHE_SWITCH = "cache_switch"
        const val KEY_CACHE_TRIGGER = "cache_trigger"
        const val KEY_CACHE_WATERFALL = "cache_waterfall"

        private val TAG = ModuleCachedAdLoader::class.java.simpleName

        /**
         * Returns null when "name" is missing or not known to ModuleAdName.fromName. A
         * JSONException anywhere, including one bad waterfall entry, also discards the whole
         * loader. When cache_switch is absent or 0, the loader keeps cacheTrigger 0 and no tasks,
         * so it never loads. Entries rejected by ModuleCachedAdTaskCompat.fromJson are skipped,
         * and the rest keep their order.
         */
        fun fromJson(adLoaderObj: JSONObject): ModuleCachedAdLoader? {
            try {
                val moduleAdName = ModuleAdName.fromName(adLoaderObj.getString("name"))
                if (moduleAdName != null) {
                    val moduleCachedAdLoader = ModuleCachedAdLoader(moduleAdName)
                    val cacheSwitch = if (adLoaderObj.has(KEY_CACHE_SWITCH))
                        adLoaderObj.getInt(KEY_CACHE_SWITCH) else 0
                    if (cacheSwitch != 0) {
                        moduleCachedAdLoader.cacheTrigger =
                                if (adLoaderObj.has(KEY_CACHE_TRIGGER)) adLoaderObj.getInt(KEY_CACHE_TRIGGER) else 0
                        if (adLoaderObj.has(KEY_CACHE_WATERFALL)) {
                            val adTasks: JSONArray = adLoaderObj.getJSONArray(KEY_CACHE_WATERFALL)
                            for (index in 0 until adTasks.length()) {
                                val adTaskObj = adTasks.getJSONObject(index)
                                val adTaskCompat = ModuleCachedAdTaskCompat.fromJson(adTaskObj, moduleAdName)
                                if (adTaskCompat != null) {
                                    moduleCachedAdLoader.cacheTasks.add(adTaskCompat)
                                }
                            }
                        }
                    }
                    return moduleCachedAdLoader
                }
            } catch (e: JSONException) {

            }
            return null
        }
    }

    /**
     * Config order; a task's index is both its place in the waterfall and its bit position in
     * getCacheBitString.
     */
    private val cacheTasks: MutableList<ModuleCachedAdTaskCompat> = mutableListOf()
    private val handler = Handler()
    /**
     * Tasks not yet tried in the current pass. startCacheLoad refills it, and the first successful
     * load empties it.
     */
    private val waterfallQueue: LinkedList<ModuleCachedAdTaskCompat> = LinkedList()
    /**
     * True from startCacheLoad until the queue runs out or a task loads; while true,
     * checkToLoadCacheAd ignores triggers.
     */
    private var isLoading: Boolean = false
    /**
     * Marks the task whose failure still counts; CachedAdCallback.onAdFailed compares against it
     * by identity.
     */
    private var currentTimeoutRunnable: Runnable? = null

    /**
     * Bit mask read from cache_trigger; with 0, no trigger ever matches.
     */
    private var cacheTrigger: Int = 0

    fun checkToLoadCacheAd(adCacheTrigger: ModuleAdCacheTrigger, adCallback: AdCallback) {
        AdLog.debug(TAG, "ModuleCachedAdLoader.checkToLoadCacheAd: ${moduleAdName.name}, isLoading: $isLoading, adCacheTrigger: $adCacheTrigger")
        if (isLoading) {
            return
        }
        // For example, trigger bits 0b10 with mask 0b11 give 2, so a pass starts; mask 0b01 gives
        // 0, so it does not.
        if ((adCacheTrigger.bits and cacheTrigger) > 0) {
            startCacheLoad(adCallback)
        }
    }

    /**
     * Sets bit `index` for each ready, unexpired task, then renders the value in binary with the
     * first task as the rightmost digit. For example, tasks 0 and 2 ready give 5, which becomes
     * "101"; with nothing ready the result is "0".
     */
    fun getCacheBitString(): String {
        var cacheBitInfo = 0
        cacheTasks.forEachIndexed { index, adTaskCompat ->
            if (adTaskCompat.isReady() && !adTaskCompat.isExpired()) {
                cacheBitInfo += 1 shl index
            }
        }
        val binaryString = Integer.toBinaryString(cacheBitInfo)
        return binaryString
    }

    /**
     * Takes the ad from the first ready, unexpired task in config order and sends a consume_ad
     * event. Returns null when no task qualifies. takeAd also clears that task's timing state.
     */
    fun consumeCachedAd(): Any? {
        cacheTasks.forEach {
            if (it.isReady() && !it.isExpired()) {
                val adObject = it.takeAd()
                val eventBundle = Bundle()
                eventBundle.putString("ad_id", it.adId)
                eventBundle.putString("ad_request_type", ModuleCachedAdTaskCompat.TYPE_SERIAL)
                eventBundle.putString("ad_cache_info", ModuleAdProvider.getAdCacheType(moduleAdName))
                AdEventDispatcher.sendEventB(AdManager.appContext, "ad", moduleAdName.trackItem, "consume_ad", eventBundle)
                return adObject
            }
        }
        return null
    }

    /**
     * Polls the head of the queue and posts a runnable that re-enters loadNextTask after the
     * task's timeout in milliseconds, then starts the load. A timeout of 0 posts the runnable with
     * no delay. When the queue is empty, the pass ends.
     */
    private fun loadNextTask(adCallback: AdCallback) {
        val adTask = waterfallQueue.poll()
        AdLog.debug(TAG, "loadNextTask: $adTask")
        if (adTask != null) {
            val loadNextRunnable = Runnable {
                AdLog.debug(TAG, "loadNextRunnable.run: ${moduleAdName.name}")
                loadNextTask(adCallback)
            }
            val timeoutDuration = adTask.timeout
            // Recording the runnable makes this the current task. A late failure from a task whose
            // timer already fired no longer matches and is dropped.
            currentTimeoutRunnable = loadNextRunnable
            handler.postDelayed(loadNextRunnable, timeoutDuration)
            adTask.loadAd(CachedAdCallback(adTask, this, loadNextRunnable, adCallback))
        } else {
            isLoading = false
        }
    }

    /**
     * Rebuilds the queue from all tasks, so every pass starts again at the first task.
     */
    private fun startCacheLoad(adCallback: AdCallback) {
        isLoading = true
        waterfallQueue.clear()
        waterfallQueue.addAll(cacheTasks)
        loadNextTask(adCallback)
    }

    /**
     * One instance per attempt; it holds that attempt's timeout runnable so a result can cancel
     * it.
     */
    private class CachedAdCallback(private val task: ModuleCachedAdTaskCompat, private val loader: ModuleCachedAdLoader,
                                   private val timeoutRunnable: Runnable, private val callback: AdCallback) : AdCallback {

        override fun onAdLoaded() {
            AdLog.debug(TAG, "onAdLoaded: $task")

            // Cancelling the timer and emptying the queue stop any further task from starting.
            // This path does not check currentTimeoutRunnable, so a task that loads after its
            // timer fired still ends the pass.
            loader.handler.removeCallbacks(timeoutRunnable)
            loader.waterfallQueue.clear()

            loader.isLoading = false
            callback.onAdLoaded()
        }

        override fun onAdFailed(error: String?) {
            AdLog.debug(TAG, "onAdFailed: $task, error: $error")
            // A stale failure from a task the timer already skipped past; acting on it would start
            // a second chain through the queue.
            if (loader.currentTimeoutRunnable !== timeoutRunnable) {
                return
            }

            loader.handler.removeCallbacks(timeoutRunnable)
            // Only the last task's failure reaches the caller, carrying that task's error text.
            if (loader.waterfallQueue.isEmpty()) {
                loader.isLoading = false

                callback.onAdFailed(error)
            } else {
                loader.loadNextTask(callback)
            }
        }

        /**
         * The remaining events are forwarded unchanged.
         */
        override fun onAdOpened() {
            callback.onAdOpened()
        }

        override fun onAdClosed() {
            callback.onAdClosed()
        }

        override fun onAdDismissed() {
            callback.onAdDismissed()
        }

        override fun onAdClicked() {
            callback.onAdClicked()
        }

        override fun onAdImpression() {
            callback.onAdImpression()
        }

        override fun onAdLeftApplication() {
            callback.onAdLeftApplication()
        }
    }

}
