// Stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads), which no registry here serves:
// the callback of a bid request.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onSuccess(DTBAdResponse adResponse);

    void onFailure(AdError adError);
}
