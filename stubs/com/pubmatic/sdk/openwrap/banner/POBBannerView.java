// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), which no registry here serves:
// a banner view. loadAd() succeeds at once; the view itself shows nothing.
package com.pubmatic.sdk.openwrap.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.pubmatic.sdk.common.POBAdSize;
import com.pubmatic.sdk.common.POBError;

public final class POBBannerView extends FrameLayout {
    private POBBannerViewListener listener;

    public POBBannerView(Context context, String publisherId, int profileId, String adUnitId,
                         POBAdSize... adSizes) {
        super(context);
    }

    public void setListener(POBBannerViewListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdReceived(this);
        }
    }

    public void destroy() {
        listener = null;
    }

    /** The events of a banner view; callers override the ones they need. */
    public abstract static class POBBannerViewListener {
        public void onAdReceived(POBBannerView view) {
        }

        public void onAdFailed(POBBannerView view, POBError error) {
        }
    }
}
