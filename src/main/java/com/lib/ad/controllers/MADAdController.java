/*
 * Keeps Google and Facebook ads loaded ahead of time in per-format caches keyed by ad unit or
 * placement id, for a single shared controller reached through getInstance. The adStates map
 * records LOADING or LOADED per id. The loaders check and mark it under one lock so a second call
 * for the same id either returns early or answers from the cache, and they clear it on failure.
 * The take methods remove both the state and the cached ad, which lets the next load run. Most
 * entry points check AdConfig.isAdsEnabled and call destroyAll when it is false. Every cache is a
 * TimerMap reporting to onEntryExpired, which hands off to AdEventTask and then
 * NotifyListenerTask.
 */
package com.lib.ad.controllers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.facebook.ads.Ad;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.ads2.AdConfig;
import ads.AdManager;
import app.ads2.AdResources;

import app.ads3.AdIdToaster;
import app.ads3.AdLog;
import util.AdServiceLocator;
import app.ads3.ViewUtils;

import ad.events.AdEventDispatcher;

public class MADAdController implements TimerMap.ExpiryListener<String> {

    public static final String TAG = "MADAdController";

    /**
     * Static, so every instance shares one worker thread; the first constructor call starts it.
     */
    @Nullable
    public static HandlerThread workerThread = null;

    /**
     * Handler on the worker looper; AdEventTask posts its NotifyListenerTask here so the onAdEvent
     * listeners run off the main thread.
     */
    @Nullable
    public static Handler workerHandler = null;

    // This object is used for synchronised access to the adStates dictionary
    public static final Object lock = new Object();

    /**
     * Load progress for one id; having no entry at all means idle, and that is the only state in
     * which the loaders start a new request.
     */
    public enum ADState {
        LOADING,
        LOADED
    }

    /**
     * One entry per id across all formats, so an id used for both a banner and a native ad shares
     * a single state. Writes and the check-then-mark steps run inside synchronized(lock), because
     * a ConcurrentHashMap alone would not make a get followed by a put atomic. isInLoadingState
     * and getAdState read it without the lock.
     */
    public final ConcurrentHashMap<String, ADState> adStates = new ConcurrentHashMap<>();

    /**
     * All methods have empty bodies, so callers override only the events they care about, and the
     * super calls in the wrappers below do nothing.
     */
    public static class AdCallback {
        public void onClosed() {
        }

        public void onClicked() {
        }

        public void onImpression() {
        }

        public void onLoaded(Object ad) {
        }

        public void onStarted() {
        }

        public void onFinished() {
        }

        public void onDismissed() {
        }

        public void onOpened() {
        }

        public void onFailed(String message) {
        }

        public void onRewarded(int amount, String type) {
        }
    }

    /**
     * Same idea as AdCallback but without onFinished, onDismissed and onRewarded;
     * createFallbackCallback adapts it to an AdCallback for loadAdWithFallback.
     */
    public static class AdLoadCallback {
        public void onClosed() {
        }

        public void onClicked() {
        }

        public void onImpression() {
        }

        public void onLoaded(Object ad) {
        }

        public void onStarted() {
        }

        public void onOpened() {
        }

        public void onFailed(String message) {
        }
    }

    /**
     * Receives expired ads of an ad unit.
     */
    public interface AdEventListener {
        /**
         * Called by NotifyListenerTask on the worker thread, with the id and the cached object
         * that AdEventTask may already have destroyed.
         */
        @WorkerThread
        void onAdEvent(String adUnitId, Object ad);
    }

    // Listener map
    public @NonNull
    final SparseArray<WeakReference<AdEventListener>> listeners = new SparseArray<>();
    // Flag indicating whether the global listener is notified instead of the per ad unit listeners
    public boolean alwaysNotify = false;
    // Weak reference to an object implementing the AdEventListener
    public @NonNull
    WeakReference<AdEventListener> listenerRef = new WeakReference<>(null);

    // Keeping a handler so we can dispatch onto the main thread a bit easier
    public final @NonNull
    Handler mainHandler;

    // Cache of loaded Facebook banner views
    public final ConcurrentHashMap<String, AdView> adViewsCache;

    /**
     * Facebook native banner ads, filled by loadFacebookNativeBannerAd and emptied by
     * takeNativeBannerAd, expiry or destroyAll.
     */
    public final ConcurrentHashMap<String, NativeBannerAd> nativeBannerAdCache;

    /**
     * Facebook NativeAd objects, filled by loadFacebookNativeAd and handed out by takeNativeAd.
     */
    public final ConcurrentHashMap<String, NativeAd> nativeAdCache;


    /**
     * Typed as Object, though the loaders here only ever put Google native ads into it
     * (preloadNativeAdInternal, and loadNativeAdInternal when caching is on); takeAd and
     * takeGenericAd read it.
     */
    public final ConcurrentHashMap<String, Object> nativeAdmobCache;

    /**
     * Filled when loadInterstitial succeeds and emptied by showInterstitialWithCallback, which
     * removes the ad before showing it.
     */
    public final ConcurrentHashMap<String, InterstitialAd> interstitialAdCache;

    /**
     * Written by both rewarded interstitial loaders; read only by hasRewardedInterstitialAd and
     * destroyAll.
     */
    public final ConcurrentHashMap<String, RewardedInterstitialAd> rewardedinterstitialadCache;

    /**
     * Written through storeRewardedAd and removed through removeRewardedAd; destroyAll clears it
     * without calling anything on the ads.
     */
    public final ConcurrentHashMap<String, RewardedAd> rewardedAdAdCache;

    /**
     * Ad Manager banners that finished loading, moved here from preloadAdManagerCache in
     * loadManagerBanner's onAdLoaded and handed out by takeAdManagerBanner.
     */
    public final ConcurrentHashMap<String, AdManagerAdView> adManagerAdViewCache;

    // Ad Manager banners that are still loading
    public final ConcurrentHashMap<String, AdManagerAdView> preloadAdManagerCache;

    /**
     * Ad Manager interstitials from loadAdManagerInterstitial, handed out by
     * takeAdManagerInterstitial.
     */
    public final ConcurrentHashMap<String, AdManagerInterstitialAd> adManagerIntersttialCache;

    // Constructor

    public MADAdController() {
        // Make sure that the worker thread is running
        if (workerThread == null) {
            // Later instances skip this block and reuse the running thread and its handler.
            workerThread = new HandlerThread("MADAdController_Worker");
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }

        // Keep hold of the main handler
        mainHandler = new Handler(Looper.getMainLooper());

        // One hour in milliseconds, 1 × 60 × 60 × 1000 = 3,600,000, given to every cache below;
        // expireCaches can pass a different figure later.
        long caheMillis = TimeUnit.HOURS.toMillis(1);
        // Init the cache objects
        adViewsCache = new TimerMap<>(this, caheMillis);
        // Each cache is given this controller as its ExpiryListener, so onEntryExpired is the
        // single handler for expiries from all ten maps.
        nativeBannerAdCache = new TimerMap<>(this, caheMillis);
        nativeAdCache = new TimerMap<>(this, caheMillis);
        nativeAdmobCache = new TimerMap<>(this, caheMillis);
        interstitialAdCache = new TimerMap<>(this, caheMillis);
        rewardedinterstitialadCache = new TimerMap<>(this, caheMillis);
        rewardedAdAdCache = new TimerMap<>(this, caheMillis);
        adManagerAdViewCache = new TimerMap<>(this, caheMillis);
        preloadAdManagerCache = new TimerMap<>(this, caheMillis);
        adManagerIntersttialCache = new TimerMap<>(this, caheMillis);
    }

    /**
     * Allows the developer to set a listener that will handle events
     * that happen once the AdController has notified about Ads having
     * expired.
     *
     * @param alwaysNotify         flag indicating that this listener is notified for every ad unit,
     *                             instead of the listeners registered per ad unit.
     * @param callbackObjectAdmanager Object that implements the AdEventListener interface.
     */
    public void setListener(final boolean alwaysNotify, @Nullable final AdEventListener callbackObjectAdmanager) {
        // Both fields are read later by onEntryExpired and NotifyListenerTask, so a change affects
        // expiries that have not been dispatched yet. The listener is held only weakly, so the
        // caller must keep its own strong reference or it will stop being notified.
        this.alwaysNotify = alwaysNotify;
        this.listenerRef = new WeakReference<>(callbackObjectAdmanager);
    }

    /**
     * Regiser a listener for events related to a particular Ad Unit
     *
     * @param adUnitId      Ad Unit that the listener is interested in
     * @param callbackObjectAdmanager Listener that will be notified
     * @return SUCCESS <code>true</code> if the listener is registered, <code>false</code> otherwise
     */
    public boolean registerListener(@Nullable final String adUnitId, @Nullable final AdEventListener callbackObjectAdmanager) {
        // Lock on the listeners
        boolean success;
        // Entries are keyed by String.hashCode, so two ids with equal hash codes share one slot
        // and the later registration replaces the earlier one. A null listener is still stored,
        // and it makes onEntryExpired dispatch for that id even though nobody is told in the end.
        synchronized (listeners) {
            if (TextUtils.isEmpty(adUnitId)) {
                success = false;
            } else {
                listeners.put(adUnitId.hashCode(), new WeakReference<>(callbackObjectAdmanager));
                success = true;
            }
        }
        return success;
    }

    public void unregisterListener(@Nullable final String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        // Must hash the same way as registerListener; removing a key that is not there does
        // nothing.
        final int adUnitHashCode = adUnitId.hashCode();
        synchronized (listeners) {
            listeners.remove(adUnitHashCode);
        }
    }

