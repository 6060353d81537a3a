// Stand-in for Fetch2's download engine (com.tonyodev.fetch2), which no registry here serves: keeps
// the queue in memory, runs up to the concurrent limit of downloads at once in priority order, and
// streams each response body over OkHttp into the request's file.
package com.tonyodev.fetch2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import okhttp3.Call
import okhttp3.OkHttpClient
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

internal class FetchImpl(private val configuration: FetchConfiguration) : Fetch {

    private class Snapshot(
        override val id: Int,
        override val url: String,
        override val file: String,
        override val status: Status,
        override val progress: Int
    ) : Download

    private class DownloadInfo(
        override val id: Int,
        override val url: String,
        override val file: String,
        val priority: Priority,
        val order: Long
    ) : Download {
        @Volatile
        override var status = Status.QUEUED
        @Volatile
        override var progress = 0
        var attempts = 0
        var waitingOnNetwork = false
        var call: Call? = null

        fun snapshot(): Download = Snapshot(id, url, file, status, progress)
    }

    private class HttpStatusException(code: Int) : IOException("HTTP $code")

    private class EmptyResponseException : IOException("empty response")

    private val lock = Any()
    private val downloads = LinkedHashMap<Int, DownloadInfo>()
    private val listeners = CopyOnWriteArraySet<FetchListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "fetch-download").apply { isDaemon = true }
    }
    private val client = OkHttpClient()
    private val connectivityManager =
        configuration.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    private var networkCallbackRegistered = false
    private var nextOrder = 0L

    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch {
        val info = synchronized(lock) {
            if (downloads.containsKey(request.id)) {
                null
            } else {
                DownloadInfo(request.id, request.url, request.file, request.priority, nextOrder++)
                    .also { downloads[it.id] = it }
            }
        }
        if (info == null) {
            log("enqueue ${request.id}: already in the queue")
            post { func2?.call(report(Error.REQUEST_ALREADY_EXIST, null)) }
            return this
        }
        log("enqueue ${request.id}: ${request.url} -> ${request.file}")
        val snapshot = info.snapshot()
        val waitingOnNetwork = !isNetworkAvailable()
        post {
            func?.call(request)
            listeners.forEach {
                it.onAdded(snapshot)
                it.onQueued(snapshot, waitingOnNetwork)
            }
        }
        schedule()
        return this
    }

    override fun getDownloads(func: Func<List<Download>>): Fetch {
        val list = synchronized(lock) { downloads.values.map { it.snapshot() } }
        post { func.call(list) }
        return this
    }

    override fun cancel(id: Int): Fetch {
        val snapshot = synchronized(lock) {
            val info = downloads[id]
                ?.takeIf { it.status == Status.QUEUED || it.status == Status.DOWNLOADING }
                ?: return this
            info.status = Status.CANCELLED
            info.call?.cancel()
            info.snapshot()
        }
        log("cancel $id")
        dispatch(snapshot) { onCancelled(it) }
        schedule()
        return this
    }

    override fun remove(id: Int): Fetch = drop(id, Status.REMOVED)

    override fun delete(id: Int): Fetch = drop(id, Status.DELETED)

    override fun removeAll(): Fetch {
        synchronized(lock) { downloads.keys.toList() }.forEach { remove(it) }
        return this
    }

    override fun addListener(listener: FetchListener): Fetch {
        listeners.add(listener)
        return this
    }

    override fun removeListener(listener: FetchListener): Fetch {
        listeners.remove(listener)
        return this
    }

    private fun drop(id: Int, status: Status): Fetch {
        val snapshot = synchronized(lock) {
            val info = downloads.remove(id) ?: return this
            info.status = status
            info.call?.cancel()
            info.snapshot()
        }
        log("${status.name.lowercase()} $id")
        if (status == Status.DELETED) {
            File(snapshot.file).delete()
            dispatch(snapshot) { onDeleted(it) }
        } else {
            dispatch(snapshot) { onRemoved(it) }
        }
        schedule()
        return this
    }

    /** Starts queued downloads while there are free places, or waits for a network. */
    private fun schedule() {
        val waiting = ArrayList<Download>()
        synchronized(lock) {
            val queued = downloads.values.filter { it.status == Status.QUEUED }
            if (queued.isEmpty()) return
            if (!isNetworkAvailable()) {
                registerNetworkCallback()
                queued.filter { !it.waitingOnNetwork }.forEach {
                    it.waitingOnNetwork = true
                    waiting += it.snapshot()
                }
            } else {
                var free = configuration.concurrentLimit -
                    downloads.values.count { it.status == Status.DOWNLOADING }
                val sign = if (configuration.prioritySort == PrioritySort.DESC) -1 else 1
                val order = compareBy<DownloadInfo> { sign * it.priority.value }.thenBy { it.order }
                for (info in queued.sortedWith(order)) {
                    if (free-- <= 0) break
                    info.status = Status.DOWNLOADING
                    info.waitingOnNetwork = false
                    executor.execute { download(info) }
                }
            }
        }
        waiting.forEach { snapshot -> dispatch(snapshot) { onWaitingNetwork(it) } }
    }

    private fun download(info: DownloadInfo) {
        val file = File(info.file)
        var fileOpened = false
        try {
            val call = synchronized(lock) {
                if (info.status != Status.DOWNLOADING) return
                client.newCall(okhttp3.Request.Builder().url(info.url).build()).also { info.call = it }
            }
            call.execute().use { response ->
                if (!response.isSuccessful) throw HttpStatusException(response.code())
                val body = response.body() ?: throw EmptyResponseException()
                val total = body.contentLength()
                log("start ${info.id}: $total bytes")
                dispatchWhileDownloading(info) {
                    onStarted(it, listOf(DownloadBlock(info.id, 0L, total, 0L)), 1)
                }
                file.absoluteFile.parentFile?.mkdirs()
                fileOpened = true
                var downloaded = 0L
                var reportedBytes = 0L
                var reportedAt = System.nanoTime() / 1_000_000L
                FileOutputStream(file).use { output ->
                    val input = body.byteStream()
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        downloaded += read
                        val now = System.nanoTime() / 1_000_000L
                        if (now - reportedAt >= configuration.progressReportingIntervalMillis) {
                            val bytesPerSecond = (downloaded - reportedBytes) * 1000L / (now - reportedAt).coerceAtLeast(1L)
                            val eta = if (total > 0L && bytesPerSecond > 0L) (total - downloaded) * 1000L / bytesPerSecond else -1L
                            reportedAt = now
                            reportedBytes = downloaded
                            info.progress = if (total > 0L) (downloaded * 100L / total).toInt() else -1
                            val block = DownloadBlock(info.id, 0L, total, downloaded)
                            dispatchWhileDownloading(info) {
                                onDownloadBlockUpdated(it, block, 1)
                                onProgress(it, eta, bytesPerSecond)
                            }
                        }
                    }
                }
                if (total >= 0L && downloaded != total) {
                    throw EOFException("got $downloaded of $total bytes")
                }
            }
            finish(info)
        } catch (e: Exception) {
            // Without a way to resume, a partly written file is of no use.
            if (fileOpened) file.delete()
            fail(info, e)
        }
    }

    private fun finish(info: DownloadInfo) {
        val completed = synchronized(lock) {
            info.call = null
            if (info.status != Status.DOWNLOADING) return@synchronized null
            info.status = Status.COMPLETED
            info.progress = 100
            info.snapshot()
        }
        if (completed != null) {
            log("completed ${info.id}")
            dispatch(completed) { onCompleted(it) }
        }
        schedule()
    }

    private fun fail(info: DownloadInfo, throwable: Exception) {
        var error: Error? = null
        val failed = synchronized(lock) {
            info.call = null
            if (info.status != Status.DOWNLOADING) return@synchronized null
            when {
                info.attempts < configuration.autoRetryMaxAttempts -> {
                    info.attempts++
                    info.status = Status.QUEUED
                }
                configuration.retryOnNetworkGain && !isNetworkAvailable() -> info.status = Status.QUEUED
                else -> {
                    info.status = Status.FAILED
                    error = errorOf(throwable)
                }
            }
            info.snapshot()
        }
        val failure = error
        if (failed != null && failure != null) {
            log("error ${info.id}: ${failure.name} $throwable")
            dispatch(failed) { onError(it, report(failure, throwable), throwable) }
        }
        schedule()
    }

    private fun errorOf(throwable: Exception): Error = when (throwable) {
        is HttpStatusException -> Error.REQUEST_NOT_SUCCESSFUL
        is EmptyResponseException -> Error.EMPTY_RESPONSE_FROM_SERVER
        is SocketTimeoutException -> Error.CONNECTION_TIMED_OUT
        is UnknownHostException, is ConnectException, is NoRouteToHostException -> Error.NO_NETWORK_CONNECTION
        else -> Error.UNKNOWN_IO_ERROR
    }

    private fun report(error: Error, throwable: Throwable?): Error = error.apply { this.throwable = throwable }

    @Suppress("DEPRECATION")
    private fun isNetworkAvailable(): Boolean {
        val manager = connectivityManager ?: return true
        return try {
            manager.activeNetworkInfo?.isConnected == true
        } catch (e: SecurityException) {
            true
        }
    }

    private fun registerNetworkCallback() {
        val manager = connectivityManager ?: return
        if (networkCallbackRegistered) return
        try {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            manager.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    post { schedule() }
                }
            })
            networkCallbackRegistered = true
        } catch (e: SecurityException) {
            log("cannot watch the network: $e")
        }
    }

    private fun dispatch(download: Download, event: FetchListener.(Download) -> Unit) {
        post { listeners.forEach { it.event(download) } }
    }

    /** Progress events of a download that was cancelled or dropped meanwhile are not sent. */
    private fun dispatchWhileDownloading(info: DownloadInfo, event: FetchListener.(Download) -> Unit) {
        if (info.status == Status.DOWNLOADING) dispatch(info.snapshot(), event)
    }

    private fun post(action: () -> Unit) {
        mainHandler.post(action)
    }

    private fun log(message: String) {
        if (configuration.loggingEnabled) Log.d("Fetch", message)
    }
}
