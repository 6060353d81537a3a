/*
 * Reports success to the sync listener as soon as invokeSuspend is called, doing no work of its
 * own.
 */
package com.game.paint.manager

class SyncAllDataSuspendAction(
    private val listener: SaveGameDataManager.SyncListener,
) {
    fun invokeSuspend() {
        listener.onSuccess()
    }
}
