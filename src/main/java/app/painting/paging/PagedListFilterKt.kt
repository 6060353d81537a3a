package app.painting.paging

import android.os.Handler
import android.os.Looper

import androidx.paging.PagedList

import java.util.concurrent.Executors

private val filterFetchExecutor = Executors.newSingleThreadExecutor()

/**
 * Copies matching items into a new list-backed PagedList with the same page size, loaded whole at
 * once (so a later copy of the same list only adds to it). Later loads into this list are not
 * reflected; [boundaryCallback] hears when the copy is empty or its end is reached.
 */
fun <T : Any> PagedList<T>.filterPagedList(boundaryCallback: PagedList.BoundaryCallback<T>? = null, predicate: (index: Int, T) -> Boolean): PagedList<T> {
    // Results are delivered on the main thread.
    val postHandler = Handler(Looper.getMainLooper())
    val data = mutableListOf<T>()
    forEachIndexed { index, item -> if (predicate(index, item)) data.add(item) }
    val dataSource = ListPositionalDataSource<T>(data)
    val copyConfig = PagedList.Config.Builder().setPageSize(config.pageSize).setPrefetchDistance(config.prefetchDistance)
        .setInitialLoadSizeHint(maxOf(data.size, config.pageSize)).setEnablePlaceholders(false).build()
    val builder =
        PagedList.Builder(dataSource, copyConfig).setBoundaryCallback(boundaryCallback).setFetchExecutor(filterFetchExecutor).setNotifyExecutor { runnable ->
            postHandler.post(runnable)
        }
    return builder.build()
}
