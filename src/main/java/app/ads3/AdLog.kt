package app.ads3

import android.util.Log
import app.ads2.AdConfig

/**
 * Log lines of the ad library; debug lines only while AdConfig's debug flag is on.
 */
object AdLog {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        if (AdConfig.isDebugEnabled()) Log.d(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
