// Stand-in for the BidMachine SDK (io.bidmachine), which no registry here serves:
// the callback through which a native network adapter reports its ad.
package io.bidmachine.unified;

import io.bidmachine.core.VisibilitySource;
import io.bidmachine.nativead.NativeNetworkAdapter;

public interface UnifiedNativeAdCallback {
    void setVisibilitySource(VisibilitySource visibilitySource);

    void onAdLoaded(NativeNetworkAdapter adapter);
}
