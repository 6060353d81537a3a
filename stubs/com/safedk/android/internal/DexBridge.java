// Stand-in for the helpers that SafeDK (com.safedk, AppLovin's ad-review tool) injects into an app at build time;
// no artifact carries them. Its start-up hook, which has nothing to start here.
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {

    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
    }
}
