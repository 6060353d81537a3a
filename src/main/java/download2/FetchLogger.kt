/*
 * Writes debug and error messages to Android's log, only while enabled is true, under a tag chosen
 * at each call.
 */
package download2

import android.util.Log

open class FetchLogger(
        override var enabled: Boolean = false,
        loggingTag: String = "fetch2"
) : Logger {

    /**
     * Mutable, so the tag can change after construction and is checked again on every log call.
     */
    var loggingTag: String = loggingTag

    override fun logDebug(message: String, throwable: Throwable) {
        if (enabled) {
            Log.d(resolveLoggingTag(), message, throwable)
        }
    }

    override fun logError(message: String, throwable: Throwable) {
        if (enabled) {
            Log.e(resolveLoggingTag(), message, throwable)
        }
    }

    // Fall back to the default tag when the configured one exceeds 23 characters.
    fun resolveLoggingTag(): String {
        // For example, a 24-character tag logs under "fetch2", while a 23-character tag is used as
        // given.
        return if (loggingTag.length > 23) {
            "fetch2"
        } else {
            loggingTag
        }
    }

    override fun debug(message: String) {
        if (enabled) {
            Log.d(resolveLoggingTag(), message)
        }
    }

    override fun error(message: String) {
        if (enabled) {
            Log.e(resolveLoggingTag(), message)
        }
    }
}
