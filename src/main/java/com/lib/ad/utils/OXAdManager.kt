/*
 * Keeps a process-wide cache of OX banner views, keyed either by ad id or by OXAdType, so a banner
 * can be loaded ahead of time and handed to a caller later. A CachedBanner inflates its layout
 * when created. startLoad sends the request and moves its status from IDLE to LOADING, and the
 * listener then sets SUCCESS or FAIL while forwarding to the optional AdCallback and sending
 * "ox_banner_ad" events. The consume methods remove the entry whatever its state, return the view
 * only when it has loaded, and report a discard otherwise.
 */
package com.lib.ad.utils

import app.ads3.AdLog
import adbase.OXAdType
import app.ads2.AdManager
import app.ads2.AdResources
import ad.events.AdEventDispatcher
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import ad.octopusx.mraid.OXCacheBannerView
import oxlistener.OXBannerListener
import ads.config.RequestData

object OXAdManager {
    const val TYPE_BANNER = "banner"
    val TAG = OXAdManager::class.java.simpleName

    /**
     * The two maps are independent: a banner loaded by type is not found by id, even when the ids
     * match.
     */
    private val bannersByType: MutableMap<OXAdType, CachedBanner> = mutableMapOf()
    private val bannersByAdId: MutableMap<String, CachedBanner> = mutableMapOf()

    @Deprecated("Deprecated by applying ModuleAdLoader")
    @JvmStatic
    fun reset() {
    }

    /**
     * @return null if no loaded banner is cached for the ad id
     */
    fun consumeBanner(adId: String): View? {
        val app = AdManager.getAppContext()
        // An unfinished banner is reported as discarded and dropped; a FAIL banner is dropped
        // without an event, because discard reports only IDLE or LOADING.
        val cachedBanner = bannersByAdId[adId]?.run {
            if (!isLoaded) this.discard(app)
            return@run if (isLoaded) this else null
        }
        // Removed in every case, so each loaded view is handed out once and the next caller must
        // load again.
        bannersByAdId.remove(adId)
        // takeView(true) calls release on the OXCacheBannerView before handing the view over.
        return cachedBanner?.takeView(true)
    }

    /**
     * @return null if no loaded banner is cached for the ad type
     */
    @Deprecated("Deprecated by applying ModuleAdLoader")
    fun consumeBannerByType(oxAdType: OXAdType): View? {
        val app = AdManager.getAppContext()
        val cachedBanner = bannersByType[oxAdType]?.run {
            if (!isLoaded) this.discard(app)
            return@run if (isLoaded) this else null
        }
        bannersByType.remove(oxAdType)
        return cachedBanner?.takeView(true)
    }

    /**
     * Removes the entry without sending a discard event and without calling release on its view.
     */
    fun discardBanner(adId: String) {
        bannersByAdId.remove(adId)
    }

    fun isBannerLoaded(adId: String): Boolean {
        return bannersByAdId[adId]?.isLoaded ?: false
    }

    @Deprecated("Deprecated by applying ModuleAdLoader")
    fun isBannerLoadedByType(oxAdType: OXAdType): Boolean {
        return bannersByType[oxAdType]?.isLoaded ?: false
    }

    fun isBannerLoading(adId: String): Boolean {
        return bannersByAdId[adId]?.isLoading ?: false
    }

    fun loadBanner(adId: String, koalaItem: String, callback: AdCallback?) {
        val app = AdManager.getAppContext()
        val cachedBanner = bannersByAdId[adId]
        // Only the "allapps_banner_ad" item gets a fixed height from resources; every other item
        // passes -1, which startLoad turns into WRAP_CONTENT.
        val heightPx = if (TextUtils.equals("allapps_banner_ad", koalaItem)) {
            AdManager.getAppContext().resources.getDimensionPixelSize(AdResources.AdDimens.all_apps_ox_banner_height)
        } else {
            -1
        }

        // A loaded entry answers at once; a LOADING entry is left alone and the new callback is
        // not attached; an IDLE or FAIL entry is replaced by a fresh banner.
        if (cachedBanner != null) {
            if (cachedBanner.isLoaded) {
                callback?.onSuccess()
            } else if (!cachedBanner.isLoading) {
                CachedBanner(adId, koalaItem, callback, heightPx)
                        .also {
                            it.startLoad(app)
                            bannersByAdId[adId] = it
                        }
            }
        } else {
            CachedBanner(adId, koalaItem, callback, heightPx)
                    .also {
                        it.startLoad(app)
                        bannersByAdId[adId] = it
                    }
        }

    }

    @Deprecated("Deprecated by applying ModuleAdLoader")
    fun loadBannerByType(oxAdType: OXAdType, callback: AdCallback?) {
        val context = AdManager.getAppContext()
        val cachedBanner = bannersByType[oxAdType]
        // Unlike loadBanner, a FAIL entry here is never retried and the callback gets no answer
        // until the entry is consumed.
        if (cachedBanner == null) {
            CachedBanner(oxAdType, callback, -1)
                    .also {
                        it.startLoad(context)
                        bannersByType[oxAdType] = it
                    }
        } else if (cachedBanner.isLoaded) {
            callback?.onSuccess()
        }
    }

