/*
 * Pairs a sync state string, by default STATE_NONE, with the text of the last sync time.
 */
package com.game.paint.manager.resource

class SyncStatus(val state: String = STATE_NONE, val lastSyncedTimeString: String = "") {
    companion object {
        const val STATE_NONE = "NONE"
        const val STATE_SYNCING = "SYNCING"
        const val STATE_SYNCED = "SYNCED"
        const val STATE_FAILED = "FAILED"
        const val STATE_LOGGING_OUT = "LOGGING_OUT"
    }
}
