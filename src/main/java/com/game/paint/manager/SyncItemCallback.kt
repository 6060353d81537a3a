/*
 * Ends the wait for one save-game type by counting it as done, advancing the progress and resuming
 * the suspended loop.
 */
package com.game.paint.manager

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

// Errors are counted like successes so the remaining types still get synced
class SyncItemCallback(private val ref: Ref.IntRef, private val count: Int, private val continuation: Continuation<Int>) : SaveGameDataManager.SyncListener {

    override fun onError(error: Throwable) {
        val stillPending = --ref.element
        // For example, with count 4, the first callback leaves 3 pending, so progress is
        // (4-3)*80/4+20 = 40, and the last one gives 100.
        SaveGameDataManager.setSyncProgress((count - stillPending) * 80 / count + 20)
        // Each instance must get only one callback, because resuming the continuation a second
        // time throws.
        continuation.resume(ref.element)
    }

    override fun onSuccess() {
        val stillPending = --ref.element
        SaveGameDataManager.setSyncProgress((count - stillPending) * 80 / count + 20)
        continuation.resume(ref.element)
    }

}
