/*
 * A frame that loads one AdMob native ad through ConcurrentAdLoader and shows it inside its
 * placeholder child, with a loading view visible until the ad arrives. requestOrHide and
 * updateVisibility(true) lead to loadAd, which builds the loader and its listener once and
 * restarts loading on every call. The listener's onAdRequest asks MADAdController for the ad.
 * onAdLoaded turns the result into a NativeAdView through inflateAdView and hands it to
 * displayView, which swaps it in. nativeAd and adWrapper are shared between the listener and the
 * hide and destroy paths. After destroyAll, results that arrive late are released, until
 * resetDestroyed clears the flag.
 */
package com.game.paint.ad

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children

import com.applovin.mediation.ads.MaxAdView
import com.bumptech.glide.Glide
import com.color.by.numbers.focus.color.R
import com.game.paint.utils.NetworkUtils
import com.game.paint.view.AppItemLoadingView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.lib.ad.controllers.MADAdController
import com.pubmatic.sdk.openwrap.banner.POBBannerView
import app.ads3.AdIdToaster
import ads.AdManager

class NativeBannerAdView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = DEFAULT_STYLE) : FrameLayout(context, attributeSet, defStyle) {
    /**
     * Set by destroyAll and cleared only by resetDestroyed. While it is set, loaded ads are
     * destroyed instead of shown.
     */
    private var destroyed = false
    private var loader: ConcurrentAdLoader? = null
    /**
     * The unit whose ad loaded last. onAdRequest ranks new requests against its position in
     * adList.
     */
    private var adWrapper: AdUnit? = null
    /**
     * The ad currently on screen. It is kept so it can be destroyed when replaced, hidden or torn
     * down.
     */
    private var nativeAd: NativeAd? = null
    private val style: Int
    private val adPlaceholder: FrameLayout?
    private val loadingView: AppItemLoadingView?

    init {
        // Reads attribute index 0 of the styleable, falling back to DEFAULT_STYLE.
        val array = context.obtainStyledAttributes(attributeSet, com.game.paint.R.styleable.NativeBannerView)
        style = array.getInt(0, DEFAULT_STYLE)
        array.recycle()
        View.inflate(context, R.layout.banner_list_banner_ad, this)
        adPlaceholder = findViewById(R.id.ad_placeholder)
        loadingView = findViewById(R.id.ad_loading)
        // The view starts hidden until the ad manager is ready; otherwise it keeps its XML
        // visibility.
        if (!AdManager.getInstance().isReady()) {
            visibility = View.GONE
        }
    }

    /**
     * List order is priority, with a lower index ranking higher. For example, with [A, B] and A
     * loaded, a request for B has index 1 > 0 and is refused.
     */
    private val adList: List<AdUnit> =
        listOf(AdUnit("banner", AdHelper.resolveAdIdFromApp("admob_native_ad_detail_banner")))

    fun hide() {
        updateVisibility(false)
    }

    fun hasAdView(): Boolean {
        return (adPlaceholder?.childCount ?: 0) > 0
    }

    private fun loadAd(context: Context) {
        // The loader and listener are built once, and later calls only restart loading. The
        // lambdas capture the adList and context from this first call.
        if (loader == null) {
            val adList = adList
            loader = ConcurrentAdLoader(adList)
            loader!!.setAdLoadListener(object : ConcurrentAdLoader.AdLoadListener {
                override fun onAdLoaded(data: Any?, adWrapper: AdUnit?) {
                    // Results with no unit, or arriving after destroyAll, are destroyed rather
                    // than displayed.
                    if (adWrapper == null || destroyed) {
                        (data as? NativeAd)?.destroy()
                        (data as? AdView)?.destroy()
                        return
                    }
                    val adId = adWrapper.adId
                    val adType = adWrapper.adType
                    if (!TextUtils.isEmpty(adId)) {
                        if (adType === AdType.AD_TYPE_ADMOB_NATIVE_AD && data != null && data is NativeAd) {
                            val nativeAd = data
                            // An ad with no headline counts as unusable. It is destroyed and the
                            // spinner is hidden, leaving the placeholder as it was.
                            if (TextUtils.isEmpty(nativeAd.headline)) {
                                nativeAd.destroy()
                                loadingView?.visibility = GONE
                            } else {
                                val adView = inflateAdView(nativeAd)
                                displayView(adView, adId!!, "nt ")
                                // The previous ad is destroyed only after the new view has
                                // replaced it.
                                this@NativeBannerAdView.nativeAd?.destroy()
                                this@NativeBannerAdView.nativeAd = nativeAd
                            }
                        }
                        // This is recorded for any result with a non-empty id, even one that was
                        // not shown, so later requests are ranked against it.
                        this@NativeBannerAdView.adWrapper = adWrapper
                    }
                }

                override fun onAdRequest(adWrapper: AdUnit?, callback: MADAdController.AdCallback?) {
                    if (adWrapper == null) {
                        callback?.onFailed("No ad wrapper")
                        return
                    }
                    val loaded = this@NativeBannerAdView.adWrapper
                    if (loaded != null) {
                        val current = adList.indexOf(adWrapper)
                        if (current > adList.indexOf(loaded)) {
                            callback?.onFailed("Skip load ad due to higher price ad had been loaded.")
                            return
                        }
                    }
                    val adId = adWrapper.adId
                    val type = adWrapper.adType
                    // Only the AdMob native type issues a load. For other types, the callback is
                    // never invoked here.
                    if (type === AdType.AD_TYPE_ADMOB_NATIVE_AD) {
                        MADAdController.getInstance().loadNativeAdInternal(context, adId, callback, false, 0, false, true, false)
                    }
                    // Debug logging runs only when AdPlacementConstants.enabled is set.
                    if (AdPlacementConstants.enabled) {
                        AdIdToaster.logLoading(type.typeName + " " + adId)
                    }
                }

                override fun onFail(adType: String?) {
                    if (AdPlacementConstants.enabled) {
                        AdIdToaster.logLoading("onFail " + adType)
                    }
                }

                override fun onFinished() {}
            })
        }
        loader?.startLoading()
    }

