// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves:
// an ad request; it carries nothing, since the stand-in ads load without a network.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    protected AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
