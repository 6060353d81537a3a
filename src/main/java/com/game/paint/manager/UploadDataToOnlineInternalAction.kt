/*
 * Syncs a single type, trusting local data and skipping the login merge, and reports through
 * listener.
 */
package com.game.paint.manager

import android.content.Context

/**
 * 上传单个类型的数据到云端
 *
 */
internal suspend fun uploadDataToOnlineInternalAction(context: Context, type: String, listener: SaveGameDataManager.SyncListener) {
    SaveGameDataManager.sync(context, type, listener, believeLocal = true, mergeWhenLogIn = false)
}
