/*
 * Writes a "tag, message" breadcrumb to the Crashlytics log, printing any exception from that call
 * instead of throwing it.
 */
package com.game.paint.tracking

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashLogger {
    companion object {
        fun log(tag: String, message: String) {
            try {
                FirebaseCrashlytics.getInstance()
                    .log("$tag, $message")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
