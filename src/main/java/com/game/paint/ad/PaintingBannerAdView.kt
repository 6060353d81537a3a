/*
 * Fills one banner slot from an ordered list of ad units that span several ad networks. The list
 * comes from a remote JSON config: "ads" loads units one after another, "concurrent" loads them in
 * parallel, and a one-unit default is used when neither applies. The list is handed to a
 * ConcurrentAdLoader, whose onAdRequest callback starts the network-specific request and whose
 * onAdLoaded callback places the result into the placeholder through displayAdView. currentAd
 * records the accepted unit and makes later requests for lower-ranked units fail at once. An
 * optional DelayedTimer reruns loadAds, started and cancelled by lifecycle events, while a
 * connection listener hides the slot or reloads it.
 */
package com.game.paint.ad

import app.ads.NoOpAdLoader
import ads.AdManager
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.bumptech.glide.Glide
import com.color.by.numbers.focus.color.R
import com.game.paint.BuildConfig
import com.game.paint.ad.AdType.AD_TYPE_ADMOB_BANNER_AD
import com.game.paint.ad.AdType.AD_TYPE_ADMOB_NATIVE_AD
import com.game.paint.ad.AdType.AD_TYPE_ADX
import com.game.paint.ad.AdType.AD_TYPE_INMOBI_BANNER_AD
import com.game.paint.ad.AdType.AD_TYPE_MAX_BANNER_AD
import com.game.paint.ad.AdType.AD_TYPE_PUBMATIC_BANNER_AD
import com.game.paint.ad.AdType.AD_TYPE_SMAATO_BANNER_AD
import com.game.paint.ad.AdType.AD_TYPE_TOPON_BANNER_AD
import com.game.paint.config.FirebaseRemoteConfigManager
import com.game.paint.tracking.CrashReporter
import com.game.paint.tracking.EventReporter
import com.game.paint.tracking.MediaBuyReporter
import com.game.paint.tracking.ReportHelper
import com.game.paint.utils.AdActionDispatcher
import com.game.paint.utils.AppLog
import com.game.paint.utils.DeviceUtils
import com.game.paint.utils.NetworkUtils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener
import com.lib.ad.controllers.MADAdController
import com.lib.ads.smaato.SmaatoManager
import com.pubmatic.sdk.common.POBAdSize
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import im.amomo.loading.LoadingIndicatorView
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt
import org.json.JSONException
import org.json.JSONObject

/**
 * Stays GONE if ads are disabled when it is constructed. Otherwise it inflates detail_banner_ad
 * and starts loading at once. It also acts as a lifecycle observer that drives the refresh timer
 * and teardown.
 */
class PaintingBannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {
        /**
         * Called after every setVisibility call, including the ones made by init and by
         * setAdVisible.
         */
        interface VisibilityListener {
            fun onVisibilityChanged()
        }
        /**
         * Holds the displayed ad. destroyAdView only looks at child index 0 and hasAdView only
         * counts children, so displayAdView keeps a single ad at index 0.
         */
        private var adContainer: FrameLayout? = null
        /**
         * Spinner that stays up until an ad is displayed, loading finishes, or a failure happens
         * while nothing has been accepted yet.
         */
        private var loadingView: LoadingIndicatorView? = null
        /**
         * Created in init only when refreshEnable is true. Its timeout calls loadAds again, which
         * reuses the existing adLoader rather than building a new one.
         */
        private var refreshTimer: DelayedTimer? = null
        
        /**
         * Assigned only for native ads in onAdLoaded. setAdVisible destroys it when the slot is
         * hidden, and reloads when it is null as the slot is shown.
         */
        var loadedAd: Any? = null
        /**
         * Unit whose load result was last handled. onAdRequest refuses units ranked after it, and
         * onFail hides the spinner only while it is still null.
         */
        var currentAd: AdUnit? = null
        /**
         * Built once in loadAds from the list read at that moment, so timer refreshes keep that
         * list. onDestroy destroys it and sets it to null, so a later loadAds would rebuild it.
         */
        var adLoader: ConcurrentAdLoader? = null
        var visibilityListener: VisibilityListener? = null
        /** Whether the last remote list read loads one unit after another ("ads") or all at once ("concurrent"). */
        private var sequentialLoading = false
        
        /**
         * Fallback lists hold one AdMob unit each: native here, plain banner below.
         * getDefaultAdList chooses between them using the remote banner type.
         */
        private val defaultNativeAdList = listOf<AdUnit>(
            AdUnit("banner", AdHelper.resolveAdIdFromApp("admob_native_ad_detail_banner"))
        )
        private val defaultBannerAdList = listOf<AdUnit>(
            AdUnit("banner", AdHelper.resolveAdIdFromApp("admob_banner_ad_detail_banner"), AdType.AD_TYPE_ADMOB_BANNER_AD)
        )

