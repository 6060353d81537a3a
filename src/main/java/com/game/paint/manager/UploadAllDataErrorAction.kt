/*
 * Holds an error and, when run, passes it to the listener's onError.
 */
package com.game.paint.manager

internal class UploadAllDataErrorAction(private val listener: SaveGameDataManager.SyncListener, private val error: Throwable) {

    suspend fun run() {
        listener.onError(error)
    }

}
