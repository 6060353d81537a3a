// Stand-in for the helpers that SafeDK (com.safedk, AppLovin's ad-review tool) injects into an app at build time;
// no artifact carries them. Its logger, which writes to the debug log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
