// Stand-in for the helpers that SafeDK (com.safedk, AppLovin's ad-review tool) injects into an app at build time;
// no artifact carries them. Its touch probe, which records nothing here.
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;
import android.view.View;

public final class DetectTouchUtils {

    private DetectTouchUtils() {
    }

    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
    }
}
