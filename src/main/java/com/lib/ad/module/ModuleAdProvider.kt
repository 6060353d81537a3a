/*
 * Keeps one process-wide registry, keyed by ad name, of cache loaders and display loaders built
 * from a JSON config, and relays loader events to callbacks that callers register per name. Config
 * text is first stored through updateConfig or the setters, then reloadConfig parses it into
 * loaders, falling back once to the default config on empty or malformed input and notifying
 * config listeners after a successful parse. Each loader reports to a single forwarding callback
 * per name, which passes every event on to that name's caller callbacks while holding the lock on
 * their map. Before any config has parsed, the cache, load and getter methods do nothing, return
 * null, or return "0".
 */
package com.lib.ad.module

import app.ads3.AdCallback
import app.ads3.AdLog
import adname.ModuleAdName
import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

object ModuleAdProvider {
    const val ADUNITS_KEY = "adunits"
    const val NAME_KEY = "name"

    private val TAG = ModuleAdProvider::class.java.simpleName

    private var defaultConfig = ""
    private var currentConfig: String = ""
    /**
     * Holds the text of the last config that parsed without a JSON error, and applyConfig skips
     * input equal to it. Reloading an unchanged config therefore rebuilds no loaders and notifies
     * no listeners.
     */
    private var lastAppliedConfig: String = ""

    private val listeners = ArrayList<ConfigListener>()

    /**
     * Entries are added or replaced per name by applyConfig but never removed, so a name missing
     * from a later config keeps its earlier loader.
     */
    private val cacheLoaders = mutableMapOf<ModuleAdName, ModuleCachedAdLoader>()
    /**
     * Holds one forwarding callback per name, created once and reused, so repeated loads for a
     * name report to the same object.
     */
    private val cachedAdCallbacks = mutableMapOf<ModuleAdName, ModuleCachedAdCallback>()
    private val displayLoaders = mutableMapOf<ModuleAdName, ModuleDisplayAdLoader>()
    private val displayAdCallbacks = mutableMapOf<ModuleAdName, ModuleDisplayAdCallback>()

    /**
     * These lists are guarded by synchronizing on the map itself, both in the add and remove
     * methods and in the forwarding callbacks that iterate them.
     */
    private val cacheCallbacks = mutableMapOf<ModuleAdName, MutableList<AdCallback>>()
    private val displayCallbacks = mutableMapOf<ModuleAdName, MutableList<AdCallback>>()


    /**
     * Every configured cache loader gets the same trigger, and checkToLoadCacheAd decides whether
     * a load actually starts.
     */
    public fun cacheAllAds(adCacheTrigger: ModuleAdCacheTrigger) {
        AdLog.log(TAG, "checkToCacheAd, adCacheTrigger: $adCacheTrigger")
        for ((moduleAdName, cachedAdLoader) in cacheLoaders) {
            // Ensures a callback exists before getValue below, which would throw if the key were
            // absent.
            if (!cachedAdCallbacks.containsKey(moduleAdName)) {
                cachedAdCallbacks[moduleAdName] = ModuleCachedAdCallback(moduleAdName)
            }
            cachedAdLoader.checkToLoadCacheAd(adCacheTrigger, cachedAdCallbacks.getValue(moduleAdName))
        }
    }

    /**
     * Works like cacheAllAds for one name, and does nothing if that name has no cache loader.
     */
    public fun cacheAd(moduleAdName: ModuleAdName, adCacheTrigger: ModuleAdCacheTrigger) {
        AdLog.log(TAG, "checkToCacheAd, moduleAdName: ${moduleAdName.getName()}, adCacheTrigger: $adCacheTrigger")
        cacheLoaders[moduleAdName]?.let { cachedAdLoader ->
            if (!cachedAdCallbacks.containsKey(moduleAdName)) {
                cachedAdCallbacks[moduleAdName] = ModuleCachedAdCallback(moduleAdName)
            }
            cachedAdLoader.checkToLoadCacheAd(adCacheTrigger, cachedAdCallbacks.getValue(moduleAdName))
        }
    }

    /**
     * Does nothing if no display loader is configured for the name, for example before the first
     * successful reloadConfig.
     */
    public fun loadAd(moduleAdName: ModuleAdName) {
        AdLog.log(TAG, "checkToLoadAd, moduleAdName: ${moduleAdName.getName()}")
        displayLoaders[moduleAdName]?.let {
            if (!displayAdCallbacks.containsKey(moduleAdName)) {
                displayAdCallbacks[moduleAdName] = ModuleDisplayAdCallback(moduleAdName)
            }
            it.loadAd(displayAdCallbacks.getValue(moduleAdName))
        }
    }

    /**
     * Falls back to "0" when the name has no cache loader.
     */
    public fun getAdCacheType(moduleAdName: ModuleAdName): String {
        cacheLoaders[moduleAdName]?.let {
            return it.getCacheBitString()
        }
        return "0"
    }

