// Stand-in for the InMobi SDK (com.inmobi.ads); the served InMobi lacks the AdMetaInfo callback the code uses:
// a banner view. load() succeeds at once; the view itself shows nothing.
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

public final class InMobiBanner extends FrameLayout {
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load(Context context) {
        if (listener != null) {
            listener.onAdLoadSucceeded(this, new AdMetaInfo());
        }
    }

    public void destroy() {
        listener = null;
    }
}
