// Stand-in for Fetch2's Fetch (com.tonyodev.fetch2), which no registry here serves: a download queue
// that fetches each request over OkHttp into its file (see FetchImpl). Results and events reach the
// callers on the main thread.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Func

interface Fetch {
    /** func gets the request once it is queued; func2 gets the error when it is not. */
    fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch

    fun getDownloads(func: Func<List<Download>>): Fetch

    /** Stops a queued or running download; it stays in the list as CANCELLED. */
    fun cancel(id: Int): Fetch

    /** Drops a download from the list and keeps its file. */
    fun remove(id: Int): Fetch

    /** Drops a download from the list and deletes its file. */
    fun delete(id: Int): Fetch

    fun removeAll(): Fetch

    fun addListener(listener: FetchListener): Fetch

    fun removeListener(listener: FetchListener): Fetch

    companion object Impl {
        @JvmStatic
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = FetchImpl(fetchConfiguration)
    }
}
