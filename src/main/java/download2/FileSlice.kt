/*
 * Tracks one byte range of a file and how much of it has downloaded.
 */
package download2

data class FileSlice(
        val id: Int = 0,
        val position: Int = 0,
        val startBytes: Long = 0,
        val endBytes: Long = 0,
        var downloaded: Long = 0) {

    /**
     * Example: start 100, downloaded 50, end 150 gives true.
     */
    val isComplete: Boolean
        get() = startBytes + downloaded == endBytes
}