        /**
         * Placement name sent with BannerAd_show. It comes from styleable attribute index 0 or
         * from setBannerEventFrom. displayAdView clears it after one show, so each value is
         * reported at most once.
         */
        private var bannerEventFrom: String? = null

    /**
     * Shows the slot only while connected and ads are enabled. The listener is registered in init
     * and removed in onDestroy.
     */
    val connectionListener: AdManager.ConnectionListener = AdManager.ConnectionListener { connected ->
        setAdVisible(connected && AdManager.getInstance().isAdEnabled())
    }

    init {
        // The finally block recycles the TypedArray even when reading the attribute throws.
        context.obtainStyledAttributes(attrs, R.styleable.BannerAdView).apply {
            try {
                bannerEventFrom = getString(0)
            } finally {
                recycle()
            }
        }

        inflate(context, R.layout.detail_banner_ad, this)

        adContainer = findViewById(R.id.ad_placeholder)
        loadingView = findViewById(R.id.ad_loading)

        // refreshEnable is read before the first loadAds, so the timer exists only if the remote
        // list qualifies at construction time.
        if (!AdManager.getInstance().isAdEnabled()) {
            visibility = View.GONE
        } else {
            if (refreshEnable) {
                refreshTimer = DelayedTimer(refreshInterval)
                refreshTimer!!.listener = object : DelayedTimer.TimeoutListener {
                    override fun onTimeout() {
                        loadAds(context)
                    }
                }
            }
            // Loads right away. The timer is only created here, not started; it starts on ON_START
            // through onAny.
            loadAds(context)
        }
        // Software layering is also applied to each MAX banner view in onAdRequest.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        AdManager.getInstance().addListener(connectionListener)
    }

