// Stand-in for the BidMachine SDK (io.bidmachine), which no registry here serves:
// the NAST (native ad in JSON) parameters of a mediation request. The stand-in has no
// mediation data: every asset is empty, and the parameters are valid, so the ad loads at once.
package io.bidmachine.ads.networks.nast;

import io.bidmachine.unified.UnifiedMediationParams;
import io.bidmachine.unified.UnifiedNativeAdCallback;
import io.bidmachine.unified.UnifiedNativeAdRequestParams;

public final class NastParams {
    public final String title;
    public final String description;
    public final String callToAction;
    public final String iconUrl;
    public final String imageUrl;
    public final String videoUrl;
    public final String videoAdm;
    public final String clickUrl;
    public final Float rating;

    public NastParams(UnifiedMediationParams mediationParams) {
        title = null;
        description = null;
        callToAction = null;
        iconUrl = null;
        imageUrl = null;
        videoUrl = null;
        videoAdm = null;
        clickUrl = null;
        rating = null;
    }

    public boolean isValid(UnifiedNativeAdRequestParams requestParams, UnifiedNativeAdCallback callback) {
        return true;
    }
}
