// Stand-in for Fetch2's FetchConfiguration (com.tonyodev.fetch2), which no registry here serves:
// the settings of a Fetch queue.
package com.tonyodev.fetch2

import android.content.Context

class FetchConfiguration private constructor(
    val appContext: Context,
    val concurrentLimit: Int,
    val autoRetryMaxAttempts: Int,
    val prioritySort: PrioritySort,
    val retryOnNetworkGain: Boolean,
    /** The stand-in keeps no queue across runs, so there is nothing left over to start. */
    val autoStart: Boolean,
    val loggingEnabled: Boolean,
    val progressReportingIntervalMillis: Long
) {

    class Builder(context: Context) {
        private val appContext = context.applicationContext ?: context
        private var concurrentLimit = 1
        private var autoRetryMaxAttempts = 0
        private var prioritySort = PrioritySort.DESC
        private var retryOnNetworkGain = false
        private var autoStart = true
        private var loggingEnabled = false
        private var progressReportingIntervalMillis = 2_000L

        fun setDownloadConcurrentLimit(downloadConcurrentLimit: Int) =
            apply { concurrentLimit = downloadConcurrentLimit.coerceAtLeast(1) }

        fun setAutoRetryMaxAttempts(autoRetryMaxAttempts: Int) =
            apply { this.autoRetryMaxAttempts = autoRetryMaxAttempts.coerceAtLeast(0) }

        fun setPrioritySort(prioritySort: PrioritySort) = apply { this.prioritySort = prioritySort }

        fun enableRetryOnNetworkGain(enabled: Boolean) = apply { retryOnNetworkGain = enabled }

        fun enableAutoStart(enabled: Boolean) = apply { autoStart = enabled }

        fun enableLogging(enabled: Boolean) = apply { loggingEnabled = enabled }

        fun setProgressReportingInterval(progressReportingIntervalMillis: Long) =
            apply { this.progressReportingIntervalMillis = progressReportingIntervalMillis.coerceAtLeast(0L) }

        fun build() = FetchConfiguration(
            appContext, concurrentLimit, autoRetryMaxAttempts, prioritySort, retryOnNetworkGain,
            autoStart, loggingEnabled, progressReportingIntervalMillis
        )
    }
}
