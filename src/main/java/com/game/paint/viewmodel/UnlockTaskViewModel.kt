/*
 * Exposes UnlockRepository's list of unlocked tasks as lazily fetched LiveData. Unlock requests,
 * single or batched, are passed to the repository together with the source recorded in unlockBy.
 */
package com.game.paint.viewmodel

import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.game.paint.database.entity.UnlockTaskInfo
import com.game.paint.manager.UnlockRepository

/**
 * 解锁任务ViewModel
 */
class UnlockTaskViewModel(appContext: Application) : AndroidViewModel(appContext) {

    private val unlockTaskList = lazy {
        UnlockRepository.getUnlockTasks()
    }

    fun observeUnlockTaskList(): LiveData<List<UnlockTaskInfo>> = getUnlockTaskList()

    fun getUnlockTaskList(): LiveData<List<UnlockTaskInfo>> = unlockTaskList.value

    /**
     * Annotated to run off the main thread, so callers must invoke it from a background thread.
     */
    @WorkerThread
    fun unlockTask(id: String, unlockBy: String) {
        UnlockRepository.unlockTask(id, unlockBy)
    }

    fun unlockTasks(ids: List<String>, unlockBy: String) {
        UnlockRepository.unlockTasks(ids, unlockBy)
    }

}
