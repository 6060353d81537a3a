package app.painting.paging

import android.os.Handler
import android.os.Looper

import androidx.paging.PagedList

import java.util.concurrent.Executors

/**
 * Copies matching items into a new list-backed PagedList with the same config. Later loads into
 * this list are not reflected.
 */
fun <T : Any> PagedList<T>.filterPagedList(predicate: (index: Int, T) -> Boolean): PagedList<T> {
    // Results are delivered on the main thread.
    val postHandler = Handler(Looper.getMainLooper())
    val data = mutableListOf<T>()
    forEachIndexed { index, item -> if (predicate(index, item)) data.add(item) }
    val dataSource = ListPositionalDataSource<T>(data)
    val builder =
        PagedList.Builder(dataSource, config).setFetchExecutor(Executors.newSingleThreadExecutor()).setNotifyExecutor { runnable ->
            postHandler.post(runnable)
        }
    return builder.build()
}
