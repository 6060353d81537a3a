// Stand-in for Fetch2's Request and Download (com.tonyodev.fetch2), which no registry here serves:
// what to download to which file, and a download's state.
package com.tonyodev.fetch2

open class Request(val url: String, val file: String) {
    /** Same url and file, same id. */
    val id: Int = url.hashCode() * 31 + file.hashCode()
    var priority: Priority = Priority.NORMAL
    var networkType: NetworkType = NetworkType.ALL
}

interface Download {
    val id: Int
    val url: String
    val file: String
    val status: Status
    /** 0..100, or -1 while the size is unknown. */
    val progress: Int
}
