// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves:
// a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /** Full width (-1) and automatic height (-2), as in the view layout constants. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** A banner of the given width; the stand-in keeps the standard 50dp height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