    class CachedBanner {
        /**
         * Moves IDLE → LOADING in startLoad, then to SUCCESS or FAIL in the listener; nothing
         * moves it back.
         */
        private var status: OXRequestStatus = OXRequestStatus.IDLE
        val adId: String
        val koalaItem: String
        /**
         * Inflated with no parent, so the caller that takes it must add it to its own hierarchy.
         */
        private val view: View

        val callback: AdCallback?
        private val heightPx: Int

        constructor(adId: String, koalaItem: String, callback: AdCallback?, heightPx: Int) {
            this.adId = adId
            this.koalaItem = koalaItem
            this.callback = callback
            this.heightPx = heightPx
            this.view = (AdManager.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater).inflate(AdResources.AdLayoutIds.layout_all_apps_oxbanner, null)
        }

        /**
         * Lets the type-keyed path reuse the id-based constructor with the type's own ad id and
         * item.
         */
        constructor(adType: OXAdType, callback: AdCallback?, heightPx: Int) :
                this(adType.adId, adType.koalaItem, callback, heightPx)

        /**
         * Reports a discard event if the banner has not finished loading.
         */
        fun discard(context: Context) {
            // Sends nothing for SUCCESS or FAIL; the callers call this only when the banner has
            // not loaded.
            if (status == OXRequestStatus.IDLE || status == OXRequestStatus.LOADING)
                AdEventDispatcher.sendEventB(context.applicationContext, "ox_banner_ad", koalaItem, "discard", null)

        }

        /**
         * @param releaseCache to release the cache resource in the view
         */
        fun takeView(releaseCache: Boolean = false): View {
            if (releaseCache) {
                val bannerView = (view.findViewById(AdResources.AdViewIds.oxbanner) as OXCacheBannerView)
                bannerView.release()
            }
            return view
        }

        val isLoading: Boolean
            get() = status == OXRequestStatus.LOADING

        val isLoaded: Boolean
            get() = status == OXRequestStatus.SUCCESS

        /**
         * initiate a connection to OX server
         */
        fun startLoad(context: Context) {
            AdLog.debug(TAG, "OXAdManager.startToLoad, adId: $adId")
            val appContext = AdManager.getAppContext()

            val ox = (view.findViewById(AdResources.AdViewIds.oxbanner) as OXCacheBannerView)
            val requestData = RequestData.create(appContext, TYPE_BANNER, adId)

            // A freshly inflated view may have no layout params yet, so FrameLayout params are
            // made before the height is set.
            var lp = ox.layoutParams
            if (ox.layoutParams == null) {
                lp = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            }

            // Example: heightPx -1 is not > 0, so the height becomes WRAP_CONTENT; a resource
            // height such as 150 is used as is.
            if (heightPx > 0)
                lp.height = heightPx
            else
                lp.height = WRAP_CONTENT
            ox.layoutParams = lp

            ox.load(requestData, object : OXBannerListener {
                override fun onReady() {
                    AdLog.debug(TAG, "OXAdManager.onReady, adId: $adId")
                    status = OXRequestStatus.SUCCESS

                    callback?.onSuccess()
                    AdEventDispatcher.sendEventB(appContext.applicationContext, "ox_banner_ad", koalaItem, "success", null)
                }

                override fun onError(errorCode: Int, error: String?) {
                    AdLog.error(TAG, "OXAdManager.onError, i: $errorCode, s: $error, adId: $adId")
                    status = OXRequestStatus.FAIL
                    // The listener's error string is wrapped in a RuntimeException, and the error
                    // code appears only in the log.
                    callback?.onError(RuntimeException(error))

                    AdEventDispatcher.sendEventB(appContext.applicationContext, "ox_banner_ad", koalaItem, "fail", null)
                }

                override fun onClick() {
                    AdLog.debug(TAG, "onOpen")
                    callback?.onClick()

                    AdEventDispatcher.sendEventB(appContext.applicationContext, "ox_banner_ad", koalaItem, "click", null)
                }

                override fun onShow() {
                    AdLog.debug(TAG, "onShow")
                    callback?.onShow()

                    AdEventDispatcher.sendEventB(appContext.applicationContext, "ox_banner_ad", koalaItem, "show", null)
                }
            })
            // Set after ox.load is called, then the "load" event follows.
            status = OXRequestStatus.LOADING
            AdEventDispatcher.sendEventB(appContext.applicationContext, "ox_banner_ad", koalaItem, "load", null)
        }

    }

    enum class OXRequestStatus {
        IDLE, LOADING, SUCCESS, FAIL
    }

    /**
     * onClick and onShow have empty defaults, so callers need only implement the outcome methods.
     */
    interface AdCallback {
        fun onSuccess()
        fun onError(throwable: Throwable)
        fun onClick() {}
        fun onShow() {}
    }
}
