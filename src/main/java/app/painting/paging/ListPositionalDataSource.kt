package app.painting.paging

import androidx.paging.PositionalDataSource

/**
 * Serves a fixed in-memory list. A null list makes both loads return without calling back. Loads
 * stop at the list's end, where they answer an empty page (which ends a PagedList).
 */
class ListPositionalDataSource<T : Any>(val items: List<T>?) : PositionalDataSource<T>() {
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
        items?.let {
            val totalCount = it.size
            // The base-class helpers clamp to the list size: 10 items, position 8, requested 5
            // gives loadSize 2.
            val position = computeInitialLoadPosition(params, totalCount)
            val loadSize = computeInitialLoadSize(params, position, totalCount)
            if (position <= totalCount && position + loadSize <= totalCount) {
                callback.onResult(it.subList(position, position + loadSize), position, totalCount)
            }
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        items?.let {
            val end = minOf(params.startPosition + params.loadSize, it.size)
            if (params.startPosition <= end) callback.onResult(it.subList(params.startPosition, end))
        }
    }
}
