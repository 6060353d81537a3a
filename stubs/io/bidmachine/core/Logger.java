// Stand-in for the BidMachine SDK (io.bidmachine), which no registry here serves:
// its logger.
package io.bidmachine.core;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void log(Throwable throwable) {
        Log.w("BidMachine", throwable);
    }
}
