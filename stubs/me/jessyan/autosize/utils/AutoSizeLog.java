// Stand-in for AndroidAutoSize's AutoSizeLog (me.jessyan.autosize.utils), which no registry here
// serves: debug logging that AutoSizeConfig.setLog switches on and off.
package me.jessyan.autosize.utils;

import android.util.Log;

public final class AutoSizeLog {
    private static final String TAG = "AndroidAutoSize";
    private static volatile boolean debug;

    private AutoSizeLog() {
    }

    public static void setDebug(boolean debug) {
        AutoSizeLog.debug = debug;
    }

    public static void d(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