    /**
     * Ad units from the remote banner config: the "ads" list, else the "concurrent" list,
     * else the default list. Admob native units get the parsed "effect".
     */
    private val adList: List<AdUnit>
        get() {
            // The getter re-reads remote config on every access, so the list and sequentialLoading
            // can change between reads.
            val type = FirebaseRemoteConfigManager.getInstance().getMediationBannerOrderAndType()
            AppLog.debug("tag_ad", "banner configString=$type")

            if (!TextUtils.isEmpty(type)) {
                try {
                    // The effect is parsed from the same string first, so an invalid effect value
                    // throws here and skips both lists in favour of the default.
                    val effect = parseEffectConfig(type)

                    val json = JSONObject(type)
                    if (json.has("ads")) {
                        val adsArray = json.getJSONArray("ads")
                        if (adsArray.length() > 0) {
                            val ads = mutableListOf<AdUnit>()
                            for (i in 0 until adsArray.length()) {
                                val item = adsArray.getJSONObject(i)
                                val type = item.getString("type")
                                val id = item.getString("id")

                                // An unknown type anywhere in "ads" throws. The catch below
                                // reports it, and the whole getter returns the default list
                                // without looking at "concurrent".
                                if (!AdType.isKnownTypeName(type)) {
                                    throw IllegalArgumentException("Wrong adType $type")
                                }
                                val adUnit = AdUnit(
                                    "banner",
                                    id,
                                    AdType.fromTypeName(type)
                                )
                                if (AdType.AD_TYPE_ADMOB_NATIVE_AD.typeName == type) {
                                    adUnit.nativeBannerEffect = effect
                                }

                                ads.add(adUnit)
                            }

                            if (ads.size > 0) {
                                // Side effect on a shared flag: refreshEnable, loadAds and
                                // onAdRequest all read this getter, and each read resets the flag.
                                sequentialLoading = true
                                return ads
                            }
                        }
                    }

                    if (json.has("concurrent")) {
                        val adsArray = json.getJSONArray("concurrent")
                        if (adsArray.length() > 0) {
                            val ads = mutableListOf<AdUnit>()
                            for (i in 0 until adsArray.length()) {
                                val item = adsArray.getJSONObject(i)
                                val type = item.getString("type")
                                val id = item.getString("id")

                                // Unlike "ads", an unknown type in "concurrent" only drops that
                                // entry. For example, [valid, unknown, valid] yields two units.
                                if (!AdType.isKnownTypeName(type)) {
                                    CrashReporter.reportThrowable(Exception("Wrong adType $type"))
                                    continue
                                }
                                val adUnit = AdUnit("banner", id, AdType.fromTypeName(type))
                                if (AdType.AD_TYPE_ADMOB_NATIVE_AD.typeName == type) {
                                    adUnit.nativeBannerEffect = effect
                                }
                                ads.add(adUnit)
                            }

                            if (ads.size > 0) {
                                sequentialLoading = false
                                return ads
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    CrashReporter.reportThrowable(e)
                } catch (e: Exception) {
                    CrashReporter.reportThrowable(e)
                }
            }

            // Reached for an empty or missing config, for empty or all-invalid lists, and after
            // any parse exception.
            return getDefaultAdList()
        }

    /**
     * A remote type equal to the AdMob banner type name selects the plain banner unit; any other
     * value, including empty, selects the native unit.
     */
    private fun getDefaultAdList(): List<AdUnit> {
        val adType = FirebaseRemoteConfigManager.getInstance().getBannerAdType()
        return if (AdType.AD_TYPE_ADMOB_BANNER_AD.typeName == adType) {
            defaultBannerAdList
        } else {
            defaultNativeAdList
        }
    }

    /**
     * With remote ad ids enabled, refresh needs more than one unit. Otherwise it needs at least
     * one MAX banner unit in the list. Each branch re-parses the config through adList.
     */
    private val refreshEnable: Boolean
        get() {
            if (BuildConfig.enableAdIdFromRemote) {
                return adList.size > 1
            }

            val adList = adList
            return adList.any { it.adType == AdType.AD_TYPE_MAX_BANNER_AD }
        }

    /**
     * Read once, when the timer is created in init, and passed unchanged to DelayedTimer.
     */
    private val refreshInterval: Long
        get() = FirebaseRemoteConfigManager.getInstance().getBannerAdRefreshIntervalSec()

    /**
     * Color.parseColor throws on strings it does not recognise. Any exception turns into false, so
     * parseEffectConfig keeps the field's existing value.
     */
    fun isValidColor(color: String): Boolean {
        return try {
            Color.parseColor(color)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Destroys only the child at index 0, and only when it is one of the listed SDK view types.
     * Other views are left for the caller's removeAllViews.
     */
    private fun destroyAdView(){
        val loadedAdView = adContainer?.getChildAt(0)
        if(loadedAdView != null) {
            if(loadedAdView is NativeAdView){
                loadedAdView.destroy()
            } else if(loadedAdView is MaxAdView) {
                loadedAdView.destroy()
            } else if(loadedAdView is AdView) {
                loadedAdView.destroy()
            } else if(loadedAdView is InMobiBanner) {
                loadedAdView.destroy()
            } else if(loadedAdView is POBBannerView) {
                loadedAdView.destroy()
            } else if(loadedAdView is AdManagerAdView){
                loadedAdView.destroy()
            } 
        }
    }

    /**
     * Ties the refresh timer to the owner's visible period: it starts on ON_START and is cancelled
     * on ON_STOP. It does nothing when no timer was created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            if (refreshTimer != null) {
                refreshTimer!!.start()
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (refreshTimer != null) {
                refreshTimer!!.cancel()
            }
        }
    }

    /**
     * Tears down in order: the timer stops first so no timeout reloads during teardown, then the
     * loader is destroyed, then the shown view, and finally the connection listener is removed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (refreshTimer != null) {
            refreshTimer!!.cancel()
        }
        refreshTimer = null
        currentAd = null
        if (adLoader != null) {
            adLoader!!.destroy()
        }
        SmaatoManager.release()
        adLoader = null

        destroyAdView()
        AdManager.getInstance().removeListener(connectionListener)
    }

    /**
     * Runs when the loader reports it has finished. It empties the container without calling
     * destroyAdView. In landscape it resets the container width to WRAP_CONTENT, undoing the 50dp
     * width that displayAdView set.
     */
    fun resetAdLayout() {
        loadingView?.visibility = GONE
        adContainer?.removeAllViews()
        val orientation = context.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val layoutParams = adContainer?.layoutParams as LayoutParams
            layoutParams.width = LayoutParams.WRAP_CONTENT
            adContainer?.layoutParams = layoutParams
        }
    }

    /**
     * Re-parses the full config string. Each field is set only when its key is present, and
     * colours and shapes only when valid. For example, btn_shape "Circle" becomes "circle", while
     * "oval" is ignored. Wrong-typed values such as a string for "version" throw JSONException to
     * the caller.
     */
    @Throws(JSONException::class)
    fun parseEffectConfig(configString: String): NativeBannerEffect {
        val json = JSONObject(configString)
        val effect = NativeBannerEffect()
        if (json.has("effect")) {
            val jsonEffect = json.getJSONObject("effect")
            if (jsonEffect.has("version")) {
                effect.version = jsonEffect.getInt("version")
            }
            if (jsonEffect.has("smallSize")) {
                effect.smallSize = jsonEffect.getBoolean("smallSize")
            }
            if (jsonEffect.has("heartbeat")) {
                effect.heartbeat = jsonEffect.getInt("heartbeat")
            }
            if (jsonEffect.has("flash")) {
                effect.flash = jsonEffect.getBoolean("flash")
            }
            if (jsonEffect.has("btn_color")) {
                val btnColor = jsonEffect.getString("btn_color")
                if (isValidColor(btnColor)) {
                    effect.btnColor = btnColor
                }
            }
            if (jsonEffect.has("btn_shape")) {
                val btnShape = jsonEffect.getString("btn_shape")
                // Lower-cases with the default locale before comparing against the two accepted
                // shapes.
                val lowerCase = btnShape.lowercase(Locale.getDefault())
                if ("rect" == lowerCase || "circle" == lowerCase) {
                    effect.btnShape = lowerCase
                }
            }
            if (jsonEffect.has("btn_radius")) {
                effect.btnCornerRadius = jsonEffect.getInt("btn_radius")
            }
            if (jsonEffect.has("bg_color")) {
                val bgColor = jsonEffect.getString("bg_color")
                if (isValidColor(bgColor)) {
                    effect.bgColor = bgColor
                }
            }
            if (jsonEffect.has("title_color")) {
                val color = jsonEffect.getString("title_color")
                if (isValidColor(color)) {
                    effect.titleColor = color
                }
            }
            if (jsonEffect.has("desc_color")) {
                val color = jsonEffect.getString("desc_color")
                if (isValidColor(color)) {
                    effect.descColor = color
                }
            }

            if (jsonEffect.has("border_color")) {
                val borderColor = jsonEffect.getString("border_color")
                if (isValidColor(borderColor)) {
                    effect.borderColor = borderColor
                }
            }

        }
        return effect
    }

    /**
     * True while anything is in the container, including the InMobi wrapper layout.
     */
    fun hasAdView(): Boolean {
        return (adContainer?.childCount ?: 0) > 0
    }

    /**
     * The first call creates the loader and wires its callbacks. Every call, including timer
     * refreshes and reconnects, then calls startLoading on that same loader.
     */
    fun loadAds(context: Context) {
        if (adLoader == null) {
            val adList = adList
            adLoader = ConcurrentAdLoader(adList, sequentialLoading)
            adLoader!!.setAdLoadListener(object : ConcurrentAdLoader.AdLoadListener {
                // Result for one unit. A null unit or an empty adId is ignored, and in that case
                // currentAd is not updated.
                override fun onAdLoaded(adObject: Any?, adUnit: AdUnit?) {
                    if (adUnit == null) {
                        return
                    }

                    val adId = adUnit.adId
                    val adType = adUnit.adType
                    AdActionDispatcher.logAdLoaded("banner " + adType + " " + adId)
                    if (!TextUtils.isEmpty(adId)) {
                        if (adType == AD_TYPE_ADMOB_NATIVE_AD) {
                            // Native results are taken from MADAdController by id instead of from
                            // adObject.
                            val adObj = MADAdController.getInstance().takeAd(adId)
                            if (adObj is NativeAd) {
                                // A native ad with an empty headline is not shown, but it is still
                                // stored in loadedAd and its unit still becomes currentAd.
                                if (TextUtils.isEmpty(adObj.headline)) {
                                    loadingView?.visibility = GONE
                                } else {
                                    val effect = adUnit.nativeBannerEffect
                                    val bannerView = createNativeAdView(adObj, effect)
                                    // Effect versions 2 and 3 get a fixed 60dp native height
                                    // through displayAdView. Other versions go through showAdView
                                    // with no height override.
                                    if (effect != null && (effect.version == 2 || effect.version == 3)) {
                                        displayAdView(bannerView, adId, adType, 60)
                                    } else {
                                        showAdView(bannerView, adId, adType)
                                    }
                                }

                                loadedAd = adObj
                            }
                        } else if (adType == AD_TYPE_ADX) {
                            // ADX banners are also taken from MADAdController by id. showAdView
                            // ignores a null result.
                            val adView = MADAdController.getInstance().takeAdManagerBanner(adId)
                            showAdView(adView, adId, adType)
                        } else if (adType == AD_TYPE_ADMOB_BANNER_AD) {
                            // The remaining networks pass their banner as adObject and are shown
                            // only when it is a View.
                            if (adObject is View) {
                                showAdView(adObject, adId, adType)
                            }
                        } else if (adType == AD_TYPE_SMAATO_BANNER_AD) {
                            if (adObject is View) {
                                showAdView(adObject, adId, adType)
                            }
                        } else if (adType == AD_TYPE_MAX_BANNER_AD) {
                            if (adObject is View) {
                                showAdView(adObject, adId, adType)
                            }
                        } else if (adType == AD_TYPE_INMOBI_BANNER_AD) {
                            if (adObject is View) {
                                showAdView(adObject, adId, adType)
                            }
                        } else if(adType == AD_TYPE_PUBMATIC_BANNER_AD) {
                            if(adObject is View) {
                                showAdView(adObject, adId, adType)
                            }
                        } else if(adType == AD_TYPE_TOPON_BANNER_AD) {
                            if(adObject is View) {
                                showAdView(adObject, adId, adType)
                            }
                        }
                        // Recorded even if nothing was displayed, which makes onAdRequest refuse
                        // every unit ranked after this one.
                        currentAd = adUnit
                    }
                }

                // Starts one network request and reports back through adCallback. A failure
                // reported here lets the loader move on.
                override fun onAdRequest(
                    adUnit: AdUnit?,
                    adCallback: MADAdController.AdCallback?
                ) {
                    if (adUnit == null) {
                        adCallback?.onFailed("No ad wrapper")
                        return
                    }

                    // Lower list positions rank higher. For example, if currentAd is at index 1, a
                    // unit at index 2 fails at once while the unit at index 0 still loads.
                    // Positions come from a fresh read of adList.
                    if (currentAd != null) {
                        val loadedIndex = adList.indexOf(currentAd)
                        val curIndex = adList.indexOf(adUnit)
                        if (curIndex > loadedIndex) {
                            adCallback?.onFailed("Skip load ad due to higher price ad had been loaded.")
                            return
                        }
                    }

                    val adId = adUnit.adId
                    val adType = adUnit.adType

                    AdActionDispatcher.logAdLoading("banner $adType $adId")
                    if (adType == AD_TYPE_ADMOB_NATIVE_AD) {

                        val effect = adUnit.nativeBannerEffect
                        // media aspect ratio requested for the native ad
                        val adVersion = if (effect != null && (effect.version == 2 || effect.version == 3)
                        ) {3
                        } else if(effect != null && (effect.version == 4)) {
                            1
                        }else {
                            0
                        }
                        MADAdController.getInstance().loadNativeAdFull(context, adId, adCallback, false, adVersion, false, true)
                    } else if (adType == AD_TYPE_ADX) {
                        adCallback?.let {
                            // ADX only loads when a callback exists, because the call needs a
                            // non-null callback.
                            MADAdController.getInstance().loadManagerBanner(context, adId, it, "", AdSize.SMART_BANNER)
                        }
                    } else if (adType == AD_TYPE_ADMOB_BANNER_AD) {
                        if (adCallback != null) {
                            val extbundle = Bundle()
                            val remoteConfig = FirebaseRemoteConfigManager.getInstance(context)
                            // Adds AdMob's collapsible-banner extras with a fresh random request
                            // id on each request, so every request gets its own id.
                            if (remoteConfig.isBannerCollapsibleEnabled()) {
                                extbundle.putString("collapsible", "bottom")
                                extbundle.putString("collapsible_request_id", UUID.randomUUID().toString())
                            }

                            val bannerAdRequest: AdRequest = AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter::class.java, extbundle)
                                .build()


                            // Uses the adaptive size computed in bannerAdSize for the current
                            // orientation.
                            MADAdController.getInstance().loadBannerWithRequest(context, adId, adCallback, bannerAdSize, bannerAdRequest)
                        }
                    } else if (adType == AD_TYPE_INMOBI_BANNER_AD) {
                        // An InMobiBanner is built only for an Activity context. The placement id
                        // is the adId parsed as a Long, and the listener forwards the failure
                        // message or the loaded banner to adCallback.
                        if (context is Activity) {
                            val banner = InMobiBanner(context, adId.toLong())
                            banner.setListener(object : BannerAdEventListener() {
                                override fun onAdLoadFailed(
                                    inMobiBanner: InMobiBanner,
                                    inMobiAdRequestStatus: InMobiAdRequestStatus
                                ) {
                                    super.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus)
                                    adCallback?.onFailed(inMobiAdRequestStatus.message)
                                }

                                override fun onAdLoadSucceeded(
                                    inMobiBanner: InMobiBanner,
                                    adMetaInfo: AdMetaInfo
                                ) {
                                    super.onAdLoadSucceeded(inMobiBanner, adMetaInfo)
                                    adCallback?.onLoaded(inMobiBanner)
                                }
                            })
                            // Fixed 320x50dp size. displayAdView later wraps this view in a
                            // 50dp-high layout in portrait.
                            banner.layoutParams = RelativeLayout.LayoutParams(
                                DeviceUtils.dpToPx(320f).roundToInt(),
                                DeviceUtils.dpToPx(50f).roundToInt()
                            )
                            banner.load(context)
                        }
                    } else if (adType == AD_TYPE_SMAATO_BANNER_AD) {
                        // Smaato requests use a fixed 320x50 size and report directly to
                        // adCallback.
                        SmaatoManager.loadBanner(context, adId, SmaatoManager.BannerSize.XX_LARGE_320x50, adCallback)
                    } else if (adType == AD_TYPE_MAX_BANNER_AD) {
                        val activity = context as Activity

                        // The MAX view is built with an Activity. Its height comes from the
                        // banner_height dimension, and startAutoRefresh lets the SDK refresh it
                        // itself.
                        val bannerView = MaxAdView(adId, activity)
                        bannerView.setLayerType(LAYER_TYPE_SOFTWARE, null)
                        val bannerHeight = resources.getDimension(R.dimen.banner_height).toInt()
                        bannerView.layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, bannerHeight)
                        bannerView.setBackgroundColor(Color.TRANSPARENT)
                        bannerView.startAutoRefresh()
                        bannerView.setListener(object : MaxAdViewAdListener {
                            override fun onAdLoaded(ad: MaxAd) {
                                // Load and failure callbacks are dropped while offline, so
                                // adCallback hears nothing for those events.
                                if (!NetworkUtils.isNetworkAvailable(context)) {
                                    return
                                }

                                // ReportHelper.clearAll runs before each successful MAX load is
                                // handed on, the same as for PubMatic and in displayAdView.
                                ReportHelper.clearAll()

                                adCallback?.onLoaded(bannerView)
                            }

                            override fun onAdDisplayed(ad: MaxAd) {}
                            override fun onAdCollapsed(ad: MaxAd) {}
                            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                                if (!NetworkUtils.isNetworkAvailable(context)) {
                                    return
                                }

                                adCallback?.onFailed("max $adUnitId, err:$error")
                            }

                            override fun onAdClicked(ad: MaxAd) {}
                            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
                            override fun onAdHidden(ad: MaxAd) {}
                            override fun onAdExpanded(ad: MaxAd) {}
                        })
                        bannerView.setRevenueListener(MediaBuyReporter.maxAdRevenueListener)

                        val amazonligid = ""
                        if (amazonligid.isEmpty()) {
                            bannerView.loadAd()
                        } else {
                            // Tablets request the leader format and other devices the banner
                            // format. The bid response or error is attached as a local extra, and
                            // loadAd runs in both callbacks, so the MAX load goes ahead whether or
                            // not the bid succeeds.
                            val adFormat: MaxAdFormat = if (AppLovinSdkUtils.isTablet(context)) MaxAdFormat.LEADER else MaxAdFormat.BANNER
                            val size = DTBAdSize(adFormat.size.width, adFormat.size.height, amazonligid)

                            val dtbAdLoader = DTBAdRequest()
                            dtbAdLoader.setSizes(size)
                            dtbAdLoader.loadAd(object : DTBAdCallback {
                                override fun onSuccess(adResponse: DTBAdResponse) {
                                    bannerView.setLocalExtraParameter("amazon_ad_response", adResponse)
                                    bannerView.loadAd()
                                }

                                override fun onFailure(adError: AdError) {
                                    bannerView.setLocalExtraParameter("amazon_ad_error", adError)
                                    bannerView.loadAd()
                                }
                            })
                        }
                    } else if(adType == AD_TYPE_PUBMATIC_BANNER_AD) {
                        val publisherID = ""
                        if(publisherID.isEmpty()) {
                            adCallback?.onFailed("pubmatic publisher id empty")
                            return
                        }
                        val pobAdSize = POBAdSize.BANNER_SIZE_320x50
                        val bannerView = POBBannerView(context, publisherID, -1, adId, pobAdSize)
                        val params = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        params.gravity = Gravity.CENTER
                        bannerView.layoutParams = params
                        bannerView.setBackgroundColor(Color.TRANSPARENT)

                        // Forwards a received PubMatic view or its error message to adCallback.
                        // The message includes the unit id.
                        bannerView.setListener(object : POBBannerView.POBBannerViewListener() {
                            override fun onAdReceived(pobBannerView: POBBannerView) {
                                ReportHelper.clearAll()
                                adCallback?.onLoaded(pobBannerView)
                            }

                            override fun onAdFailed(pobBannerView: POBBannerView, e: POBError) {
                                adCallback?.onFailed("pub $adId, err:" + e.errorMessage)
                            }
                        })

                        bannerView.loadAd()
                    } else if (adType == AD_TYPE_TOPON_BANNER_AD) {

                        // TopOn units go through NoOpAdLoader with the same callback.
                        NoOpAdLoader.loadAd(context, adId, adCallback)
                    }
                }

                // Loading has run its course, so resetAdLayout hides the spinner and clears the
                // container.
                override fun onFinished() {
                    resetAdLayout()
                }

                // Hides the spinner only while nothing has been accepted, so a shown ad keeps its
                // layout.
                override fun onFail(adId: String?) {
                    AdActionDispatcher.logAdFailed("banner $adId ")
                    if (currentAd == null) {
                        loadingView?.visibility = GONE
                    }
                }
            })
        }
        adLoader?.startLoading()
    }

