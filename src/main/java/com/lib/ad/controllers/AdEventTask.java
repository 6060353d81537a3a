/*
 * Runs once for each cache entry that MADAdController.onEntryExpired reports, normally on the main
 * thread. It first clears the ad unit's load state under the shared lock so that a later load call
 * can start again. It then calls destroy on the ad object when its type has one, and drops the
 * entry from the map it came from for the recognised types. Last, it posts a NotifyListenerTask to
 * the worker handler so the listener is told off the main thread.
 */
package com.lib.ad.controllers;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Map;

public class AdEventTask implements Runnable {
    public final String adUnitId;
    public final Object value;
    @SuppressWarnings("rawtypes")
    public final Map map;
    /**
     * Source of the shared adStates map, the lock and the listener settings that
     * NotifyListenerTask reads later.
     */
    public final MADAdController controller;

    public AdEventTask(MADAdController controller, String adUnitId, Object value, @SuppressWarnings("rawtypes") Map map) {
        this.controller = controller;
        this.adUnitId = adUnitId;
        this.value = value;
        this.map = map;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // Remove from the admanager controller (to allow loading again to occur, and then destroy it
        // to allow its resources to be reclaimed
        synchronized (MADAdController.lock) {
            controller.adStates.remove(adUnitId);
        }
        // A null value skips destruction and removal, but the state has already been cleared and
        // the listener is still notified.
        if (null != value) {
            boolean destroy = false;
            if (value instanceof AdView) {
                ((AdView) value).destroy();
                destroy = true;
            } else if (value instanceof NativeBannerAd) {
                ((NativeBannerAd) value).destroy();
                destroy = true;
            } else if (value instanceof NativeAd) {
                ((NativeAd) value).destroy();
                destroy = true;
            } else if (value instanceof com.google.android.gms.ads.nativead.NativeAd) {
                ((com.google.android.gms.ads.nativead.NativeAd) value).destroy();
                destroy = true;
            } else if (value instanceof RewardedAd) {
                // RewardedAd and InterstitialAd get no destroy call here, yet they still count as
                // recognised, so their entry is removed from the map.
                destroy = true;
            } else if (value instanceof InterstitialAd) {
                destroy = true;
            } else if (value instanceof AdManagerAdView) {
                ((AdManagerAdView) value).destroy();
                destroy = true;
            }
            // Types not listed above stay in the map, and a null map skips removal.
            if (destroy && null != map) {
                map.remove(adUnitId);
            }
        }

        Runnable notifyListenerTask = new NotifyListenerTask(this);
        // workerHandler is set up by the first MADAdController constructor; while it is null, no
        // listener hears of the expiry.
        if (MADAdController.workerHandler != null)
            MADAdController.workerHandler.post(notifyListenerTask);
    }

}
