/*
 * Keeps the current sync status in stateLiveData, backed by two shared-preference strings.
 * Construction loads the stored status. saveState records a new state, and for SYNCED only it
 * stamps the current time as "yyyy-MM-dd HH:mm" in the default locale. Any other state keeps the
 * stored time text.
 */
package com.game.paint.manager.resource

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.game.paint.utils.AppLog
import com.game.paint.utils.SharedPrefsStore
import java.text.SimpleDateFormat
import java.util.Locale

class SyncStatusManager {
    companion object {
        private val TAG = SyncStatusManager::class.java.simpleName
    }
    val stateLiveData = MutableLiveData<SyncStatus>()

    init {
        loadLastState()
    }

    fun loadLastState() {
        // Missing keys fall back to STATE_NONE and an empty time text.
        val state = SharedPrefsStore.getString("PalGames_prefLastSyncState") ?: SyncStatus.STATE_NONE
        val timeString = SharedPrefsStore.getString("PalGames_prefLastSyncTimeString") ?: ""
        val syncStatus = SyncStatus(state, timeString)
        try {
            stateLiveData.value = syncStatus
        } catch (e: Exception) {
            // setValue fails off the main thread
            stateLiveData.postValue(syncStatus)
        }
    }

    fun saveState(context: Context, state: String) {
        try {
            val timeString = if (state == SyncStatus.STATE_SYNCED) {
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(System.currentTimeMillis())
            } else {
                SharedPrefsStore.getString(context, "PalGames_prefLastSyncTimeString") ?: ""
            }
            // Each preference is written only when its stored value differs.
            if (SharedPrefsStore.getString(context, "PalGames_prefLastSyncState") != state) {
                SharedPrefsStore.putString(context, "PalGames_prefLastSyncState", state)
            }
            if (SharedPrefsStore.getString(context, "PalGames_prefLastSyncTimeString") != timeString) {
                SharedPrefsStore.putString(context, "PalGames_prefLastSyncTimeString", timeString)
            }
            // setValue is used here, so callers need the main thread. If anything in this block
            // throws, the exception is only logged and the LiveData is left unchanged.
            stateLiveData.value = SyncStatus(state, timeString)
        } catch (e: Exception) {
            AppLog.debug(TAG, e.message)
        }
    }
}