    fun refreshAd(context: Context) {
        loadAd(context)
    }

    fun inflateAdView(ad: NativeAd): NativeAdView {
        // The layout is inflated with no parent; it gets its layout params when displayView adds
        // it to the placeholder.
        val ctx = context.applicationContext
        val inflater = LayoutInflater.from(ctx)
        val adView = inflater.inflate(R.layout.banner_list_ad_view, null, false) as NativeAdView
        val title = adView.findViewById<AppCompatTextView>(R.id.ad_title)
        val desc = adView.findViewById<AppCompatTextView>(R.id.ad_desc)
        val btn = adView.findViewById<AppCompatButton>(R.id.ad_button)
        val icon = adView.findViewById<ImageView>(R.id.ad_icon)
        val media = adView.findViewById<MediaView>(R.id.media_view)
        // Asset views are bound before setNativeAd at the end, so the ad is registered with its
        // title, body, button, icon and media already in place.
        adView.callToActionView = btn
        adView.headlineView = title
        adView.bodyView = desc
        adView.iconView = icon
        adView.mediaView = media
        // The icon image is fetched only when the network is up; otherwise the icon view keeps its
        // layout default.
        ad.icon?.let { icon2 ->
            if (NetworkUtils.isNetworkAvailable(icon.context)) {
                Glide.with(icon.context)
                        .load(icon2.uri)
                        .into(icon)
            }
        }
        title.text = ad.headline
        btn.text = ad.callToAction
        desc.text = ad.body
        (adView as NativeAdView).setNativeAd(ad)
        return adView
    }

    /**
     * Hiding clears the shown views and the current ad but keeps the loader and adWrapper, so a
     * later show restarts the same loader.
     */
    fun updateVisibility(realShow: Boolean) {
        if (realShow) {
            visibility = View.VISIBLE
            refreshAd(context)
        } else {
            visibility = View.GONE
            adPlaceholder?.removeAllViews()
            nativeAd?.destroy()
            nativeAd = null
        }
    }

    fun resetDestroyed() {
        destroyed = false
    }

    /**
     * The flag is set first so that callbacks already in flight see it and discard their ads.
     */
    fun destroyAll() {
        destroyed = true
        nativeAd?.destroy()
        nativeAd = null
        // Each child is destroyed through whichever ad view type it matches.
        adPlaceholder?.children?.forEach { v: View ->
            (v as? NativeAdView)?.destroy()
            (v as? MaxAdView)?.destroy()
            (v as? AdView)?.destroy()
            (v as? POBBannerView)?.destroy()
            (v as? AdManagerAdView)?.destroy()
        }
        adPlaceholder?.removeAllViews()
        // Clearing this stops the next load from being skipped by the priority check in
        // onAdRequest.
        adWrapper = null
        loader?.destroy()
        loader = null
    }

    /**
     * label is the ad id and type is a short prefix; the log line is the prefix followed by the
     * id.
     */
    private fun displayView(adView: View, label: String, type: String) {
        loadingView?.visibility = GONE
        // Errors while destroying an old child are ignored, so the swap still completes.
        adPlaceholder?.children?.forEach { child ->
            try {
                (child as? NativeAdView)?.destroy()
                (child as? AdView)?.destroy()
            } catch (e: java.lang.Exception) {
            }
        }
        adPlaceholder?.removeAllViews()
        adPlaceholder?.addView(adView, 0)
        if (AdPlacementConstants.enabled) {
            AdIdToaster.logShow(type + label)
        }
    }

    /**
     * Shows the spinner over an empty placeholder and reloads with the application context. When
     * the manager is not ready, the view is hidden and its ad is released instead.
     */
    fun requestOrHide() {
        if (AdManager.getInstance().isReady()) {
            adPlaceholder?.removeAllViews()
            loadingView?.visibility = View.VISIBLE
            refreshAd(context.applicationContext)
        } else {
            hide()
        }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
