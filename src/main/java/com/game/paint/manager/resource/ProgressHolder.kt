/*
 * Keeps one integer progress value in LiveData, set to 0 at construction and by reset().
 */
package com.game.paint.manager.resource

import androidx.lifecycle.MutableLiveData

class ProgressHolder {
    companion object {
        private val TAG = SyncStatusManager::class.java.simpleName
    }

    private val progressLiveData = MutableLiveData<Int>()
    val progress: MutableLiveData<Int>
        get() {
            return progressLiveData
        }

    init {
        reset()
    }

    fun reset() {
        progressLiveData.value = 0
    }

    fun setProgress(value: Int) {
        // LiveData.setValue throws off the main thread, so the catch falls back to postValue.
        try {
            progressLiveData.value = value
        } catch (e: Exception) {
            progressLiveData.postValue(value)
        }
    }
}
