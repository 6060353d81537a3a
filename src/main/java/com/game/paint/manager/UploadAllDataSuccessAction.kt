/*
 * When run, announces changes to all local data first and then reports success to the listener.
 */
package com.game.paint.manager

internal class UploadAllDataSuccessAction(private val listener: SaveGameDataManager.SyncListener) {

    suspend fun run() {
        SaveGameDataManager.notifyAllLocalDataChanges()
        listener.onSuccess()
    }

}
