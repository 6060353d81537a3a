// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves:
// the listener of paid events.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
