/*
 * Resumes the suspended loop once one upload item finishes, after lowering the shared pending
 * counter and advancing progress.
 */
package com.game.paint.manager

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class UploadItemCallback(private val ref: Ref.IntRef, private val count: Int, private val continuation: Continuation<Int>) : SaveGameDataManager.SyncListener {

    /**
     * The error is not passed on from here, and it does not stop the remaining items.
     */
    override fun onError(error: Throwable) {
        val stillPending = --ref.element
        // Progress is computed the same way as in SyncItemCallback, and count must be above zero.
        SaveGameDataManager.setSyncProgress((count - stillPending) * 80 / count + 20)
        continuation.resume(ref.element)
    }

    override fun onSuccess() {
        val stillPending = --ref.element
        SaveGameDataManager.setSyncProgress((count - stillPending) * 80 / count + 20)
        continuation.resume(ref.element)
    }

}
