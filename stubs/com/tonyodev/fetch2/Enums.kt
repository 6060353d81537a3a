// Stand-in for Fetch2's enums (com.tonyodev.fetch2 Status, Error, Priority, PrioritySort and
// NetworkType), which no registry here serves.
package com.tonyodev.fetch2

enum class Status {
    QUEUED,
    DOWNLOADING,
    COMPLETED,
    CANCELLED,
    FAILED,
    REMOVED,
    DELETED
}

enum class Error(val value: Int) {
    REQUEST_ALREADY_EXIST(1),
    NO_NETWORK_CONNECTION(2),
    CONNECTION_TIMED_OUT(3),
    REQUEST_NOT_SUCCESSFUL(4),
    EMPTY_RESPONSE_FROM_SERVER(5),
    UNKNOWN_IO_ERROR(6);

    /** The cause of the last report of this error, if any. */
    @Volatile
    var throwable: Throwable? = null
        internal set
}

/** A higher priority starts first when the queue sorts DESC. */
enum class Priority(val value: Int) {
    NORMAL(0),
    HIGH(1)
}

enum class PrioritySort {
    ASC,
    DESC
}

/** ALL: download over any connection. */
enum class NetworkType {
    ALL
}
