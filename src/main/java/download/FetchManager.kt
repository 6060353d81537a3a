/*
 * Wraps one shared Fetch client so that callers can start and cancel file downloads under their
 * own task ids and receive completion, progress and error callbacks. download first asks Fetch for
 * its known downloads, then reports an earlier completion, attaches a new listener to a running
 * download, or removes a stale record and enqueues the request. Each enqueued request gets a
 * DownloadListener, which ignores other downloads and forwards events to the caller's
 * DownloadCallback under the task id kept in taskIdsByRequestId. Both maps keyed by request id are
 * cleared when Fetch reports the download removed or deleted. cancelTask maps a task id back to
 * its request id and then cancels and deletes that download.
 */
package download

import com.game.paint.utils.AppContextHolder
import com.game.paint.utils.AppLog
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.PrioritySort
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import java.lang.ref.WeakReference

object FetchManager {

    private val TAG = FetchManager::class.java.simpleName

    /**
     * Runs one download at a time with no automatic retries, except that downloads resume when the
     * network comes back; higher priorities are sorted first, queued work starts on its own, and
     * progress is reported every 100 ms.
     */
    private val fetchConfig: FetchConfiguration = FetchConfiguration.Builder(AppContextHolder.getAppContext())
        .setDownloadConcurrentLimit(1)
        .setAutoRetryMaxAttempts(0)
        .setPrioritySort(PrioritySort.DESC)
        .enableRetryOnNetworkGain(true)
        .enableAutoStart(true)
        .enableLogging(false)
        .setProgressReportingInterval(100L)
        .build()

    /**
     * removeAll runs when the object is first used, so records left in Fetch by an earlier run are
     * gone before any download is matched against them.
     */
    private val fetch: Fetch = Fetch.getInstance(fetchConfig)
        .apply {
            removeAll()
        }

    /**
     * An entry is added only when an enqueue succeeds and is removed only in DownloadListener.onRemoved
     * or DownloadListener.onDeleted.
     * Callbacks reach DownloadCallback only while an entry exists.
     */
    private val taskIdsByRequestId: MutableMap<Int, String> = linkedMapOf()

    /**
     * Held weakly, so this map alone does not keep a listener alive. Once the reference is
     * cleared, addListener cannot find the previous listener to pass to fetch.removeListener.
     */
    private val listenersByRequestId: MutableMap<Int, WeakReference<FetchListener>> =
        linkedMapOf()

    /**
     * Returns before anything is started: the choice between reusing and enqueuing is made later,
     * inside the getDownloads callback, so the callback may run after this method has returned.
     */
    fun download(
        taskId: String,
        downloadUrl: String,
        saveFile: String,
        listener: FetchManager.DownloadCallback
    ) {
        // HIGH priority together with the descending sort places this request ahead of
        // lower-priority ones, and NetworkType.ALL lets it run on any connection.
        val request = Request(downloadUrl, saveFile).apply {
            priority = Priority.HIGH
            networkType = NetworkType.ALL
        }

        AppLog.debug(TAG, "download request.id = ${request.id}, taskId $taskId  $listener")

        fetch.getDownloads { downloadList: List<Download> ->
            startDownloadIfNew(request, listener, taskId, downloadList)
        }
    }

    /**
     * Only the first request id whose stored task id equals taskId is cancelled. An unknown task
     * id, or an empty map, does nothing. The map entry is removed later by onDeleted, not here.
     */
    fun cancelTask(taskId: String) {
        // toList takes a snapshot, so the lookup does not iterate the live map that listener
        // callbacks change.
        taskIdsByRequestId.toList().takeIf {
            it.isNotEmpty()
        }?.asSequence()
            ?.filter {
                it.second == taskId
            }
            ?.map {
                it.first
            }
            ?.firstOrNull()
            ?.let { id ->
                fetch.getDownloads { downloadList: List<Download> ->
                    checkDownloadStatus(id, taskId, downloadList)
                }
            }
    }