    //Getters and Setters
    public fun getCurrentConfig(): String { return currentConfig }

    /**
     * Only stores the text, which takes effect at the next reloadConfig.
     */
    public fun setCurrentConfig(config: String) { currentConfig = config }

    public fun getDefaultConfig(): String { return defaultConfig }

    public fun setDefaultConfig(defaultConfig: String) { this@ModuleAdProvider.defaultConfig = defaultConfig }

    /**
     * Delegates to the loader's consumeCachedAd, or returns null when the name has no cache
     * loader.
     */
    public fun getCachedAd(moduleAdName: ModuleAdName): Any? {
        return cacheLoaders[moduleAdName]?.consumeCachedAd()
    }

    fun getDisplayAd(moduleAdName: ModuleAdName): Any? {
        return displayLoaders[moduleAdName]?.getAd()
    }

    fun addConfigListener(listener: ConfigListener) {
        listeners.add(listener)
    }

    fun removeConfigListener(listener: ConfigListener) {
        listeners.remove(listener)
    }

    /**
     * Creates the list on first use. Adding the same callback twice makes it receive every event
     * twice, and a single remove drops only one occurrence.
     */
    fun addCacheCallback(adName: ModuleAdName, adCallback: AdCallback) {
        synchronized(cacheCallbacks) {
            if (!cacheCallbacks.containsKey(adName)) {
                cacheCallbacks[adName] = mutableListOf()
            }
            cacheCallbacks[adName]?.add(adCallback)
        }
    }

    fun removeCacheCallback(adName: ModuleAdName, adCallback: AdCallback) {
        synchronized(cacheCallbacks) {
            cacheCallbacks[adName]?.remove(adCallback)
        }
    }

    fun addDisplayCallback(adName: ModuleAdName, adCallback: AdCallback) {
        synchronized(displayCallbacks) {
            if (!displayCallbacks.containsKey(adName)) {
                displayCallbacks[adName] = mutableListOf()
            }
            displayCallbacks[adName]?.add(adCallback)
        }
    }

    fun removeDisplayCallback(adName: ModuleAdName, adCallback: AdCallback) {
        synchronized(displayCallbacks) {
            displayCallbacks[adName]?.remove(adCallback)
        }
    }

    /**
     * With setDefaultByFail true, an empty config or a JSONException leads to one retry with
     * defaultConfig. That retry passes false, so a bad default cannot recurse again. For example,
     * if currentConfig is empty and defaultConfig is valid, the default's loaders are applied.
     */
    private fun applyConfig(newConfig: String, setDefaultByFail: Boolean) {
        AdLog.log(TAG, "setupByConfiguration, newConfig: $newConfig, setDefaultByFail: $setDefaultByFail")

        if (TextUtils.isEmpty(newConfig)) {
            if (setDefaultByFail) {
                applyConfig(defaultConfig, false)
            }
            return
        }

        if (lastAppliedConfig == newConfig) return

        try {
            // Expects an object with an "adunits" array whose elements are objects with a string
            // "name". A missing key or a wrong type throws JSONException, which is caught below.
            val adUnits = JSONObject(newConfig).getJSONArray(ADUNITS_KEY)
            val size = adUnits.length()
            for (i in 0 until size) {
                val adUnitJson = adUnits.getJSONObject(i)
                // When fromName returns null, the whole unit is skipped.
                val moduleAdName = ModuleAdName.fromName(adUnitJson.getString(NAME_KEY))
                if (moduleAdName != null) {
                    // A unit can yield a cache loader, a display loader, both, or neither. A null
                    // result leaves any loader already registered for that name in place.
                    val cachedAdLoader = ModuleCachedAdLoader.fromJson(adUnitJson)
                    if (cachedAdLoader != null) {
                        cacheLoaders[moduleAdName] = cachedAdLoader
                        if (!cachedAdCallbacks.containsKey(moduleAdName)) {
                            cachedAdCallbacks[moduleAdName] = ModuleCachedAdCallback(moduleAdName)
                        }
                    }
                    val displayAdLoader = ModuleDisplayAdLoader.fromJson(adUnitJson)
                    if (displayAdLoader != null) {
                        displayLoaders[moduleAdName] = displayAdLoader
                        if (!displayAdCallbacks.containsKey(moduleAdName)) {
                            displayAdCallbacks[moduleAdName] = ModuleDisplayAdCallback(moduleAdName)
                        }
                    }
                }
            }

            // Recorded only after every unit has parsed. If a config fails partway, the loaders
            // from earlier units stay registered, but the same text is parsed again on the next
            // reload.
            lastAppliedConfig = newConfig

            // Listeners are called synchronously on the thread that ran reloadConfig, without any
            // lock.
            for (listener in listeners) {
                listener.onConfigUpdated()
            }
        } catch (e: JSONException) {
            if (setDefaultByFail) {
                applyConfig(defaultConfig, false)
            }
        }
    }

