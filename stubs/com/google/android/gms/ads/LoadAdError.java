// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves:
// an error of loading an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private LoadAdError(int code, String message) {
        super(code, message);
    }
}
