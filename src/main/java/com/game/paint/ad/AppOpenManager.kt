/*
 * Loads, caches and shows app open ads per ad unit id, and tracks the foreground activity through
 * lifecycle callbacks it registers at construction. loadAd stores a loaded ad together with its
 * load time in cachedAds, hasValidAd treats an entry as usable for less than four hours, and
 * showAd attaches a content callback and shows the ad on currentActivity. Dismissal or a failure
 * to show removes the entry and starts a new load, so the cache refills after each use.
 * isShowingAd blocks a second show while one is on screen.
 */
package com.game.paint.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.game.paint.GameApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lib.ad.controllers.MADAdController
import java.util.Date

class AppOpenManager(private val application: GameApplication) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    private var currentActivity: Activity? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var isShowingAd = false
    /**
     * One cached ad per ad unit id; a new load for the same id overwrites the earlier entry.
     */
    private var cachedAds: MutableMap<String, CachedAppOpenAd> = LinkedHashMap()

    init {
        // Registration starts here, so currentActivity is filled only for activities started or
        // resumed after construction.
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun loadAd(adId: String, callback: MADAdController.AdCallback? = null) {
        // Do not load ad if there is an unused ad
        if (hasValidAd(adId)) {
            return
        }
        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    super.onAdLoaded(ad)
                    // The load time is taken from the clock when the load finishes and is what
                    // hasValidAd measures against.
                    cachedAds.put(adId, CachedAppOpenAd(ad, Date().time))
                    callback?.onLoaded(ad)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    callback?.onFailed(loadAdError.message)
                }
            }
        val request = createAdRequest()
        // The load callback is kept in a field and then passed in; results arrive later through
        // onAdLoaded or onAdFailedToLoad.
        AppOpenAd.load(
            application, adId, request,
            loadCallback!!
        )
    }

    fun createAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /** Check if ad is already loaded and valid */
    fun hasValidAd(adId: String): Boolean {
        return if (cachedAds[adId] != null) {
            // Strict comparison: an ad loaded 3 h 59 min ago is valid, one loaded exactly 4 h ago
            // is not (4 × 3600000 = 14400000 ms).
            wasLoadTimeLessThanNHoursAgo(
                cachedAds[adId]!!.loadTime,
                4
            )
        } else {
            false
        }
    }

    fun showAd(adId: String, callback: MADAdController.AdCallback? = null): Boolean {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd || !hasValidAd(adId)) {
            // Starts a load without the caller's callback, so the caller learns only from the
            // false return.
            loadAd(adId)
            return false
        }

        val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // The entry is removed before loadAd, since a still-fresh cached entry would
                    // make loadAd return at once.
                    cachedAds.remove(adId)
                    isShowingAd = false
                    loadAd(adId)
                    if (callback != null) {
                        callback.onClosed()
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Same cleanup as dismissal, so a failed show is followed by a fresh load.
                    cachedAds.remove(adId)
                    loadAd(adId)
                    if (callback != null) {
                        callback.onFailed(adError.message)
                    }
                }

                override fun onAdShowedFullScreenContent() {
                    isShowingAd = true
                    if (callback != null) {
                        callback.onImpression()
                    }
                }
            }
        val ad = cachedAds[adId]!!.ad
        // Set before show so that the show, dismiss and failure events reach this callback.
        ad.fullScreenContentCallback = fullScreenContentCallback
        if (currentActivity != null) {
            ad.show(currentActivity!!)
            return true
        }
        // No tracked activity means the ad is not shown; it stays cached for a later call.
        return false
    }

    /** Check if loadTime was between n hours ago and now */
    fun wasLoadTimeLessThanNHoursAgo(loadTime: Long, hours: Long): Boolean {
        // Milliseconds since the load, using the same clock that loadAd recorded; for example, 2
        // hours is 7200000 ms.
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * hours
    }

    /** ActivityLifecycleCallback methods  */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        bundle: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the tracked activity is destroyed. showAd returns false until the next
        // start or resume sets it again.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }
}
