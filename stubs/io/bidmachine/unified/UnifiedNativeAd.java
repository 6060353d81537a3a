// Stand-in for the BidMachine SDK (io.bidmachine), which no registry here serves:
// a native network ad, which loads its ad and reports it through the callback.
package io.bidmachine.unified;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;

public abstract class UnifiedNativeAd {
    public abstract void load(ContextProvider contextProvider, UnifiedNativeAdCallback callback,
                              UnifiedNativeAdRequestParams requestParams,
                              UnifiedMediationParams mediationParams,
                              NetworkAdUnit adUnit) throws Throwable;
}
