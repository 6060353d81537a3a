/*
 * Sends throwables to Crashlytics as non-fatals on a sample rate read from remote config at each
 * call; logException, trackError and recordException are aliases of reportThrowable.
 */
package com.game.paint.tracking

import com.game.paint.config.FirebaseRemoteConfigManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.random.Random

object CrashReporter {
    fun reportThrowable(throwable: Throwable) {
        val nonFatalReportRatio = FirebaseRemoteConfigManager.getInstance().getNonFatalReportRatio()
        // nextInt(0, 100) yields 0 to 99, so a ratio of 30 reports about 30% of calls, 0 or less
        // never reports, and 100 or more reports every call.
        if (nonFatalReportRatio > Random.nextInt(0, 100)) {
            try {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            } catch (e: Exception) {
            }
        }
    }

    fun logException(throwable: Throwable) = reportThrowable(throwable)

    fun trackError(throwable: Throwable) = reportThrowable(throwable)

    fun recordException(throwable: Throwable) = reportThrowable(throwable)
}
