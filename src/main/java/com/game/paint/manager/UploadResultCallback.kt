/*
 * Records the result of uploading one data type as the last sync state, SYNCED on success and
 * FAILED on error, and logs each outcome with the type name.
 */
package com.game.paint.manager

import android.content.Context
import com.game.paint.utils.AppLog

class UploadResultCallback(
    private val type: String,
    private val context: Context,
) : SaveGameDataManager.SyncListener {
    override fun onSuccess() {
        AppLog.debug(SaveGameDataManager.TAG, "upload " + type + " data onSuccess")
        SaveGameDataManager.setLastSyncState(context, "SYNCED")
    }

    override fun onError(error: Throwable) {
        // On error the state is saved before logging, so FAILED is stored even when the error
        // carries no message.
        SaveGameDataManager.setLastSyncState(context, "FAILED")
        AppLog.debug(
            SaveGameDataManager.TAG,
            "upload " + type + " data onFail " + error.message
        )
    }
}