    /**
     * Both orientations use the same 320dp base width, converted to pixels and then divided by
     * density back to dp. The adaptive anchored size takes its width in dp.
     */
    private val bannerAdSize: AdSize
        get() {
            val displayMetrics = resources.displayMetrics
            val defaultWidth = DeviceUtils.dpToPx(320f)
            val adWidth = (if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) DeviceUtils.dpToPx(320f) else defaultWidth) / displayMetrics.density
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth.toInt())
        }

    fun setBannerEventFrom(from: String) {
        bannerEventFrom = from
    }

    /**
     * Runs the super call first, so the listener sees the new visibility.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        visibilityListener?.onVisibilityChanged()
    }

    /**
     * Inflates with the parent passed in so layout params are created, but attachToRoot is false
     * so the view is not added yet; displayAdView adds it. Effect settings choose the inner
     * layout, and the views are registered before setNativeAd.
     */
    private fun createNativeAdView(ad: NativeAd, effect: NativeBannerEffect?): NativeAdView {
        val inflater = LayoutInflater.from(context.applicationContext)
        val adView = inflater.inflate(
            R.layout.detail_ad_admob_unified_native_ad_view,
            this,
            false
        ) as NativeAdView

        val nativeBannerAdEffectView = adView.findViewById<NativeBannerAdEffectView?>(R.id.native_banner_ad_effect)

        if (effect != null) {
            // Version 3 in portrait centres 320dp of content using equal side padding. For
            // example, on a 1080-pixel-wide screen where dpToPx(320f) gives 960, each side gets
            // 60. It also tints this view's divider with the border colour.
            if (effect.version == 3 && resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                val displayMetrics = resources.displayMetrics
                val padding = ((displayMetrics.widthPixels - DeviceUtils.dpToPx(320f)) / 2).toInt()
                adView.setPaddingRelative(padding, 0, padding, DeviceUtils.dpToPx(5f).toInt())
                val image = findViewById<View>(R.id.ad_divider)
                if (image != null) image.setBackgroundColor(Color.parseColor(effect.borderColor))
            }
            // The effect's own layout is used when an effect exists. Otherwise the v1 layout is
            // used and the effect view keeps no effect.
            nativeBannerAdEffectView?.inflateLayout(effect.getLayoutRes())
            nativeBannerAdEffectView?.effect = effect
        } else {
            nativeBannerAdEffectView?.inflateLayout(R.layout.detail_ad_view_ad_admob_v1)
        }

        val adTitle = adView.findViewById<AppCompatTextView?>(R.id.ad_title)
        val adDesc = adView.findViewById<AppCompatTextView?>(R.id.ad_desc)
        val adButton = adView.findViewById<AppCompatButton?>(R.id.ad_button)
        val adIcon = adView.findViewById<AppCompatImageView?>(R.id.ad_icon)
        val adMedia = adView.findViewById<MediaView?>(R.id.ad_media)

        if (adMedia != null) {
            adView.mediaView = adMedia
        }

        adView.callToActionView = adButton

        adView.headlineView = adTitle
        adView.bodyView = adDesc
        adView.iconView = adIcon
        val adButtonIcon = adView.findViewById<AppCompatImageView?>(R.id.ad_button_icon)
        // With a circle button shape, the icon replaces the text button as the call-to-action
        // view.
        if (effect != null && adButtonIcon != null && effect.btnShape == "circle") {
            adView.callToActionView = adButtonIcon
        }

        val icon = ad.icon
        // The icon is fetched with Glide only when the network is up. Otherwise the icon view
        // stays unset.
        if (icon != null && adIcon != null && NetworkUtils.isNetworkAvailable(context)) {
            Glide.with(context).load(icon.uri).into(adIcon)
        }

        if (adTitle != null) adTitle.text = ad.headline
        if (adButton != null) adButton.text = ad.callToAction
        if (adDesc != null) {
            adDesc.text = ad.body
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(ad)

        return adView
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    /**
     * When showing, it reloads only if no native ad is held. loadedAd is only set for native ads,
     * so a slot showing another network reloads on every visible transition. When hiding, it
     * destroys the held native ad.
     */
    private fun setAdVisible(visible: Boolean) {
        if (visible) {
            visibility = VISIBLE
            if (loadedAd == null) {
                loadAds(getContext())
            }
        } else {
            visibility = GONE
            if (loadedAd is NativeAd) {
                (loadedAd as NativeAd).destroy()
            }
            loadedAd = null
        }
    }

    /**
     * A null view, such as a missing ADX banner, is silently ignored.
     */
    private fun showAdView(adView: View?, adId: String, adType: AdType) {
        if (adView != null) {
            displayAdView(adView, adId, adType, 0)
        }
    }

    /**
     * Replaces whatever is shown with adView. In landscape it lays the ad out sideways in a 50dp
     * column. nativeHeightDp greater than 0 sets a fixed native height in portrait; 0 keeps the
     * inflated height.
     */
    private fun displayAdView(adView: View, adId: String, adType: AdType, nativeHeightDp: Int) {
        loadingView?.visibility = GONE

        val containerParams = adContainer?.layoutParams as ViewGroup.LayoutParams

        val container = adContainer ?: return

        // destroyAdView must run before removeAllViews, because it finds the old ad at child index
        // 0.
        destroyAdView()
        container.removeAllViews()

        // InMobi banners are not added directly. In portrait they are added later inside a white
        // wrapper.
        if(adType != AD_TYPE_INMOBI_BANNER_AD){
            container.addView(adView, 0)
        }
        
        val divider = findViewById<View?>(R.id.ad_divider)
        // The divider is only shown for native ads.
        divider?.setVisibility(if (adType == AD_TYPE_ADMOB_NATIVE_AD) VISIBLE else GONE)
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val params = adView.layoutParams as ViewGroup.LayoutParams
            if (AD_TYPE_ADMOB_NATIVE_AD != adType) {
                // The container is narrowed to a 50dp column, and the banner is given height 50dp
                // and width equal to the container's current height.
                containerParams.width = DeviceUtils.dpToPx(50f).roundToInt()
                container.layoutParams = containerParams
                params.height = DeviceUtils.dpToPx(50f).roundToInt()
                params.width = container.height
                adView.layoutParams = params
                adView.rotation = 270f
                // Rotation happens about the view's centre, so the view is shifted by half of
                // (width - height). For example, with width 800 and height 150 the margin is 325,
                // which moves the rotated bounds from x 325–475, y −325–475 to x 0–150, y 0–800.
                val marginLandscape: Int = (params.width - params.height) / 2
                adView.translationX = -marginLandscape.toFloat()
                adView.translationY = marginLandscape.toFloat()
            } else {
                // Native ads keep their own layout but are narrowed to 50dp. The text block is
                // rotated after a post, so its parent has been measured by then.
                params.width = DeviceUtils.dpToPx(50f).roundToInt()
                adView.layoutParams = params
                adView.requestLayout()
                val adText = adView.findViewById<LinearLayout>(R.id.nb_ad_text)

                adText.post(Runnable { rotateLayout(adText) })
            }
        } else if (adType == AD_TYPE_INMOBI_BANNER_AD) {
            // The InMobi banner is centred in a MATCH_PARENT by 50dp white vertical layout, placed
            // at index 0.
            val tempLayout = LinearLayout(context)
            val params = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(50f).roundToInt()
            )
            tempLayout.setLayoutParams(params)
            tempLayout.setBackgroundColor(ContextCompat.getColor(context, sg.bigo.ads.R.color.white))
            tempLayout.setOrientation(LinearLayout.VERTICAL)
            tempLayout.gravity = Gravity.CENTER
            tempLayout.addView(adView)
            adContainer?.addView(tempLayout, 0)
        } else if (AD_TYPE_ADMOB_NATIVE_AD == adType && nativeHeightDp > 0) {
            val nlayParams = adView.layoutParams as ViewGroup.LayoutParams
            nlayParams.height = DeviceUtils.dpToPx(nativeHeightDp.toFloat()).roundToInt()
            adView.layoutParams = nlayParams
        }

        // Reporting runs after every display. BannerAd_show (and the native-show event for native
        // ads) is sent only when a placement name is pending.
        ReportHelper.clearAll()
        val from = bannerEventFrom
        if (from != null) {
            EventReporter.sendEvent(
                "BannerAd_show",
                Bundle().apply { putString("type", from) })
            if (adType == AD_TYPE_ADMOB_NATIVE_AD) {
                EventReporter.reportNativeAdShow(from)
            }
        }
        bannerEventFrom = null
    }

    /**
     * Swaps the parent's measured width and height into the child and rotates it 90 degrees about
     * its top-left corner, then shifts it right by its new height. For example, in a parent 150
     * wide and 600 tall, the child becomes 600 by 150 and after rotation covers x −150–0; the
     * shift moves it to x 0–150.
     */
    private fun rotateLayout(child: LinearLayout) {
        val layoutParams = child.getLayoutParams()
        layoutParams.height = (child.getParent() as ViewGroup).getWidth()
        layoutParams.width = (child.getParent() as ViewGroup).getHeight()
        child.setLayoutParams(layoutParams)
        child.setPivotX(0f)
        child.setPivotY(0f)
        child.setRotation(90f)
        child.setTranslationX(layoutParams.height.toFloat())
    }
}
