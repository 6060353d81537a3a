package com.game.paint.manager

import androidx.lifecycle.MutableLiveData
import com.game.paint.manager.resource.EdgeFirstCounter

/**
 * Manager class for handling operations related to the first edge feature in the game.
 *
 * This class is responsible for managing the edge first count, including setting values,
 * updating live data, and providing interfaces for accessing and modifying the count.
 *
 */
object EdgeFirstManager {
    /**
     * Maximum count of the first edge feature.
     */
    const val maxEdgeFirstCount = 3

    /**
     * Resource for managing the first edge count.
     */
    val edgeFirstCountResource by lazy { EdgeFirstCounter() }

    /**
     * Retrieve the LiveData object that holds the edge first count.
     *
     * @return MutableLiveData of the current edge first count.
     */
    fun getEdgeFirstCountLiveData(): MutableLiveData<Int> {
        // Callers observe this to get count changes from the resource.
        return edgeFirstCountResource.getEdgeFirstCount()
    }

    /**
     * Set the count of the edge first count, and update the live data immediately.
     *
     * @param count The count value to set for the first edge.
     */
    fun setEdgeFirstCount(count: Int) {
        // Only negatives are rejected; 0 is allowed and the count is not limited to
        // maxEdgeFirstCount here.
        if (count < 0) return
        edgeFirstCountResource.setEdgeFirstCount(count)
    }
}
