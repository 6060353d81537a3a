package core;

import android.content.Context;

/**
 * Holds the application context that GameApplication hands over at start-up. Until then both
 * getters return null.
 */
public final class AppContext {
    private static Context context;

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return context;
    }
}
