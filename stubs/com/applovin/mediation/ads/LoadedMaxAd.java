// Stand-in for the AppLovin MAX SDK (com.applovin), which no served version fits (see shared/survey/LIBMAP.md):
// the ad the stand-in MAX ads hand to their listeners: no network, no revenue.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

final class LoadedMaxAd implements MaxAd {
    private final MaxAdFormat format;
    private final String adUnitId;

    LoadedMaxAd(MaxAdFormat format, String adUnitId) {
        this.format = format;
        this.adUnitId = adUnitId;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "";
    }

    @Override
    public String getPlacement() {
        return null;
    }

    @Override
    public double getRevenue() {
        return 0;
    }

    @Override
    public String toString() {
        return "MaxAd(" + format.getLabel() + ", " + adUnitId + ")";
    }
}