    /**
     * Hands a cached Facebook banner to the caller, who then owns it. It returns null when ads are
     * disabled, the id is empty, AdConfig.isAppOpenEnabled() is true or nothing is cached. On
     * success the state is cleared, so loadFacebookBannerAd will start a fresh load instead of
     * returning at its LOADED branch. The entry is also removed, so destroyAll and expiry no
     * longer touch the view.
     */
    public AdView takeAdView(String adUnitId) {
        // 判断是否开启广告，return null
        if (!AdConfig.isAdsEnabled()) {
            return null;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            return null;
        }
        // 判断是否开启AppOpen广告，return null
        if (AdConfig.isAppOpenEnabled()) {
            return null;
        }
        if (adViewsCache == null || !adViewsCache.containsKey(adUnitId)) {
            return null;
        }
        if (adViewsCache.get(adUnitId) == null) {
            return null;
        }
        // Clearing the state is what moves the id back to idle; without it, every later load call
        // for this id would return at its LOADED branch.
        synchronized (lock) {
            adStates.remove(adUnitId);
        }
        AdView remove = adViewsCache.remove(adUnitId);
        return remove;
    }

    /**
     * Same gates and sequence as takeAdView, applied to nativeBannerAdCache; the caller owns the
     * returned ad.
     */
    public NativeBannerAd takeNativeBannerAd(String adUnitId) {
        // 判断是否开启广告，return null
        if (!AdConfig.isAdsEnabled()) {
            return null;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            return null;
        }
        // 判断是否开启AppOpen广告，return null
        if (AdConfig.isAppOpenEnabled()) {
            return null;
        }
        if (nativeBannerAdCache == null || !nativeBannerAdCache.containsKey(adUnitId)) {
            return null;
        }
        if (nativeBannerAdCache.get(adUnitId) == null) {
            return null;
        }
        synchronized (lock) {
            adStates.remove(adUnitId);
        }
        NativeBannerAd remove = nativeBannerAdCache.remove(adUnitId);
        return remove;
    }

    /**
     * Same gates and sequence as takeAdView, applied to nativeAdCache, which loadFacebookNativeAd
     * fills.
     */
    public NativeAd takeNativeAd(String adUnitId) {
        // 判断是否开启广告，return null
        if (!AdConfig.isAdsEnabled()) {
            return null;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            return null;
        }
        // 判断是否开启AppOpen广告，return null
        if (AdConfig.isAppOpenEnabled()) {
            return null;
        }
        if (nativeAdCache == null || !nativeAdCache.containsKey(adUnitId)) {
            return null;
        }
        if (nativeAdCache.get(adUnitId) == null) {
            return null;
        }
        synchronized (lock) {
            adStates.remove(adUnitId);
        }
        NativeAd remove = nativeAdCache.remove(adUnitId);
        return remove;
    }

    public Object takeAd(String adUnitId) {
        // Passing false keeps the ads-enabled gate; takeGenericAd with true lets a caller take an
        // ad while ads are disabled.
        return takeGenericAd(adUnitId, false);
    }

    /**
     * forceLoad bypasses only the ads-enabled gate; an empty id or AdConfig.isAppOpenEnabled()
     * still returns null. On success it clears the state and returns the cached object, which the
     * loaders here make a Google native ad.
     */
    public Object takeGenericAd(String adUnitId, boolean forceLoad) {
        // 判断是否开启广告，return null
        if (!forceLoad && !AdConfig.isAdsEnabled()) {
            return null;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            return null;
        }
        // 判断是否开启AppOpen广告，return null
        if (AdConfig.isAppOpenEnabled()) {
            return null;
        }
        if (nativeAdmobCache == null || !nativeAdmobCache.containsKey(adUnitId)) {
            return null;
        }
        if (nativeAdmobCache.get(adUnitId) == null) {
            return null;
        }
        synchronized (lock) {
            adStates.remove(adUnitId);
        }
        Object remove = nativeAdmobCache.remove(adUnitId);
        return remove;
    }

    /**
     * Gives all ten caches one new lifetime in milliseconds. Every instanceof test passes, because
     * the constructor builds each final field as a TimerMap; the raw casts are needed only because
     * the fields are declared as ConcurrentHashMap.
     */
    public void expireCaches(long millis) {
        if (adViewsCache instanceof TimerMap) {
            ((TimerMap) adViewsCache).setExpiration(millis);
        }

        if (nativeBannerAdCache instanceof TimerMap) {
            ((TimerMap) nativeBannerAdCache).setExpiration(millis);
        }

        if (nativeAdCache instanceof TimerMap) {
            ((TimerMap) nativeAdCache).setExpiration(millis);
        }

        if (nativeAdmobCache instanceof TimerMap) {
            ((TimerMap) nativeAdmobCache).setExpiration(millis);
        }
        if (interstitialAdCache instanceof TimerMap) {
            ((TimerMap) interstitialAdCache).setExpiration(millis);
        }
        if (rewardedinterstitialadCache instanceof TimerMap) {
            ((TimerMap) rewardedinterstitialadCache).setExpiration(millis);
        }
        if (rewardedAdAdCache instanceof TimerMap) {
            ((TimerMap) rewardedAdAdCache).setExpiration(millis);
        }
        if (adManagerAdViewCache instanceof TimerMap) {
            ((TimerMap) adManagerAdViewCache).setExpiration(millis);
        }

        if (preloadAdManagerCache instanceof TimerMap) {
            ((TimerMap) preloadAdManagerCache).setExpiration(millis);
        }

        if (adManagerIntersttialCache instanceof TimerMap) {
            ((TimerMap) adManagerIntersttialCache).setExpiration(millis);
        }
    }

