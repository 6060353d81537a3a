package com.elrotix.app.pushmsg;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PushMsgUtil {
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Reads a message time in "yyyy-MM-dd HH:mm:ss", device time zone, as epoch milliseconds. A
     * missing or unreadable time gives 0, which the callers treat as no time.
     */
    public static long getTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
