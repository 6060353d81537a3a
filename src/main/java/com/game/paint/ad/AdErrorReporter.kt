package com.game.paint.ad

import com.game.paint.tracking.CrashReporter
import com.game.paint.utils.AppLog

/**
 * Reports a wrong ad setting (an unknown type name or an id that is a resource key) as a
 * non-fatal error, with the tag and the offending value in the log.
 */
object AdErrorReporter {
    fun reportError(throwable: Throwable, tag: String, value: String) {
        AppLog.warnWithTrace("tag_ad", "$tag $value", throwable)
        CrashReporter.reportThrowable(throwable)
    }
}
