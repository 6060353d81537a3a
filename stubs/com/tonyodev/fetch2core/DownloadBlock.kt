// Stand-in for Fetch2's fetch2core DownloadBlock (com.tonyodev.fetch2core), which no registry here
// serves: the byte range of a download that one connection fetches. The stand-in fetches each
// download as a single block.
package com.tonyodev.fetch2core

class DownloadBlock(
    val downloadId: Int,
    val startByte: Long,
    val endByte: Long,
    val downloadedBytes: Long
)
