// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves:
// an Ad Manager interstitial. load() succeeds at once.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.OnPaidEventListener;

public final class AdManagerInterstitialAd {

    private AdManagerInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest adRequest,
                            AdManagerInterstitialAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new AdManagerInterstitialAd());
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }
}
