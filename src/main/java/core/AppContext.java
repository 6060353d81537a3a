package core;

import android.content.Context;

/**
 * Holds the application context that GameApplication hands over at start-up, and hands it on to
 * AppContextHolder, the same holder under the name most callers use. Until then both getters
 * return null.
 */
public final class AppContext {
    private static Context context;

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext();
        com.game.paint.utils.AppContextHolder.init(context);
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return context;
    }
}
