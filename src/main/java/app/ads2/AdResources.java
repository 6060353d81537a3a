package app.ads2;

import com.color.by.numbers.focus.color.R;

/**
 * The layouts and view ids MADAdController.createNativeAdView inflates and fills.
 */
public final class AdResources {
    private AdResources() {
    }

    public static final class AdLayoutIds {
        public static final int mad_splash_ad_admob_app_unified_ad_view = R.layout.mad_splash_ad_admob_app_unified_ad_view;
        public static final int mad_splash_ad_fb_native_ad_view = R.layout.mad_splash_ad_fb_native_ad_view;
    }

    public static final class AdViewIds {
        public static final int nativeAdTitle = R.id.nativeAdTitle;
        public static final int nativeAdIcon = R.id.nativeAdIcon;
        public static final int nativeAdCallToAction = R.id.nativeAdCallToAction;
        public static final int nativeAdBody = R.id.nativeAdBody;
        public static final int nativeAdMedia = R.id.nativeAdMedia;
    }
}
