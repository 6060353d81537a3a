/*
 * Wraps android.util.Log so that each level writes only while FlagStore.flagSix is true. Otherwise
 * nothing is logged and 0 is returned in place of Log's result.
 */
package com.game.paint.utils;

import android.util.Log;

import com.game.paint.config.FlagStore;

/**
 * A utility class for log
 */
public class AppLog {

    /**
     * When logging is on, each method returns exactly what the matching Log call returns, so
     * callers get the same value as with direct Log use.
     */
    public static int debug(String tag, String msg) {

        if (FlagStore.flagSix) {
            return Log.d(tag, msg);
        } else {
            return 0;
        }
    }

    public static int error(String tag, String msg) {

        if (FlagStore.flagSix) {
            return Log.e(tag, msg);
        } else {
            return 0;
        }
    }

    /**
     * The throwable and its stack trace are written only under the same flag, like the plain
     * message.
     */
    public static int errorWithTrace(String tag, String msg, Throwable tr) {

        if (FlagStore.flagSix) {
            return Log.e(tag, msg, tr);
        } else {
            return 0;
        }
    }

    public static int info(String tag, String msg) {

        if (FlagStore.flagSix) {
            return Log.i(tag, msg);
        } else {
            return 0;
        }
    }

    public static int verbose(String tag, String msg) {

        if (FlagStore.flagSix) {
            return Log.v(tag, msg);
        } else {
            return 0;
        }
    }

    public static int warn(String tag, String msg) {

        if (FlagStore.flagSix) {
            return Log.w(tag, msg);
        } else {
            return 0;
        }
    }
    
    public static int warnWithTrace(String tag, String msg, Throwable tr) {

        if (FlagStore.flagSix) {
            return Log.w(tag, msg, tr);
        } else {
            return 0;
        }
    }
}