    // Reuses the first matching known download; otherwise the request is enqueued anew.
    private fun startDownloadIfNew(
        request: Request,
        listener: FetchManager.DownloadCallback,
        taskId: String,
        downloadList: List<Download>
    ) {
        AppLog.debug(TAG, "getDownloads downloadList ${downloadList.size} ")
        // Stays true when no known download matches, so a request that Fetch has never seen is
        // always enqueued.
        var enqueueNeeded = true
        for (download in downloadList) {
            // All three of id, url and file must match. Only the first match decides the outcome.
            if (download.id == request.id && download.url == request.url && download.file == request.file) {
                when (download.status) {
                    // A finished earlier download is reported at once with the caller's taskId,
                    // and its record is dropped; no listener is attached and nothing is enqueued.
                    Status.COMPLETED -> {
                        AppLog.debug(
                            TAG,
                            "onCompleted id: ${download.id}, downloaded before"
                        )

                        fetch.remove(download.id)
                        listener.onCompleted(taskId)
                        enqueueNeeded = false
                    }
                    // The running download keeps going and gets a fresh listener.
                    // taskIdsByRequestId is not updated here, so events reach the new callback
                    // under the task id that was stored when the request was first enqueued, and
                    // only if that entry still exists.
                    Status.DOWNLOADING -> {
                        AppLog.debug(
                            TAG,
                            "Already in download queue and Status: DOWNLOADING, need to add listener"
                        )

                        addListener(request, listener)
                        enqueueNeeded = false
                    }
                    else -> {
                        AppLog.debug(
                            TAG,
                            "Already in download queue and Status: ${download.status}. remove and restart"
                        )

                        fetch.remove(download.id)
                        enqueueNeeded = true
                    }
                }
                break
            }
        }

        if (enqueueNeeded) {
            AppLog.debug(
                TAG,
                "Start downloading request.id = ${request.id}, taskId $taskId"
            )

            enqueue(taskId, request, listener)
        }
    }

    /**
     * Cancels and then deletes the matching download; the listener's onCancelled and onDeleted
     * handlers then remove the record, clear both maps and detach the listener.
     */
    private fun checkDownloadStatus(id: Int, taskId: String, downloadList: List<Download>) {

        for (download in downloadList) {
            AppLog.debug(TAG, "checkDownloadStatus id: ${download.id} Status: ${download.status}")

            // Fetch returns every download, so all entries but the one with the requested id are
            // skipped.
            if (download.id != id) {
                continue
            }
            AppLog.debug(
                TAG,
                "checkDownloadStatus matched id: ${download.id}, taskId $taskId Status: ${download.status}"
            )
            fetch.cancel(id)
            fetch.delete(id)
            break
        }
    }

    /**
     * For example, an error named X whose value is 5 becomes "X(5)".
     */
    private fun formatError(error: Error): String = "${error.name}(${error.value})"

    /**
     * Creates a new listener on every call. A previous listener for the same request id is
     * detached first if it can still be reached, so events are not forwarded twice; then the map
     * entry is overwritten.
     */
    private fun addListener(
        request: Request,
        listener: FetchManager.DownloadCallback
    ) {
        val downloadListener = DownloadListener(request, listener)
        listenersByRequestId[request.id]?.get()?.let {
            fetch.removeListener(it)
        }
        listenersByRequestId[request.id] = WeakReference(downloadListener)
        fetch.addListener(downloadListener)
    }

    /**
     * The listener is attached before enqueuing, but the task id is stored only in the success
     * callback, so any event that arrives before then finds no map entry and is not passed to the
     * callback.
     */
    private fun enqueue(
        taskId: String,
        request: Request,
        listener: FetchManager.DownloadCallback
    ) {

        addListener(request, listener)

        fetch.enqueue(
            request,
            { enqueuedRequest ->
                taskIdsByRequestId[request.id] = taskId
                AppLog.debug(TAG, "enqueue id: ${enqueuedRequest.id}")
            },
            { error ->
                AppLog.debug(TAG, "enqueue error ${error.throwable?.message}")
                // On failure the listener is detached and forgotten right away, because no success
                // callback will ever store a task id for it.
                listenersByRequestId.remove(request.id)?.get()?.let {
                    fetch.removeListener(it)
                }
                // The error goes out under the taskId given to download, since the map holds no
                // entry for a failed enqueue.
                listener.onError(taskId, formatError(error), error.throwable)
            }
        )
    }

