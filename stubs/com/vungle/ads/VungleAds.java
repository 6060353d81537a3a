// Stand-in for the Vungle (Liftoff Monetize) SDK (com.vungle.ads), which no registry here serves:
// the SDK entry point. init() completes at once; there is no bidding token.
package com.vungle.ads;

import android.content.Context;

public final class VungleAds {
    private static boolean initialized;

    private VungleAds() {
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getBiddingToken(Context context) {
        return null;
    }

    public static void init(Context context, String appId, InitializationListener listener) {
        initialized = true;
        listener.onSuccess();
    }
}
