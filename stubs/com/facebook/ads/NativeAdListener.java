// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves:
// the events of a native ad.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
