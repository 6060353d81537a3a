// Stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads), which no registry here serves:
// a bid request. loadAd() answers at once with an empty response.
package com.amazon.device.ads;

public final class DTBAdRequest {

    public void setSizes(DTBAdSize... sizes) {
    }

    public void loadAd(DTBAdCallback callback) {
        callback.onSuccess(new DTBAdResponse());
    }
}