    /**
     * Stores both texts without parsing them, so reloadConfig must follow for them to take effect.
     */
    fun updateConfig(config: String, defaultConfig: String) {
        currentConfig = config
        this.defaultConfig = defaultConfig
    }

    /**
     * Passes true so that empty or malformed current config falls back to the default.
     */
    public fun reloadConfig() {
        applyConfig(currentConfig, true)
    }

    interface ConfigListener {
        fun onConfigUpdated()
    }

    /**
     * Passes each loader event for its name to every callback in cacheCallbacks for that name.
     * When no callback is registered, the event is dropped. The map lock is held while the
     * callbacks run, so other threads adding or removing cache callbacks wait until they return.
     */
    class ModuleCachedAdCallback(private val moduleAdName: ModuleAdName) : AdCallback {

        override fun onAdLoaded() {
            AdLog.log(TAG, "ModuleCachedAdCallback.onAdLoaded, moduleAdName: ${moduleAdName.getName()}")
            synchronized(cacheCallbacks) {
                cacheCallbacks[moduleAdName]?.forEach {
                    it.onAdLoaded()
                }
            }
        }

        override fun onAdOpened() {
            synchronized(cacheCallbacks) {
                cacheCallbacks[moduleAdName]?.forEach {
                    it.onAdOpened()
                }
            }
        }

        override fun onAdClicked() {
            synchronized(cacheCallbacks) {
                cacheCallbacks[moduleAdName]?.forEach {
                    it.onAdClicked()
                }
            }
        }

        override fun onAdLeftApplication() {
            synchronized(cacheCallbacks) {
                cacheCallbacks[moduleAdName]?.forEach {
                    it.onAdLeftApplication()
                }
            }
        }

        override fun onAdImpression() {
            synchronized(cacheCallbacks) {
                cacheCallbacks[moduleAdName]?.forEach {
                    it.onAdImpression()
                }
            }
        }

        override fun onAdClosed() {
            synchronized(cacheCallbacks) {
                cacheCallbacks[moduleAdName]?.forEach {
                    it.onAdClosed()
                }
            }
        }

        /**
         * The message is passed on unchanged, including null.
         */
        override fun onAdFailed(msg: String?) {
            synchronized(cacheCallbacks) {
                cacheCallbacks[moduleAdName]?.forEach {
                    it.onAdFailed(msg)
                }
            }
        }

        override fun onAdCompleted() {
            synchronized(cacheCallbacks) {
                cacheCallbacks[moduleAdName]?.forEach {
                    it.onAdCompleted()
                }
            }
        }
    }

    /**
     * Mirrors ModuleCachedAdCallback but reads displayCallbacks and additionally logs load and
     * failure events.
     */
    class ModuleDisplayAdCallback(private val moduleAdName: ModuleAdName) : AdCallback {

        override fun onAdLoaded() {
            AdLog.log(TAG, "ModuleDisplayAdCallback.onAdLoaded, moduleAdName: ${moduleAdName.getName()}")
            synchronized(displayCallbacks) {
                displayCallbacks[moduleAdName]?.forEach {
                    it.onAdLoaded()
                }
            }
        }

        override fun onAdOpened() {
            synchronized(displayCallbacks) {
                displayCallbacks[moduleAdName]?.forEach {
                    it.onAdOpened()
                }
            }
        }

        override fun onAdClicked() {
            synchronized(displayCallbacks) {
                displayCallbacks[moduleAdName]?.forEach {
                    it.onAdClicked()
                }
            }
        }

        override fun onAdLeftApplication() {
            synchronized(displayCallbacks) {
                displayCallbacks[moduleAdName]?.forEach {
                    it.onAdLeftApplication()
                }
            }
        }

        override fun onAdImpression() {
            synchronized(displayCallbacks) {
                displayCallbacks[moduleAdName]?.forEach {
                    it.onAdImpression()
                }
            }
        }

        override fun onAdClosed() {
            synchronized(displayCallbacks) {
                displayCallbacks[moduleAdName]?.forEach {
                    it.onAdClosed()
                }
            }
        }

        override fun onAdFailed(msg: String?) {
            // The message is logged before being forwarded, so failures show up in the log even
            // when no display callback is registered.
            AdLog.log(TAG, "ModuleDisplayAdCallback.onAdFailed, error: $msg")
            synchronized(displayCallbacks) {
                displayCallbacks[moduleAdName]?.forEach {
                    it.onAdFailed(msg)
                }
            }
        }

        override fun onAdCompleted() {
            synchronized(displayCallbacks) {
                displayCallbacks[moduleAdName]?.forEach {
                    it.onAdCompleted()
                }
            }
        }
    }
}
