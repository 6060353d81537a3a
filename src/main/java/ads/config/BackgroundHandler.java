/*
 * Lazily starts one HandlerThread and posts runnables to its Looper, so posted tasks run one after
 * another off the calling thread.
 */
package ads.config;

import android.os.Handler;
import android.os.HandlerThread;

public final class BackgroundHandler {

    public static Handler handler;

    public static void postToBackground(Runnable runner) {
        if (handler == null) {
            if (handler == null) {
                HandlerThread handlerThread = new HandlerThread("Background");
                handlerThread.start();

                handler = new Handler(handlerThread.getLooper());
            }
        }
        handler.post(runner);
    }
}
