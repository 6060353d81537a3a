// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves:
// the video options of a native ad request; the stand-in keeps none.
package com.google.android.gms.ads;

public final class VideoOptions {

    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
