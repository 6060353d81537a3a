// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), which no registry here serves:
// a banner size.
package com.pubmatic.sdk.common;

public final class POBAdSize {
    public static final POBAdSize BANNER_SIZE_320x50 = new POBAdSize();

    private POBAdSize() {
    }
}
