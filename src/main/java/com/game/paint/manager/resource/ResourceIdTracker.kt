/*
 * Keeps a set of string ids and posts it to liveIds only when add or remove changes it; duplicate
 * adds and unknown removes publish nothing.
 */
package com.game.paint.manager.resource

import androidx.lifecycle.MutableLiveData

class ResourceIdTracker {
    private val ids = mutableSetOf<String>()
    val liveIds = MutableLiveData<Set<String>>()

    fun add(id: String) {
        if (ids.add(id)) {
            liveIds.postValue(ids)
        }
    }

    operator fun contains(id: String): Boolean {
        return id in ids
    }

    fun remove(id: String) {
        if (ids.remove(id)) {
            liveIds.postValue(ids)
        }
    }
}
