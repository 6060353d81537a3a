package adspace

import android.util.Log

/**
 * Log lines of the ad spaces, under the "tag_ad" tag unless a tag is given.
 */
object AdapterActions {
    private const val TAG = "tag_ad"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }
}
