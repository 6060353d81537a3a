/*
 * Passes unlock reads and writes to PaintingTaskHelper. It exposes unlocked tasks as LiveData and
 * records new unlocks together with an unlock type string.
 */
package com.game.paint.manager

import androidx.lifecycle.LiveData
import com.game.paint.database.entity.UnlockTaskInfo

object UnlockRepository {
    //解锁类型
    private const val UNLOCK_BY_AD = "ad"

    fun getUnlockTasks(): LiveData<List<UnlockTaskInfo>> =
        PaintingTaskHelper.getUnlockTasksLive() as LiveData<List<UnlockTaskInfo>>

    /**
     * When no type is given, the unlock is recorded with "ad".
     */
    fun unlockTask(id: String, unlockBy: String = UNLOCK_BY_AD) =
        PaintingTaskHelper.insertUnlockTask(id, unlockBy)

    fun unlockTasks(ids: List<String>, unlockBy: String) =
        PaintingTaskHelper.insertUnlockTasks(ids, unlockBy)
}
