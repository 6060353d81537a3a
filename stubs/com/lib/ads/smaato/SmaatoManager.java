// Stand-in for com.lib.ads.smaato.SmaatoManager, the wrapper around the Smaato SDK that the code
// calls and that no registry here serves: init() completes at once, and a banner loads at once as
// an empty view.
package com.lib.ads.smaato;

import android.content.Context;
import android.view.View;

public final class SmaatoManager {

    private SmaatoManager() {
    }

    public enum BannerSize {
        XX_LARGE_320x50
    }

    public static void init(Context context, String publisherId) {
    }

    /**
     * The callback is the project's MADAdController.AdCallback. It is taken as an Object and
     * answered through its onLoaded(Object) method by name, because stubs/ is built even while
     * that project class is left out of the build.
     */
    public static void loadBanner(Context context, String adId, BannerSize size, Object callback) {
        if (callback == null) {
            return;
        }
        try {
            callback.getClass().getMethod("onLoaded", Object.class).invoke(callback, new View(context));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void release() {
    }
}