    // Forwards the events of one request to its callback and cleans up when it ends.
    class DownloadListener(
        private val request: Request,
        private val listener: FetchManager.DownloadCallback
    ) : FetchListener {
        override fun onAdded(download: Download) {
            download.takeIf {
                it.id == request.id
            }?.run {
                AppLog.debug(TAG, "onAdded id: ${download.id}  $listener")
            }
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
            download.takeIf {
                it.id == request.id
            }?.run {
                AppLog.debug(TAG, "onQueued id: ${download.id}  $listener")
            }
        }

        override fun onWaitingNetwork(download: Download) {
            download.takeIf {
                it.id == request.id
            }?.run {
                AppLog.debug(TAG, "onWaitingNetwork id: ${download.id}  $listener")
            }
        }

        /**
         * Completion is reported only while a task id is stored for the request, and the record is
         * always removed afterwards.
         */
        override fun onCompleted(download: Download) {
            download.takeIf {
                it.id == request.id
            }?.run {
                AppLog.debug(TAG, "onCompleted id: ${download.id} $listener")
                taskIdsByRequestId[download.id]?.let {
                    listener.onCompleted(it)
                }

                // Cleanup of both maps and of this listener happens in onRemoved, not here.
                fetch.remove(download.id)
            }
        }

        /**
         * The error is formatted once and used both for the log and for the callback; the record
         * is removed whether or not a task id was found.
         */
        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            download.takeIf {
                it.id == request.id
            }?.run {
                formatError(error).let { errorMessage ->
                    AppLog.debug(TAG, "onError id: ${download.id}, error $errorMessage  $listener")
                    taskIdsByRequestId[download.id]?.let {
                        listener.onError(
                            it,
                            errorMessage,
                            throwable
                        )
                    }
                }

                fetch.remove(download.id)
            }
        }

        override fun onDownloadBlockUpdated(
            download: Download,
            downloadBlock: DownloadBlock,
            totalBlocks: Int
        ) {
            download.takeIf {
                it.id == request.id
            }?.run {

                AppLog.debug(TAG, "onDownloadBlockUpdated id: ${download.id}  $listener")
            }
        }

        override fun onStarted(
            download: Download,
            downloadBlocks: List<DownloadBlock>,
            totalBlocks: Int
        ) {
            download.takeIf {
                it.id == request.id
            }?.run {
                AppLog.debug(TAG, "onStarted id: ${download.id}")
            }
        }

        /**
         * Progress is forwarded as Fetch's Download.progress value, without any scaling.
         */
        override fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long
        ) {
            download.takeIf {
                it.id == request.id
            }?.run {
                AppLog.debug(
                    TAG,
                    "onProgress progress: ${download.progress}, etaInMilliSeconds $etaInMilliSeconds, downloadedBytesPerSecond $downloadedBytesPerSecond $listener"
                )
                taskIdsByRequestId[download.id]?.let {
                    listener.onProgress(
                        it, download.progress
                    )
                }
            }
        }

        override fun onPaused(download: Download) {
            download.takeIf {
                it.id == request.id
            }?.run {
                AppLog.debug(TAG, "onPaused id: ${download.id}")
            }
        }

        override fun onResumed(download: Download) {
            download.takeIf {
                it.id == request.id
            }?.run {
                AppLog.debug(TAG, "onResumed id: ${download.id}")
            }
        }

        /**
         * Removing a cancelled record means a later download call for the same request finds
         * nothing and enqueues it fresh.
         */
        override fun onCancelled(download: Download) {
            download.takeIf {
                it.id == request.id
            }?.run {
                AppLog.debug(TAG, "onCancelled id: ${download.id}  $listener")
                fetch.remove(download.id)
            }
        }

        override fun onRemoved(download: Download) {
            download.takeIf {
                it.id == request.id
            }?.run {
                AppLog.debug(TAG, "onRemoved id: ${download.id}  $listener")
                // Both maps lose their entries and the listener detaches itself here or in onDeleted;
                // a failed enqueue also drops its listener.
                taskIdsByRequestId.remove(download.id)
                listenersByRequestId.remove(download.id)
                // this@DownloadListener is needed because, inside run, this refers to the
                // Download.
                fetch.removeListener(this@DownloadListener)
            }
        }

        /**
         * Handles the delete issued by cancelTask: clears both maps and detaches itself before the
         * record is removed.
         */
        override fun onDeleted(download: Download) {
            download.takeIf {
                it.id == request.id
            }?.run {
                AppLog.debug(TAG, "onDeleted id: ${download.id}  $listener")
                taskIdsByRequestId.remove(download.id)
                listenersByRequestId.remove(download.id)
                fetch.removeListener(this@DownloadListener)
                fetch.remove(download.id)
            }
        }
    }

    /**
     * All three callbacks receive the taskId from taskIdsByRequestId, except an already-completed
     * download and a failed enqueue, which use the taskId passed to download.
     */
    interface DownloadCallback {
        fun onCompleted(taskId: String)
        fun onProgress(taskId: String, progress: Int)
        fun onError(taskId: String, errorMessage: String, throwable: Throwable?)
    }
}
