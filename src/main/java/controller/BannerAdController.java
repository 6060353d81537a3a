/*
 * Starts interstitial, rewarded and banner loads against one AdRequest built from the ad index.
 * Each load method builds its loader on the calling thread, then hands the load call to
 * TaskRunner.post. Interstitial and rewarded loaders are stored in the inherited loadedAds under
 * the locator's key only after their AdLoadListener reports onAdLoaded. Banner loads pass no
 * listener and are never stored. The inherited adCallback is given to every loader.
 */
package controller;

import android.content.Context;
import android.widget.RelativeLayout;

import adapters.AdCallback;
import adapters.AdResult;
import adapters.AdapterActions;
import adapters.BannerAdListener;
import adapters.BaseAdController;
import adapters.InterstitialAdListener;
import adapters.StateListener;
import adapters.TaskRunner;

import adservice.AdLoadListener;
import adservice.AdServiceLocator;

import loaders.BannerAdLoader;
import loaders.InterstitialAdLoader;
import loaders.RewardedAdLoader;

import app.ads.query.AdQueryGenerator;
import requests.AdRequest;
import units.AdUnit;

public class BannerAdController extends BaseAdController
        implements StateListener {

    /**
     * Built once from adIndex; the same object is handed to queryGenerator and to every loader
     * this controller creates.
     */
    public AdRequest adRequest;

    public BannerAdController(AdCallback<AdResult> callback, String adIndex) {
        super(callback);
        this.adRequest = new AdRequest(new AdUnit(adIndex));
        this.queryGenerator = new AdQueryGenerator(adRequest);
    }

    @Override
    public void loadInterstitial(final Context context, final AdServiceLocator locator,
                                 final InterstitialAdListener interListener) {
        final InterstitialAdLoader loader = new InterstitialAdLoader(context,
                adRequest, locator, adCallback, interListener);
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                loader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // Runs only when the loader reports onAdLoaded; until then nothing is
                        // stored under locator.getKey().
                        loadedAds.put(locator.getKey(), loader);
                    }
                });
            }
        });
    }

    @Override
    public void loadRewarded(final Context context, final AdServiceLocator locator,
                             final AdapterActions actions) {
        final RewardedAdLoader qLoader = new RewardedAdLoader(context,
                adRequest, locator, adCallback, actions);
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                qLoader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        loadedAds.put(locator.getKey(), qLoader);
                    }
                });
            }
        });
    }

    @Override
    public void loadBanner(final Context context,
                          final RelativeLayout rl, final AdServiceLocator locator,
                          final int width, final int height, final BannerAdListener stateListener) {
        final BannerAdLoader adItem =
                new BannerAdLoader(context, rl, adRequest, locator, width, height, adCallback,
                        stateListener);
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                // A null listener means no onAdLoaded hook, so banner loaders are never added to
                // loadedAds.
                adItem.load(null);
            }
        });
    }
}
