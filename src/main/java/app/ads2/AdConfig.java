package app.ads2;

import com.google.android.gms.ads.OnPaidEventListener;

/**
 * Settings of the ad library (MADAdController), set by GameApplication.initAds. Ads are off until
 * setAdsEnabled(true); app-open mode is never switched on here, and no fallback banner unit is set.
 * The paid-event listener receives the revenue of every ad the library loads.
 */
public final class AdConfig {
    private static boolean adsEnabled = false;
    private static boolean appOpenEnabled = false;
    private static boolean debugEnabled = false;
    private static String bannerAdUnitId = "";
    private static String adSourceName;
    private static String sdkPackage;
    private static int sdkVersionCode;
    private static String sdkVersionName;
    private static int appIcon;
    private static String mediaSource;
    private static OnPaidEventListener paidEventListener;

    private AdConfig() {
    }

    public static boolean isAdsEnabled() {
        return adsEnabled;
    }

    public static void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
    }

    public static boolean isAppOpenEnabled() {
        return appOpenEnabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static OnPaidEventListener getPaidEventListener() {
        return paidEventListener;
    }

    public static void setPaidEventListener(OnPaidEventListener listener) {
        paidEventListener = listener;
    }

    public static String getBannerAdUnitId() {
        return bannerAdUnitId;
    }

    public static void setAdSourceName(String name) {
        adSourceName = name;
    }

    public static void setSdkInfo(String packageName, int versionCode, String versionName) {
        sdkPackage = packageName;
        sdkVersionCode = versionCode;
        sdkVersionName = versionName;
    }

    public static void setAppIcon(int iconRes) {
        appIcon = iconRes;
    }

    public static void setMediaSource(String source) {
        mediaSource = source;
    }
}