    /**
     * With alwaysNotify false, an expiry goes further only when a listener is registered for the
     * key's hash code. Otherwise the method returns before AdEventTask exists, so the ad is not
     * destroyed, the map entry is not removed here and adStates keeps its entry. With alwaysNotify
     * true, every non-empty key is dispatched.
     */
    @Override
    public void onEntryExpired(String key, Object value, Map map) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // 判断listener情况
        if (!alwaysNotify) {
            if (listeners.size() == 0) {
                return;
            }
            WeakReference<AdEventListener> weakReference = listeners.get(key.hashCode());
            if (null == weakReference) {
                return;
            }
        }
        // Example: "unitA" registered through registerListener with alwaysNotify false, so
        // listeners.get finds a reference, and the task is built to destroy the ad and notify that
        // listener.
        Runnable eventTask = new AdEventTask(this, key, value, map);
        // Dispatch the event onto the main thread, this guarantees that there are no surprised
        // with non-main thread issues, or concurrent access issues.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Running inline on the main looper and posting otherwise means AdEventTask, and with
            // it every destroy call on an expired ad, always runs on the main thread.
            eventTask.run();
        } else {
            mainHandler.post(eventTask);
        }
    }

    public static MADAdController getInstance() {
        // The JVM initialises InstanceHolder, and so builds the controller, on the first call
        // here; class initialisation runs once, so every caller gets the same instance.
        return InstanceHolder.get();
    }

    public static class InstanceHolder {
        public static final MADAdController INSTANCE = new MADAdController();

        public static MADAdController get() {
            return INSTANCE;
        }
    }

    public boolean hasAdView(@NonNull String key) {
        // The has methods below all go through hasCachedAd, so they answer false while ads are
        // disabled or app-open is on, even when an ad is cached.
        return hasCachedAd(key, adViewsCache);
    }

    public boolean hasNativeAd(@NonNull String key) {
        return hasCachedAd(key, nativeAdCache);
    }

    public boolean hasNativeBannerAd(@NonNull String key) {
        return hasCachedAd(key, nativeBannerAdCache);
    }

    public boolean hasGenericAd(@NonNull String key) {
        return hasCachedAd(key, nativeAdmobCache);
    }

    /**
     * Looks only at the cache, not at adStates, and has no empty-id check, unlike the take
     * methods.
     */
    public final boolean hasCachedAd(@NonNull String adUnitId, @NonNull Map adCache) {
        // 判断是否开启广告，return false
        if (!AdConfig.isAdsEnabled()) {
            return false;
        }
        // 判断是否开启AppOpen广告，return false
        if (AdConfig.isAppOpenEnabled()) {
            return false;
        }
        return adCache.get(adUnitId) != null;
    }

    public boolean isLoaded(@NonNull String adUnitId) {
        return isInState(adUnitId, ADState.LOADED);
    }

    public boolean isLoading(@NonNull String adUnitId) {
        return isInState(adUnitId, ADState.LOADING);
    }

    /**
     * Returns false while ads are disabled, for an empty id, or while AdConfig.isAppOpenEnabled()
     * is true, even if the state matches. An id with no entry matches neither state, so isLoaded
     * and isLoading are both false for an idle unit. The read is under the lock, so it never sees
     * a loader halfway through its check and mark.
     */
    public final boolean isInState(@NonNull String adUnitId, @NonNull ADState state) {
        // 判断是否开启广告，return false
        if (!AdConfig.isAdsEnabled()) {
            return false;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            return false;
        }
        // 判断是否开启AppOpen广告，return false
        if (AdConfig.isAppOpenEnabled()) {
            return false;
        }
        synchronized (lock) {
            return state == adStates.get(adUnitId);
        }
    }

    /**
     * Preloads an AdMob native ad into the cache.
     * If the ad is already loading or cached, it wont be loaded again.
     *
     * @param adUnitId Ad Unit ID, the tag that identifies the ad
     */
    public void preloadNativeAd(Context context, @NonNull String adUnitId) {
        // Passes allowClobbering false, which ends up in the parameter of
        // loadAdWithBuilderAndOptions named load.
        preloadNativeAdInternal(context, adUnitId, false);
    }

    /**
     * Fills nativeAdmobCache for a later takeAd, with no caller callback. Any existing state,
     * LOADING or LOADED, stops it, so a unit is requested at most once until takeAd, a failure or
     * destroyAll clears the state. Unlike loadNativeAdInternal, a LOADED unit gets no answer here.
     */
    public void preloadNativeAdInternal(Context context, @NonNull String adUnitId, boolean allowClobbering) {
        // 判断是否开启广告，return
        if (!AdConfig.isAdsEnabled()) {
            // Disabled ads empty every cache and clear all states as well as skipping this load.
            destroyAll();
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, "preLoadInterstitialAd: " + adUnitId);
            return;
        }
        if (context == null) {
            Log.e(TAG, "preLoadInterstitialAd: " + adUnitId);
            return;
        }
        // Checking and marking happen under one lock, so two preload calls racing for the same id
        // start only one request; the second one sees LOADING and returns.
        synchronized (lock) {
            ADState state = adStates.get(adUnitId);
            // This Ad Unit is already either loading or loaded, so we don't have to do anything
            if (state != null) {
                switch (state) {
                    case LOADING:
                    case LOADED:
                        return;
                }
            }
            adStates.put(adUnitId, ADState.LOADING);
        }
        AdLoader.Builder builder = new AdLoader.Builder(context.getApplicationContext(), adUnitId).forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            /**
             * Called when a native ad has successfully loaded.
             *
             * @param ad loaded native ad
             */
            @Override
            public void onNativeAdLoaded(@NonNull com.google.android.gms.ads.nativead.NativeAd ad) {
                // Guard against whether the helper is globally disabled - just in case ads
                // are disabled while some are still loading
                if (!AdConfig.isAdsEnabled()) {
                    // destroyAll also clears this unit's LOADING state, so a later preload can
                    // start again; the ad that just arrived is not cached.
                    MADAdController.this.destroyAll();
                    return;
                }
                // The ad is cached before LOADED is set, so a reader who sees LOADED through
                // isLoaded can then find the ad with takeAd.
                nativeAdmobCache.put(adUnitId, ad);
                synchronized (lock) {
                    adStates.put(adUnitId, ADState.LOADED);
                }
                ad.setOnPaidEventListener(AdConfig.getPaidEventListener());
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Removing the state puts the unit back to idle, so the next preload call sends a
                // new request; nothing here retries on its own.
                Log.e(TAG, "preload onAdFailedToLoad! errorCode:: " + loadAdError.getCode() + " ");
                synchronized (lock) {
                    adStates.remove(adUnitId);
                }
                if (AdConfig.isDebugEnabled()) {
                    AdIdToaster.logAdFailedToLoad("nt" + adUnitId);
                }
            }

            @Override
            public void onAdClosed() {
                // The reload on close meets whatever state is there. If the ad was never taken,
                // the state is still LOADED and the nested call returns without loading; only
                // after takeAd or destroyAll does a new request go out.
                super.onAdClosed();
                Log.e(TAG, "AdColose");
                // Preload again once the ad is closed
                preloadNativeAdInternal(context, adUnitId, allowClobbering);
            }

            @Override
            public void onAdLoaded() {
                Log.e(TAG, "onAdLoaded");
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(3).build());
        // The first flag false keeps the ads-enabled gate in loadAdWithBuilderAndOptions;
        // newLoggingCompletion writes its log line only when debug is enabled.
        loadAdWithBuilderAndOptions(builder, false, allowClobbering, newLoggingCompletion(adUnitId));
    }

    /**
     * Core Google native loader behind loadNativeAdFull. With useCaching true it shares adStates
     * and nativeAdmobCache with takeAd: a LOADING unit is left alone and this callback hears
     * nothing, a LOADED unit is answered from the cache at once, and an idle unit gets a new
     * request. With useCaching false every call sends a new request and the ad goes only to the
     * callback.
     */
    public void loadNativeAdInternal(Context context, String adUnitId, AdCallback callback, boolean load, int choicesPlacement, boolean forceLoadIgnoresAdsEnableState, boolean allowClobbering, boolean useCaching) {
        // 判断是否开启广告，return
        if (!forceLoadIgnoresAdsEnableState && !AdConfig.isAdsEnabled()) {
            // Unless forceLoadIgnoresAdsEnableState is set, disabled ads empty all caches and
            // states before the callback is told.
            destroyAll();
            if (callback != null) {
                callback.onFailed("Ad Not Enabled");
            }
            return;
        }
        if (context == null) {
            if (callback != null) {
                callback.onFailed("context is null or admob_ad_unit_id is't exist");
            }
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            if (callback != null) {
                callback.onFailed("context is null or admob_ad_unit_id is't exist");
            }
            return;
        }
        // The old state is read and LOADING written in one locked step, and the switch below then
        // acts on the local copy after the lock is released.
        if (useCaching) {
            ADState state;
            synchronized (lock) {
                state = adStates.get(adUnitId);
                // Mark the Ad Unit as loading unless it is already loading or loaded
                if (state == null) {
                    adStates.put(adUnitId, ADState.LOADING);
                }
            }
            if (state != null) {
                switch (state) {
                    // A second caller during a load is not queued or remembered; only the first
                    // caller's callback will hear the result of this request.
                    case LOADING:
                        // Do nothing, just let the load continue
                        return;
                    case LOADED:
                        // The cached ad is reported synchronously on the calling thread and stays
                        // cached, so this caller and a later takeAd get the same object.
                        if (callback != null) {
                            // Notify any listeners
                            callback.onLoaded(nativeAdmobCache.get(adUnitId));
                        }
                        return;
                }
            }
        }
        // Create the ad loader builder, and register an ad ready listener
        final AdLoader.Builder adBuilder = new AdLoader.Builder(context.getApplicationContext(), adUnitId);

        adBuilder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            /**
             * Called when a native ad has successfully loaded.
             *
             * @param ad loaded native ad
             */
            @Override
            public void onNativeAdLoaded(@NonNull com.google.android.gms.ads.nativead.NativeAd ad) {
                // Guard against whether the helper is globally disabled - just in case ads
                // are disabled while some are still loading
                if (!forceLoadIgnoresAdsEnableState && !AdConfig.isAdsEnabled()) {
                    MADAdController.this.destroyAll();
                    if (callback != null) {
                        callback.onFailed("Ad Not Enabled");
                    }
                    return;
                }

                // Only caching loads store the ad and set LOADED, so uncached loads never block
                // other callers or answer them.
                if (useCaching) {
                    nativeAdmobCache.put(adUnitId, ad);
                    synchronized (lock) {
                        adStates.put(adUnitId, ADState.LOADED);
                    }
                }
                // The paid-event listener is attached before the callback so revenue events for
                // this ad are reported whatever the caller does with it.
                ad.setOnPaidEventListener(AdConfig.getPaidEventListener());
                if (callback != null) {
                    callback.onLoaded(ad);
                }
            }
        });
        adBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failure returns the unit to idle so the next call retries; with caching off
                // there was no state to clear.
                if (useCaching) {
                    synchronized (lock) {
                        adStates.remove(adUnitId);
                    }
                }
                if (callback != null) {
                    callback.onFailed("admob has Failed, errorCode: " + loadAdError.getCode());
                }
                if (AdConfig.isDebugEnabled()) {
                    AdIdToaster.logAdFailedToLoad("nt " + adUnitId);
                }
            }

            // With load true, each impression chains the next request through loadNativeAdDefault,
            // which uses caching, choices placement 3, no callback and load true again. Example:
            // the ad was taken with takeAd (state cleared) and shown; the impression starts a new
            // request that refills nativeAdmobCache. If the unit is still LOADED, the chained call
            // only returns.
            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (callback != null) {
                    callback.onImpression();
                }
                if (load) {
                    loadNativeAdDefault(context, adUnitId, null, load);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (callback != null) {
                    callback.onOpened();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (callback != null) {
                    callback.onClosed();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (callback != null) {
                    callback.onClicked();
                }
            }
        });
        // Set the NATIVE ad settings options.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setRequestMultipleImages(false)
                .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                .setAdChoicesPlacement(choicesPlacement)
                .build();
        adBuilder.withNativeAdOptions(adOptions).build();
        // Kick off the load process
        loadAdWithBuilderAndOptions(adBuilder, forceLoadIgnoresAdsEnableState, allowClobbering, newLoggingCompletion(adUnitId));

    }

    /**
     * For callers who configure their own builder: the ads-enabled gate applies and no completion
     * runs.
     */
    public boolean loadAdWithBuilder(@NonNull AdLoader.Builder builder) {
        return loadAdWithBuilderAndOptions(builder, false, false, null);
    }

    /**
     * Starts an ad loading action
     *
     * @param builder         Builder configured with the required settings and event handlers
     * @param allowClobbering flag indicating that the ad is loaded even if ads are disabled
     * @param completion      notified once the load has been started
     */
    public boolean loadAdWithBuilderAndOptions(@NonNull AdLoader.Builder builder, boolean allowClobbering, final boolean load, LoadCompletion completion) {
        // The first boolean is the ads-enabled bypass: when it is false and ads are disabled,
        // destroyAll runs and false comes back without a loader being built. Otherwise a loader is
        // built from the builder and given a plain AdRequest. true means the request was sent, not
        // that an ad arrived; results arrive later through the builder's listeners.
        if (!allowClobbering && !AdConfig.isAdsEnabled()) {
            destroyAll();
            return false;
        }
        final AdRequest.Builder requestBuilder = new AdRequest.Builder();
        final AdLoader adLoader = builder.build();
        adLoader.loadAd(requestBuilder.build());
        // completion runs synchronously on the calling thread right after loadAd returns.
        if (completion != null) completion.onComplete();


        return true;
    }

    public void loadBanner(@NonNull Context context, @NonNull String adUnitId, @NonNull AdCallback callback, @NonNull AdSize adSize) {
        // Passes a null request, so loadBannerWithRequest builds a default AdRequest.
        loadBannerWithRequest(context, adUnitId, callback, adSize, null);
    }

    /**
     * Builds a new Google AdView on each call, with no cache and no adStates entry, so repeated
     * calls send repeated requests. The view reaches the caller only through callback.onLoaded,
     * and nothing here keeps or destroys it. callback must not be null, because every path calls
     * it without a check.
     */
    public void loadBannerWithRequest(@NonNull Context context, @NonNull String adUnitId, @NonNull AdCallback callback, @NonNull AdSize adSize, @Nullable AdRequest request) {
        // 判断是否开启广告，return
        if (!AdConfig.isAdsEnabled()) {
            destroyAll();
            callback.onFailed("Ad Not Enabled");
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            callback.onFailed("AdUnitId is null, adUnitId: " + adUnitId);
            return;
        }
        final com.google.android.gms.ads.AdView bannerView = new com.google.android.gms.ads.AdView(context);
        bannerView.setAdSize(adSize);
        bannerView.setAdUnitId(adUnitId);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                callback.onClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The message is the error's full toString, whereas the other loaders pass only
                // the message or the code.
                callback.onFailed(loadAdError.toString());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                callback.onImpression();
            }

            @Override
            public void onAdLoaded() {
                callback.onLoaded(bannerView);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // A null request is replaced by a default AdRequest.
        if (request == null) request = new AdRequest.Builder().build();
        bannerView.loadAd(request);
        bannerView.setOnPaidEventListener(AdConfig.getPaidEventListener());
    }

    @Deprecated
    public void loadInventoryAd(@NonNull Context context, @NonNull String adUnitId, @NonNull final AdSize adSize, @NonNull AdCallback callback, @NonNull String bannerInventoryId) {
        // Reorders the arguments and passes the single size on as the varargs array.
        loadManagerBanner(context, adUnitId, callback, bannerInventoryId, adSize);
    }

    /**
     * Ad Manager banner with state tracking. While a load runs, the view sits in
     * preloadAdManagerCache under its id. On success it moves to adManagerAdViewCache and the
     * state becomes LOADED; on failure both are cleared. A call during LOADING returns without
     * telling its callback, and a call during LOADED hands back the cached view.
     */
    public void loadManagerBanner(@NonNull final Context context, @NonNull String adUnitId, @NonNull AdCallback callback, @NonNull String bannerInventoryId, @NonNull final AdSize... adSize) {
        // 判断是否开启广告，return
        if (!AdConfig.isAdsEnabled()) {
            destroyAll();
            callback.onFailed("Ad Not Enabled");
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            callback.onFailed("AdUnitId is null, adUnitId: " + adUnitId);
            return;
        }

        ADState state;
        synchronized (lock) {
            state = adStates.get(adUnitId);
            // Mark the Ad Unit as loading unless it is already loading or loaded
            if (state == null) {
                adStates.put(adUnitId, ADState.LOADING);
            }
        }
        if (state != null) {
            switch (state) {
                case LOADING:
                    // Do nothing, just let the load continue
                    return;
                // The cached view goes to the callback but stays cached until takeAdManagerBanner
                // removes it, so two callers can receive the same view.
                case LOADED:
                    // Notify any listeners
                    callback.onLoaded(adManagerAdViewCache.get(adUnitId));
                    return;
            }
        }



        // The view is built with the application context, so it holds no reference to an Activity
        // passed in as context.
        final AdManagerAdView adManagerAdView = new AdManagerAdView(context.getApplicationContext());
        // Stored before loadAd so the listener can find it by id, and so destroyAll can destroy a
        // banner that is still loading.
        preloadAdManagerCache.put(adUnitId, adManagerAdView);

        // The AdSize can be the Anchored Adaptive Banner Sizes or the inline Adaptive Banner Sizes.
        adManagerAdView.setAdSizes(adSize);

        adManagerAdView.setAdUnitId(adUnitId);
        adManagerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                callback.onClicked();
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                callback.onClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // Code to be executed when an ad request fails.
                if (preloadAdManagerCache.get(adUnitId) != null) {
                    synchronized (lock) {
                        adStates.remove(adUnitId);
                    }
                    preloadAdManagerCache.remove(adUnitId);
                }
                callback.onFailed("Error code: " + adError.getCode());
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                callback.onImpression();
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                // Guard against whether the helper is globally disabled - just in case ads
                if (!AdConfig.isAdsEnabled()) {
                    // Ads were turned off mid-load: destroyAll destroys this still-pending view
                    // from preloadAdManagerCache and clears its state.
                    MADAdController.this.destroyAll();
                    callback.onFailed("Ad Not Enabled");
                    return;
                }
                // Taking the view out of the pending map decides what happens next; a null result
                // means it was already dropped, for example by destroyAll, and no callback fires.
                AdManagerAdView adView = preloadAdManagerCache.remove(adUnitId);
                if (adView != null) {
                    adManagerAdViewCache.put(adUnitId, adView);
                    synchronized (lock) {
                        adStates.put(adUnitId, ADState.LOADED);
                    }
                    callback.onLoaded(adManagerAdView);
                }
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                callback.onOpened();
            }
        });

        // A new empty AdManagerAdRequest on every call; unlike loadBannerWithRequest, no custom
        // request can be passed in.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adManagerAdView.loadAd(adRequest);
        adManagerAdView.setOnPaidEventListener(AdConfig.getPaidEventListener());
    }


    /**
     * Inflates and binds a layout for a Google native ad or a Facebook NativeAd; any other type
     * returns null. The layout is inflated without a parent, so the caller must attach the
     * returned view. Any exception during inflation or binding is caught and printed, and null is
     * returned.
     */
    public View createNativeAdView(Context context, Object ad) {
        try {
            if (ad instanceof com.google.android.gms.ads.nativead.NativeAd) {
                // The cast expects the layout's root to be a NativeAdView; if it is not, the
                // ClassCastException lands in the catch below and null is returned.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(AdResources.AdLayoutIds.mad_splash_ad_admob_app_unified_ad_view, null, false);
                // Set other ad assets.
                TextView nativeAdTitle = adView.findViewById(AdResources.AdViewIds.nativeAdTitle);
                ImageView nativeAdIcon = adView.findViewById(AdResources.AdViewIds.nativeAdIcon);
                TextView nativeAdCallToAction = adView.findViewById(AdResources.AdViewIds.nativeAdCallToAction);
                TextView nativeAdAdBodyText = adView.findViewById(AdResources.AdViewIds.nativeAdBody);
                MediaView nativeAdSponsoredLabel = adView.findViewById(AdResources.AdViewIds.nativeAdMedia);
                com.google.android.gms.ads.nativead.NativeAd.Image icon = ((com.google.android.gms.ads.nativead.NativeAd) ad).getIcon();
                // The icon is optional on both sides. Title, call to action and body views are set
                // without null checks, so a layout missing one of them throws into the catch.
                if (icon != null && nativeAdIcon != null) {
                    nativeAdIcon.setImageDrawable(icon.getDrawable());
                }
                nativeAdTitle.setText(((com.google.android.gms.ads.nativead.NativeAd) ad).getHeadline());
                nativeAdCallToAction.setText(((com.google.android.gms.ads.nativead.NativeAd) ad).getCallToAction());
                nativeAdAdBodyText.setText(((com.google.android.gms.ads.nativead.NativeAd) ad).getBody());
                ViewUtils.styleCallToAction(nativeAdCallToAction, true);
                // Registering the asset views with the NativeAdView lets the SDK tie clicks on
                // them to the ad; setNativeAd comes after all assets are bound.
                adView.setHeadlineView(nativeAdTitle);
                adView.setIconView(nativeAdIcon);
                adView.setCallToActionView(nativeAdCallToAction);
                adView.setBodyView(nativeAdAdBodyText);
                adView.setMediaView(nativeAdSponsoredLabel);
                // Assign native ad object to the native view.
                adView.setNativeAd((com.google.android.gms.ads.nativead.NativeAd) ad);
                return adView;
            } else if (ad instanceof NativeAd) {
                NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(context).inflate(AdResources.AdLayoutIds.mad_splash_ad_fb_native_ad_view, null, false);
                // Set other ad assets.
                TextView nativeAdTitle = adView.findViewById(AdResources.AdViewIds.nativeAdTitle);
                // The icon slot is a Facebook MediaView. It is passed to
                // registerViewForInteraction as the icon view and is also one of the clickable
                // views.
                com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(AdResources.AdViewIds.nativeAdIcon);
                TextView nativeAdCallToAction = adView.findViewById(AdResources.AdViewIds.nativeAdCallToAction);
                TextView nativeAdAdBodyText = adView.findViewById(AdResources.AdViewIds.nativeAdBody);
                com.facebook.ads.MediaView nativeAdSponsoredLabel = adView.findViewById(AdResources.AdViewIds.nativeAdMedia);
                ((NativeAd) ad).getAdIcon();

                nativeAdTitle.setText(((NativeAd) ad).getAdvertiserName());
                nativeAdCallToAction.setText(((NativeAd) ad).getAdCallToAction());
                nativeAdAdBodyText.setText(((NativeAd) ad).getAdBodyText());
                ViewUtils.styleCallToAction(nativeAdCallToAction, true);
                // Title, call to action and icon are the clickable views; the body text is not
                // registered as clickable.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdIcon);
                ((NativeAd) ad).registerViewForInteraction(adView, nativeAdSponsoredLabel, nativeAdIcon, clickableViews);
                return adView;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Local copy of the delegate that will show the Interstitial (if loaded)
     *
     * @param activity       The activity where the interstitial should be shown
     * @param bannerAdUnitId The tag that was passed when the ad was loaded
     */
    public boolean showInterstitial(@NonNull Activity activity, @NonNull String bannerAdUnitId) {
        return showInterstitialWithCallback(activity, bannerAdUnitId, null);
    }

    /**
     * Local copy of the delegate that will show the Interstitial (if loaded)
     *
     * @param activity       The activity where the interstitial should be shown
     * @param bannerAdUnitId The tag that was passed when the ad was loaded
     * @param cb             The listener to receive ad lifecycle events.
     */
    public boolean showInterstitialWithCallback(@NonNull Activity activity, @NonNull String bannerAdUnitId, @Nullable final AdCallback cb) {
        // Shows a cached Google interstitial at most once. The ad is removed from
        // interstitialAdCache before show, so a second call for the same id returns false until
        // loadInterstitial fills the cache again. true means show was called, not that the ad
        // appeared; a later display failure reaches cb through onFailed. adStates is not involved.
        boolean isShown = false;
        // 判断是否开启广告，return isShown
        if (!AdConfig.isAdsEnabled()) {
            return isShown;
        }
        if (TextUtils.isEmpty(bannerAdUnitId)) {
            return isShown;
        }
        if (hasInterstitialAd(bannerAdUnitId)) {
            // remove can still return null if another thread took the ad after hasInterstitialAd;
            // that case falls through to return false.
            InterstitialAd admobInterstitial = interstitialAdCache.remove(bannerAdUnitId);
            if (admobInterstitial != null) {
                if (cb != null) {
                    // Without cb no content callback is set here, so events from this show reach
                    // no AdCallback.
                    admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            cb.onClicked();
                        }

                        /** Called when fullscreen content is dismissed. */
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            cb.onClosed();
                        }

                        /** Called when fullscreen content failed to show. */
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            cb.onFailed(adError.getMessage());
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            cb.onImpression();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            super.onAdShowedFullScreenContent();
                            cb.onOpened();
                        }
                    });
                }
                admobInterstitial.show(activity);
                if (AdConfig.isDebugEnabled()) AdIdToaster.logShow("in " + bannerAdUnitId);
                return true;
            }


        }
        return isShown;
    }

    /**
     * Returns a cached interstitial to cb at once without sending a request; otherwise it loads
     * one into interstitialAdCache. No LOADING state is kept, so two calls before the first result
     * arrives send two requests, and both results are put under the same id. An empty id or null
     * context is reported to cb rather than only logged.
     */
    public void loadInterstitial(Context context, @NonNull String adUnitId, boolean forceLoad, final AdCallback cb, @Nullable AdRequest request) {
        if (!AdConfig.isAdsEnabled()) {
            destroyAll();
            if (cb != null) {
                cb.onFailed("Ad Not Enabled");
            }
            return;
        }
        if (TextUtils.isEmpty(adUnitId) || context == null) {
            if (cb != null) {
                cb.onFailed("context or admob_ad_unit_id is null");
            }
            return;
        }
        InterstitialAd admobInterstitial = interstitialAdCache.get(adUnitId);
        if (admobInterstitial != null) {
            if (cb != null) {
                cb.onLoaded(admobInterstitial);
            }
            return;
        }
        if (request == null) request = new AdRequest.Builder().build();
        // Loaded with the application context; the Activity is needed only later, by
        // showInterstitialWithCallback.
        InterstitialAd.load(context.getApplicationContext(), adUnitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // cb.onLoaded runs before the ad is cached, so a hasInterstitialAd check for this
                // id from inside that callback still returns false.
                if (cb != null) {
                    cb.onLoaded(interstitialAd);
                }
                interstitialAd.setOnPaidEventListener(AdConfig.getPaidEventListener());
                interstitialAdCache.put(adUnitId, interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (cb != null) {
                    cb.onFailed(loadAdError.getMessage());
                }
                if (AdConfig.isDebugEnabled()) {
                    AdIdToaster.logAdFailedToLoad("in " + adUnitId);
                }
            }
        });
    }

    /**
     * Static load with no callback and no caching; the loaded ad only receives the paid-event
     * listener. The debug log line is written right after the request is sent, before any result
     * arrives.
     */
    public static void loadInterstitialSimple(Context context, String adUnitId) {
        // 判断广告开启情况，清除已有的广告数据
        if (!AdConfig.isAdsEnabled()) {
            MADAdController.getInstance().destroyAll();
            return;
        }
        // Create the ad request.
        AdRequest request = new AdRequest.Builder().build();
        // Create the InterstitialAd and set the adUnitId and callback. Load an ad.
        InterstitialAd.load(context, adUnitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                super.onAdLoaded(ad);
                ad.setOnPaidEventListener(AdConfig.getPaidEventListener());
            }
        });

        if (AdConfig.isDebugEnabled()) {
            AdIdToaster.logLoading("in " + adUnitId);
        }
    }

    public void loadRewardedAd(@NonNull Activity activity, @NonNull String adUnitId, @Nullable AdCallback cb) {
        loadRewardedAdInternal(activity, adUnitId, cb, false, null);
    }

    /**
     * Loads a rewarded ad into rewardedAdAdCache through storeRewardedAd without showing it.
     * ignoreUiState true bypasses the ads-enabled gate. Unlike most loaders, a closed gate does
     * not call destroyAll, and there is no cache or state check, so every call sends a request.
     */
    public void loadRewardedAdInternal(@NonNull Activity activity, @NonNull String adUnitId, @Nullable AdCallback cb, boolean ignoreUiState, @Nullable AdRequest request) {
        // 判断广告开启情况
        if (!AdConfig.isAdsEnabled() && !ignoreUiState) {
            if (cb != null) {
                cb.onFailed("No need to load ad " + adUnitId);
            }
            return;
        }
        // A null request means a default AdRequest.
        if (request == null) request = new AdRequest.Builder().build();
        RewardedAd.load(activity, adUnitId, request, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (cb != null) {
                    cb.onFailed(loadAdError.getMessage());
                }
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                // cb hears of the ad before it is stored, so hasRewardedAd from inside onLoaded
                // still returns false for this id.
                if (cb != null) {
                    cb.onLoaded(rewardedAd);
                }
                rewardedAd.setOnPaidEventListener(AdConfig.getPaidEventListener());
                storeRewardedAd(activity, adUnitId, rewardedAd);
            }
        });

        if (AdConfig.isDebugEnabled()) {
            AdIdToaster.logLoading("rv " + adUnitId);
        }
    }

    /**
     * Builds an AdCallback that forwards each event to the AdServiceLocator and writes a log line.
     * Clicks and impressions are also sent as track events under category "ad", with the given
     * placement and the actions "click" and "show". onFinished, onDismissed and onRewarded are not
     * overridden and stay empty.
     */
    public AdCallback wrapCallback(AdServiceLocator serviceLocator, String adUnitId, String placement) {
        return new AdCallback() {
            @Override
            public void onClosed() {
                super.onClosed();

                serviceLocator.onAdClosed();
                AdLog.log(TAG, "on ad closed: " + adUnitId);
            }

            @Override
            public void onClicked() {
                super.onClicked();

                serviceLocator.onAdClicked();
                AdEventDispatcher.sendTrackEvent(AdManager.getAppContext(), "ad", placement, "click", null);
                AdLog.log(TAG, "on ad clicked: " + adUnitId);
            }

            @Override
            public void onImpression() {
                super.onImpression();

                serviceLocator.onAdImpression();
                AdEventDispatcher.sendTrackEvent(AdManager.getAppContext(), "ad", placement, "show", null);
                AdLog.log(TAG, "on ad impression: " + adUnitId);
            }

            @Override
            public void onLoaded(Object o) {
                super.onLoaded(o);

                serviceLocator.onAdLoaded();
                AdLog.log(TAG, "on ad loaded: " + adUnitId);
            }

            @Override
            public void onStarted() {
                super.onStarted();

                serviceLocator.onAdStarted();
                AdLog.log(TAG, "on ad start: " + adUnitId);
            }

            @Override
            public void onOpened() {
                super.onOpened();

                serviceLocator.onAdOpened();
                AdLog.log(TAG, "on ad opened: " + adUnitId);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);

                serviceLocator.onAdFailed(message);
                AdLog.log(TAG, "on ad failed: " + adUnitId);
            }
        };
    }

    public final void removeRewardedAd(Activity activity, String adUnitId) {
        // Drops the stored ad without calling anything on it.
        rewardedAdAdCache.remove(adUnitId);
    }

    public final void storeRewardedAd(Activity activity, @NonNull String adUnitId, RewardedAd rewardedAd) {
        // Replaces any ad already stored under the id.
        rewardedAdAdCache.put(adUnitId, rewardedAd);
    }

    /**
     * Load-then-show callback used by loadRewardedAdWithRequest. When the ad arrives it is stored,
     * given the paid, content and reward listeners, and shown at once in the stored Activity.
     * RewardFullScreenCallback and RewardListener reach the caller's AdCallback through this
     * object, so one AdCallback receives the started, impression, click, reward and close events
     * of that show.
     */
    private static class RewardLoadCallback extends RewardedAdLoadCallback {
        private final MADAdController controller;
        private final String adUnitId;
        private final AdCallback callback;
        private final Activity activity;

        RewardLoadCallback(MADAdController controller, String adUnitId, AdCallback callback, Activity activity) {
            this.controller = controller;
            this.adUnitId = adUnitId;
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            if (callback != null) {
                callback.onFailed(loadAdError.getMessage());
            }
        }

        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);

            rewardedAd.setOnPaidEventListener(AdConfig.getPaidEventListener());
            // The ad is stored even though it is shown straight away, so hasRewardedAd stays true
            // for it until removeRewardedAd or destroyAll.
            controller.storeRewardedAd(activity, adUnitId, rewardedAd);

            // The content callback is attached before show so the events fired as the ad appears
            // reach the AdCallback.
            rewardedAd.setFullScreenContentCallback(new RewardFullScreenCallback(this));

            // Present the ad.
            rewardedAd.show(activity, new RewardListener(this));
            if (AdConfig.isDebugEnabled()) {
                AdIdToaster.logShow("rv " + adUnitId);
            }
        }
    }

    /**
     * Maps full-screen events to AdCallback: shown goes to onStarted (the interstitial path uses
     * onOpened), dismissed to onClosed and a show failure to onFailed. Every forward is skipped
     * when no AdCallback was given.
     */
    private static class RewardFullScreenCallback extends FullScreenContentCallback {
        private final RewardLoadCallback rewardLoadCallback;

        RewardFullScreenCallback(RewardLoadCallback rewardLoadCallback) {
            this.rewardLoadCallback = rewardLoadCallback;
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();

            if (rewardLoadCallback.callback != null) {
                rewardLoadCallback.callback.onClicked();
            }
        }

        /**
         * Called when fullscreen content is dismissed.
         */
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            if (rewardLoadCallback.callback != null) {
                rewardLoadCallback.callback.onClosed();
            }
        }

        /**
         * Called when fullscreen content failed to show.
         */
        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            if (rewardLoadCallback.callback != null) {
                rewardLoadCallback.callback.onFailed(adError.getMessage());
            }
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();

            if (rewardLoadCallback.callback != null) {
                rewardLoadCallback.callback.onImpression();
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            super.onAdShowedFullScreenContent();

            if (rewardLoadCallback.callback != null) {
                rewardLoadCallback.callback.onStarted();
            }
        }
    }

    /**
     * Passes the amount and type from the SDK's RewardItem to onRewarded, or does nothing when no
     * AdCallback was given.
     */
    private static class RewardListener implements OnUserEarnedRewardListener {
        private final RewardLoadCallback rewardLoadCallback;

        RewardListener(RewardLoadCallback rewardLoadCallback) {
            this.rewardLoadCallback = rewardLoadCallback;
        }

        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            if (rewardLoadCallback.callback != null) {
                rewardLoadCallback.callback.onRewarded(rewardItem.getAmount(), rewardItem.getType());
            }
        }
    }

    public void showRewardedAd(@NonNull Activity activity, String adUnitId, AdCallback cb) {
        // Always requests a new rewarded ad and shows it once it loads, through
        // RewardLoadCallback; rewardedAdAdCache is not read.
        loadRewardedAdWithRequest(activity, adUnitId, cb, false, null);
    }

    /**
     * With ads disabled and ignorePermission false it returns without telling cb. A null request
     * means a default AdRequest.
     */
    public void loadRewardedAdWithRequest(@NonNull Activity activity, String adUnitId, @Nullable AdCallback cb, boolean ignorePermission, @Nullable AdRequest request) {
        // 判断广告开启情况
        if (!AdConfig.isAdsEnabled() && !ignorePermission) {
            return;
        }
        if (request == null) request = new AdRequest.Builder().build();
        RewardedAd.load(activity, adUnitId, request, new RewardLoadCallback(this, adUnitId, cb, activity));
    }

    /********************************************RewardedInterstitialAd*********************************************************************************/

    public void loadRewardedInterstitialAd(Activity activity, String adUnitId, @Nullable AdCallback cb) {
        // No ads-enabled gate and no state tracking: every call sends a request for a rewarded
        // interstitial, stores the result under the id and reports it to cb. The loading and
        // failure log lines are written whether or not debug is enabled.
        RewardedInterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                // Save the ad.
                rewardedinterstitialadCache.put(adUnitId, rewardedInterstitialAd);
                rewardedInterstitialAd.setOnPaidEventListener(AdConfig.getPaidEventListener());

                if (cb != null) {
                    cb.onLoaded(rewardedInterstitialAd);
                }
                AdIdToaster.logLoading("ri " + adUnitId);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error.
                // Code to be executed when the rewarded interstitial ad fails to load.
                Log.e(TAG, "onAdFailedToLoad");
                if (cb != null) {
                    cb.onFailed(loadAdError.getMessage());
                }
                AdIdToaster.logAdFailedToLoad("ri " + adUnitId);
            }
        });
    }

    public boolean hasRewardedInterstitialAd(String adUnitId) {
        // A plain key check with no ads-enabled, app-open or empty-id gate, unlike
        // hasInterstitialAd.
        return rewardedinterstitialadCache.containsKey(adUnitId);
    }


    public void loadAndShowRewardedInterstitial(Activity activity, String adUnitId, @Nullable AdCallback cb) {
        // Loads, stores and shows at once in the given Activity; the ad also stays in
        // rewardedinterstitialadCache after it is shown. No ads-enabled gate applies.
        RewardedInterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                // Save the ad.
                rewardedinterstitialadCache.put(adUnitId, rewardedInterstitialAd);
                rewardedInterstitialAd.setOnPaidEventListener(AdConfig.getPaidEventListener());

                if (cb != null) {
                    cb.onLoaded(rewardedInterstitialAd);
                }

                // The content callback is set before show so that the started and impression
                // events of this show reach cb.
                rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (cb != null) {
                            cb.onClicked();
                        }
                    }

                    /**
                     * Called when fullscreen content is dismissed.
                     */
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        if (cb != null) {
                            cb.onClosed();
                        }
                    }

                    /**
                     * Called when fullscreen content failed to show.
                     */
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        if (cb != null) {
                            cb.onFailed(adError.getMessage());
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        if (cb != null) {
                            cb.onImpression();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        super.onAdShowedFullScreenContent();
                        if (cb != null) {
                            cb.onStarted();
                        }
                    }
                });

                // The reward amount and type go to cb.onRewarded; the close arrives separately
                // through onAdDismissedFullScreenContent.
                rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        if (cb != null) {
                            cb.onRewarded(rewardItem.getAmount(), rewardItem.getType());
                        }
                    }
                });

                AdIdToaster.logShow("ri " + adUnitId);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error.
                // Code to be executed when the rewarded interstitial ad fails to load.
                Log.e(TAG, "onAdFailedToLoad");
                if (cb != null) {
                    cb.onFailed(loadAdError.getMessage());
                }
                AdIdToaster.logAdFailedToLoad("ri " + adUnitId);
            }
        });
    }

    public void preloadInterstitial(Context context, @NonNull String adUnitId, boolean forceLoad) {
        // No callback and a default request; the result only fills interstitialAdCache.
        loadInterstitial(context, adUnitId, forceLoad, null, null);
    }

    public void preloadInterstitialWithCallback(Context context, @NonNull String adUnitId, boolean forceLoad, AdCallback cb) {
        loadInterstitial(context, adUnitId, forceLoad, cb, null);
    }

    /**
     * An empty id or null context is only logged here and cb is not told; the other paths report
     * these through loadInterstitial, which does tell cb.
     */
    public void preloadInterstitialWithRequest(Context context, @NonNull String adUnitId, boolean forceLoad, AdCallback cb, @Nullable AdRequest adRequest) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, "preLoadInterstitialAd: " + adUnitId);
            return;
        }
        if (context == null) {
            Log.e(TAG, "preLoadInterstitialAd: " + adUnitId);
            return;
        }
        loadInterstitial(context, adUnitId, forceLoad, cb, adRequest);
    }

    /**
     * Gated on ads enabled and a non-empty id, but with no app-open check;
     * showInterstitialWithCallback relies on it before removing the ad.
     */
    public boolean hasInterstitialAd(@NonNull String adUnitId) {
        // 判断是否开启广告，return false
        if (!AdConfig.isAdsEnabled()) {
            return false;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            return false;
        }
        return interstitialAdCache != null && interstitialAdCache.containsKey(adUnitId) && interstitialAdCache.get(adUnitId) != null;
    }

    public boolean hasRewardedAd(@NonNull Activity activity, String adUnitId) {
        // No ads-enabled, app-open or empty-id check; true while an ad is stored under the id.
        return rewardedAdAdCache.get(adUnitId) != null;
    }

    /*
     * ************************************************** AdManagerInterstitialAd **************************************************
     */

    public void loadAdManagerInterstitial(@NonNull Context context, @NonNull String adUnitId, @Nullable AdCallback callback) {
        // 判断是否开启广告，return
        if (!AdConfig.isAdsEnabled()) {
            destroyAll();
            if (callback != null) {
                callback.onFailed("Ad Not Enabled");
            }
            return;
        }
        // Unlike the disabled case above, an empty id or null context is only logged and callback
        // is not told.
        if (TextUtils.isEmpty(adUnitId) || context == null) {
            Log.e(TAG, "preLoadInterstitialAd: " + adUnitId);
            return;
        }
        // A cached ad is reported at once and no request is sent; nothing tracks a load in
        // progress, so parallel calls each send a request.
        AdManagerInterstitialAd interstitialAd = adManagerIntersttialCache.get(adUnitId);
        if (interstitialAd != null) {
            if (callback != null) {
                callback.onLoaded(interstitialAd);
            }
            return;
        }
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(context.getApplicationContext(), adUnitId, adRequest, new AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AdManagerInterstitialAd adManagerInterstitialAd) {
                super.onAdLoaded(adManagerInterstitialAd);
                // Here the ad is cached before the callback runs, the reverse of loadInterstitial,
                // so hasAdManagerInterstitial is already true inside onLoaded.
                adManagerIntersttialCache.put(adUnitId, adManagerInterstitialAd);
                adManagerInterstitialAd.setOnPaidEventListener(AdConfig.getPaidEventListener());
                if (callback != null) {
                    callback.onLoaded(adManagerInterstitialAd);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (callback != null) {
                    callback.onFailed("Error code: " + loadAdError.getCode());
                }
            }
        });
    }

    public boolean hasAdManagerInterstitial(String adUnitId) {
        // No ads-enabled gate, unlike hasInterstitialAd; only the empty-id check applies.
        if (TextUtils.isEmpty(adUnitId)) {
            return false;
        }
        return adManagerIntersttialCache.get(adUnitId) != null;
    }

    @Nullable
    public AdManagerInterstitialAd takeAdManagerInterstitial(String adUnitId) {
        // Removes and returns the ad; no adStates entry is touched, since
        // loadAdManagerInterstitial never sets one.
        if (!hasAdManagerInterstitial(adUnitId)) {
            return null;
        }
        return adManagerIntersttialCache.remove(adUnitId);
    }


    /*
     * ************************************************** AdManagerAdView **************************************************
     * AdManagerAdView GAM
     */

    public boolean hasLoadedAdManagerBanner(@NonNull String adView) {
        // Goes through hasCachedAd, so it checks for a non-null cached view under the ads-enabled
        // and app-open gates.
        return hasCachedAd(adView, adManagerAdViewCache);
    }

    public boolean hasAdManagerBanner(@NonNull String adUnitId) {
        // 判断是否开启广告，return false
        if (!AdConfig.isAdsEnabled()) {
            return false;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            return false;
        }
        // 判断是否开启AppOpen广告，return false
        if (AdConfig.isAppOpenEnabled()) {
            return false;
        }
        // Checks only that the key is present, adding an empty-id check that
        // hasLoadedAdManagerBanner lacks.
        return adManagerAdViewCache != null && adManagerAdViewCache.containsKey(adUnitId);
    }

    @Nullable
    public AdManagerAdView takeAdManagerBanner(@NonNull String adUnitId) {
        // Same gates as hasAdManagerBanner; on success the state is cleared before removal, so the
        // next loadManagerBanner call sends a fresh request, and the caller then owns the view.
        if (!AdConfig.isAdsEnabled()||
                TextUtils.isEmpty(adUnitId)||
                AdConfig.isAppOpenEnabled()) {
            return null;
        }
        if (adManagerAdViewCache == null ||
                !adManagerAdViewCache.containsKey(adUnitId) ||
                adManagerAdViewCache.get(adUnitId)==null) {
            return null;
        }
        synchronized (lock) {
            adStates.remove(adUnitId);
        }
        return adManagerAdViewCache.remove(adUnitId);
    }


    /**
     * Facebook NativeAd loader with the same LOADING and LOADED rules as loadManagerBanner.
     * Duplicate calls during a load return silently, and a LOADED id is answered from
     * nativeAdCache. Otherwise the ad is created with the application context and loaded, and on
     * success it goes into nativeAdCache for takeNativeAd.
     */
    public void loadFacebookNativeAd(final Context context, final String placement_id, final AdCallback callback, final boolean load) {
        // 判断是否开启广告，return
        if (!AdConfig.isAdsEnabled()) {
            destroyAll();
            if (callback != null) {
                callback.onFailed("Ad Not Enabled");
            }
            return;
        }
        if (context == null || TextUtils.isEmpty(placement_id)) {
            if (callback != null) {
                callback.onFailed("context is null or placement_id is't exist");
            }
            return;
        }
        // The old state is read and LOADING written in one locked step, so only one request per
        // placement id is in flight.
        ADState state;
        synchronized (lock) {
            state = adStates.get(placement_id);
            // Mark the Ad Unit as loading unless it is already loading or loaded
            if (state == null) {
                adStates.put(placement_id, ADState.LOADING);
            }
        }
        if (state != null) {
            switch (state) {
                case LOADING:
                    // Do nothing, just let the load continue
                    return;
                case LOADED:
                    if (callback != null) {
                        // Notify any listeners
                        callback.onLoaded(nativeAdCache.get(placement_id));
                    }
                    return;
            }
        }
        final NativeAd nativeAd = new NativeAd(context.getApplicationContext(), placement_id);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                synchronized (lock) {
                    adStates.remove(placement_id);
                }
                if (callback != null) {
                    callback.onFailed("admob has Failed, errorCode: " + adError.getErrorMessage());
                }
                if (AdConfig.isDebugEnabled()) {
                    AdIdToaster.logAdFailedToLoad("nt " + placement_id);
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Code to be executed when an ad finishes loading.
                // Guard against whether the helper is globally disabled - just in case ads
                if (!AdConfig.isAdsEnabled()) {
                    // Ads turned off mid-load: destroyAll clears every state, this id's LOADING
                    // included, so a later call can load again; this ad is not stored.
                    MADAdController.this.destroyAll();
                    if (callback != null) {
                        callback.onFailed("Ad Not Enabled");
                    }
                    return;
                }
                // Stored before LOADED is set, so a reader who sees LOADED finds the ad in
                // nativeAdCache.
                nativeAdCache.put(placement_id, nativeAd);
                synchronized (lock) {
                    adStates.put(placement_id, ADState.LOADED);
                }
                if (callback != null) {
                    callback.onLoaded(ad);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Code to be executed when the user clicks on an ad.
                if (callback != null) {
                    callback.onClicked();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Code to be executed when an impression is recorded.
                if (callback != null) {
                    callback.onImpression();
                }
                // Impression-driven refill: the nested call has no callback and keeps load true,
                // so each impression can start the next request. It loads only if the state has
                // been cleared, for example by takeNativeAd; while LOADED it returns at once.
                if (load) {
                    loadFacebookNativeAd(context, placement_id, null, load);
                }
                if (AdConfig.isDebugEnabled()) {
                    AdIdToaster.logShow("nt " + placement_id);
                }
            }
        };

        NativeAdBase.NativeLoadAdConfig nativeLoadAdConfig = nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener).build();
        nativeAd.loadAd(nativeLoadAdConfig);
        if (AdConfig.isDebugEnabled()) {
            AdIdToaster.logLoading("nt " + placement_id);
        }
    }

    /**
     * synchronized on this instance, so overlapping preload calls run one after another; the
     * duplicate-load guard is still the lock inside loadFacebookNativeAd.
     */
    public synchronized void preloadFacebookNativeAd(Context context, String placement_id, boolean load) {
        if (!TextUtils.isEmpty(placement_id) && context != null) {
            loadFacebookNativeAd(context, placement_id, null, load);
        }
    }


    /**
     * Same flow as loadFacebookNativeAd, using NativeBannerAd and nativeBannerAdCache for
     * takeNativeBannerAd; here onLoaded receives the stored nativeAd object itself rather than the
     * listener's Ad argument.
     */
    public void loadFacebookNativeBannerAd(final Context context, final String placement_id, final AdCallback callback, final boolean load) {
        // 判断是否开启广告，return
        if (!AdConfig.isAdsEnabled()) {
            destroyAll();
            if (callback != null) {
                callback.onFailed("Ad Not Enabled");
            }
            return;
        }
        if (context == null || TextUtils.isEmpty(placement_id)) {
            if (callback != null) {
                callback.onFailed("context is null or placement_id is't exist");
            }
            return;
        }
        ADState state;
        synchronized (lock) {
            state = adStates.get(placement_id);
            // Mark the Ad Unit as loading unless it is already loading or loaded
            if (state == null) {
                adStates.put(placement_id, ADState.LOADING);
            }
        }
        if (state != null) {
            switch (state) {
                case LOADING:
                    // Do nothing, just let the load continue
                    return;
                case LOADED:
                    if (callback != null) {
                        // Notify any listeners
                        callback.onLoaded(nativeBannerAdCache.get(placement_id));
                    }
                    return;
            }
        }
        final NativeBannerAd nativeAd = new NativeBannerAd(context.getApplicationContext(), placement_id);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                synchronized (lock) {
                    adStates.remove(placement_id);
                }
                if (callback != null) {
                    callback.onFailed("admob has Failed, errorCode: " + adError.getErrorMessage());
                }
                if (AdConfig.isDebugEnabled()) {
                    AdIdToaster.logAdFailedToLoad("nt " + placement_id);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Code to be executed when an ad finishes loading.
                // Guard against whether the helper is globally disabled - just in case ads
                if (!AdConfig.isAdsEnabled()) {
                    MADAdController.this.destroyAll();
                    if (callback != null) {
                        callback.onFailed("Ad Not Enabled");
                    }
                    return;
                }
                // Stored before LOADED is set, matching the order in the other loaders.
                nativeBannerAdCache.put(placement_id, nativeAd);
                synchronized (lock) {
                    adStates.put(placement_id, ADState.LOADED);
                }
                if (callback != null) {
                    callback.onLoaded(nativeAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Code to be executed when the user clicks on an ad.
                if (callback != null) {
                    callback.onClicked();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Code to be executed when an impression is recorded.
                if (callback != null) {
                    callback.onImpression();
                }
                if (load) {
                    loadFacebookNativeBannerAd(context, placement_id, null, load);
                }
                if (AdConfig.isDebugEnabled()) {
                    AdIdToaster.logShow("nt " + placement_id);
                }
            }
        };

        NativeBannerAd.NativeLoadAdConfig nativeLoadAdConfig = nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener).build();
        nativeAd.loadAd(nativeLoadAdConfig);
        if (AdConfig.isDebugEnabled()) {
            AdIdToaster.logLoading("nt " + placement_id);
        }
    }

    /**
     * Same flow for a Facebook banner AdView of the given size, stored in adViewsCache for
     * takeAdView; onLoaded receives the stored view.
     */
    public void loadFacebookBannerAd(final Context context, final String placement_id, final AdCallback callback, com.facebook.ads.AdSize adSize, final boolean load) {
        // 判断是否开启广告，return
        if (!AdConfig.isAdsEnabled()) {
            destroyAll();
            if (callback != null) {
                callback.onFailed("Ad Not Enabled");
            }
            return;
        }
        if (context == null || TextUtils.isEmpty(placement_id)) {
            if (callback != null) {
                callback.onFailed("context is null or placement_id is't exist");
            }
            return;
        }
        ADState state;
        synchronized (lock) {
            state = adStates.get(placement_id);
            // Mark the Ad Unit as loading unless it is already loading or loaded
            if (state == null) {
                adStates.put(placement_id, ADState.LOADING);
            }
        }
        if (state != null) {
            switch (state) {
                case LOADING:
                    // Do nothing, just let the load continue
                    return;
                case LOADED:
                    if (callback != null) {
                        // Notify any listeners
                        callback.onLoaded(adViewsCache.get(placement_id));
                    }
                    return;
            }
        }
        // Created with the application context, so the cached view holds no reference to an
        // Activity passed in.
        final AdView adView = new AdView(context.getApplicationContext(), placement_id, adSize);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                synchronized (lock) {
                    adStates.remove(placement_id);
                }
                if (callback != null) {
                    callback.onFailed("admob has Failed, errorCode: " + adError.getErrorMessage());
                }
                if (AdConfig.isDebugEnabled()) {
                    AdIdToaster.logAdFailedToLoad("nt " + placement_id);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Code to be executed when an ad finishes loading.
                // Guard against whether the helper is globally disabled - just in case ads
                if (!AdConfig.isAdsEnabled()) {
                    MADAdController.this.destroyAll();
                    if (callback != null) {
                        callback.onFailed("Ad Not Enabled");
                    }
                    return;
                }
                adViewsCache.put(placement_id, adView);
                synchronized (lock) {
                    adStates.put(placement_id, ADState.LOADED);
                }
                if (callback != null) {
                    callback.onLoaded(adView);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Code to be executed when the user clicks on an ad.
                if (callback != null) {
                    callback.onClicked();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Code to be executed when an impression is recorded.
                if (callback != null) {
                    callback.onImpression();
                }
                // The refill passes the same adSize along with load true, so chained loads keep
                // the first call's size.
                if (load) {
                    loadFacebookBannerAd(context, placement_id, null, adSize, load);
                }
                if (AdConfig.isDebugEnabled()) {
                    AdIdToaster.logShow("nt " + placement_id);
                }
            }
        };
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
        adView.loadAd(loadAdConfig);
        if (AdConfig.isDebugEnabled()) {
            AdIdToaster.logLoading("nt " + placement_id);
        }
    }

    public void loadNativeAdDefault(Context context, String adUnitId, AdCallback cb, boolean loadOnImpression) {
        // Fixed choices placement 3, with impression reloading set by the caller.
        loadNativeAdWithChoices(context, adUnitId, cb, loadOnImpression, 3);
    }

    public void loadNativeAdWithChoices(Context context, String adUnitId, AdCallback cb, boolean loadOnImpression, int choicesPlacement) {
        // No bypass flags: the ads-enabled gate applies in both loadNativeAdInternal and
        // loadAdWithBuilderAndOptions.
        loadNativeAdFull(context, adUnitId, cb, loadOnImpression, choicesPlacement, false, false);
    }

    public void loadNativeAdFull(Context context, String adUnitId, AdCallback cb, boolean load, int choicesPlacement, boolean forceLoadIgnoresAdsEnableState, boolean allowClobbering) {
        // Always passes useCaching true; the uncached path of loadNativeAdInternal is reached only
        // by calling it directly.
        loadNativeAdInternal(context, adUnitId, cb, load, choicesPlacement, forceLoadIgnoresAdsEnableState, allowClobbering, true);
    }

    /**
     * Reads without the lock and without the ads-enabled or app-open gates, so it can report
     * LOADING where isLoading would return false.
     */
    public boolean isInLoadingState(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return false;
        }
        ADState state = adStates.get(adUnitId);
        return state == ADState.LOADING;
    }

    public ADState getAdState(String adUnitId) {
        // Raw state, or null for an idle id, with no gates and no lock.
        return adStates.get(adUnitId);
    }

    /**
     * Releases all cached ads and resets the load states.
     */
    public void destroyAll() {
        // Handles each cache by type: interstitials and rewarded interstitials lose their content
        // callbacks, native ads and banner views get destroy, and rewarded ads are only cleared.
        // adManagerIntersttialCache and the registered listeners are left as they are. Pending Ad
        // Manager banners are destroyed as well, so their later onAdLoaded finds nothing and
        // reports nothing.
        if (interstitialAdCache != null && !interstitialAdCache.isEmpty()) {
            for (InterstitialAd interstitialAd : interstitialAdCache.values()) {
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(null);
                }
            }
            interstitialAdCache.clear();
        }
        if (rewardedinterstitialadCache != null && !rewardedinterstitialadCache.isEmpty()) {
            for (RewardedInterstitialAd rewardedInterstitialAd : rewardedinterstitialadCache.values()) {
                rewardedInterstitialAd.setFullScreenContentCallback(null);
            }
            rewardedinterstitialadCache.clear();
        }
        if (rewardedAdAdCache != null && !rewardedAdAdCache.isEmpty()) {
            rewardedAdAdCache.clear();
        }
        if (nativeAdmobCache != null && !nativeAdmobCache.isEmpty()) {
            // nativeAdmobCache holds Object, so only Google NativeAd values get destroy; anything
            // else is simply dropped by clear.
            for (Object ad : nativeAdmobCache.values()) {
                if (ad instanceof com.google.android.gms.ads.nativead.NativeAd) {
                    ((com.google.android.gms.ads.nativead.NativeAd) ad).destroy();
                }
            }
            nativeAdmobCache.clear();
        }
        if (nativeBannerAdCache != null && !nativeBannerAdCache.isEmpty()) {
            Iterator<NativeBannerAd> iterator = nativeBannerAdCache.values().iterator();
            while (iterator.hasNext()) {
                // NativeBannerAd and NativeAd share the NativeAdBase supertype, which is what lets
                // both loops call destroy through it.
                NativeAdBase nativeAdBase = iterator.next();
                if (nativeAdBase != null) {
                    nativeAdBase.destroy();
                }
            }
            nativeBannerAdCache.clear();
        }
        if (adViewsCache != null && !adViewsCache.isEmpty()) {
            for (AdView adView : adViewsCache.values()) {
                if (adView != null) {
                    adView.destroy();
                }
            }
            adViewsCache.clear();
        }
        if (nativeAdCache != null && !nativeAdCache.isEmpty()) {
            Iterator<NativeAd> iterator = nativeAdCache.values().iterator();
            while (iterator.hasNext()) {
                NativeAdBase nativeAdBase = iterator.next();
                if (nativeAdBase != null) {
                    nativeAdBase.destroy();
                }
            }
            nativeAdCache.clear();
        }
        if (adManagerAdViewCache != null && !adManagerAdViewCache.isEmpty()) {
            Iterator<AdManagerAdView> iterator = adManagerAdViewCache.values().iterator();
            while (iterator.hasNext()) {
                BaseAdView adView = iterator.next();
                if (adView != null) {
                    adView.destroy();
                }
            }
            adManagerAdViewCache.clear();
        }
        if (preloadAdManagerCache != null && !preloadAdManagerCache.isEmpty()) {
            Iterator<AdManagerAdView> iterator = preloadAdManagerCache.values().iterator();
            while (iterator.hasNext()) {
                BaseAdView adView = iterator.next();
                if (adView != null) {
                    adView.destroy();
                }
            }
            preloadAdManagerCache.clear();
        }
        // States are cleared last, under the lock, so every id becomes idle and the next load call
        // for any id sends a fresh request.
        synchronized (lock) {
            adStates.clear();
        }
    }

    /**
     * Tracking load callback. Allows tracking success fail events.
     */
    public interface LoadCompletion {
        /**
         * Called by loadAdWithBuilderAndOptions on the calling thread right after the request is
         * sent, before any ad arrives.
         */
        void onComplete();
    }

    /**
     * The returned completion writes a loading log line prefixed "nt " only when debug is enabled,
     * so it can be passed every time.
     */
    public static LoadCompletion newLoggingCompletion(@NonNull String adUnitId) {
        return new LoadCompletion() {
            @Override
            public void onComplete() {
                if (AdConfig.isDebugEnabled()) {
                    AdIdToaster.logLoading("nt " + adUnitId);
                }
            }
        };
    }

    public void loadAdWithCallback(Context context, @Nullable String code, AdLoadCallback callback) {
        // Uses choices placement 3 and the fallback chain of loadAdWithFallback with a default
        // request.
        loadAdWithFallback(context, code, callback, 3, null);
    }

    public void loadAdWithCallbackAndType(Context context, @Nullable String code, AdLoadCallback callback, int type) {
        loadAdWithFallback(context, code, callback, type, null);
    }

    /**
     * A null context or callback, or an empty code, returns without any event. Otherwise it loads
     * a cached native ad for code with impression reloading off; on failure it falls back to an
     * interstitial for AdConfig.getBannerAdUnitId(). If the native id is already LOADING, nothing
     * is reported at all.
     */
    public void loadAdWithFallback(Context context, @Nullable String code, AdLoadCallback callback, int type, @Nullable AdRequest request) {
        if (context == null || callback == null || TextUtils.isEmpty(code)) {
            return;
        }

        // request is used only by the fallback interstitial load; the native load always builds
        // its own plain request.
        AdCallback cb = createFallbackCallback(context, code, callback, request);
        loadNativeAdWithChoices(context, code, cb, false, type);
    }

    /**
     * Forwards native-ad events to the AdLoadCallback one to one; onFinished, onDismissed and
     * onRewarded have no AdLoadCallback match and stay empty.
     */
    private AdCallback createFallbackCallback(Context context, @Nullable String code, AdLoadCallback callback, AdRequest request) {
        return new AdCallback() {
            @Override
            public void onClosed() {
                callback.onClosed();
            }

            @Override
            public void onClicked() {
                callback.onClicked();
            }

            @Override
            public void onImpression() {
                callback.onImpression();
            }

            @Override
            public void onLoaded(Object ad) {
                callback.onLoaded(ad);
            }

            @Override
            public void onStarted() {
                callback.onStarted();
            }

            @Override
            public void onOpened() {
                callback.onOpened();
            }

            // A failure is reported before the fallback starts, so the caller can see onFailed and
            // then onLoaded. Example: the native load fails with message "m1", so
            // callback.onFailed("m1") runs and loadInterstitial follows; if the interstitial
            // loads, callback.onLoaded receives an InterstitialAd; if it fails too, onFailed fires
            // a second time.
            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
                AdCallback cb = createNestedFallbackCallback(callback);
                loadInterstitial(context, AdConfig.getBannerAdUnitId(), false, cb, request);
            }
        };
    }

    /**
     * Forwards only failure and load from the fallback interstitial; its other events go nowhere,
     * and onLoaded passes an InterstitialAd where the native path passed a native ad.
     */
    private AdCallback createNestedFallbackCallback(AdLoadCallback callback) {
        return new AdCallback() {
            @Override
            public void onFailed(String message) {
                callback.onFailed(message);
            }

            @Override
            public void onLoaded(Object ad) {
                callback.onLoaded(ad);
            }
        };
    }

}
