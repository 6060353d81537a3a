// Stands in for the Fetch library's (fetch2core) Logger interface, which download2.FetchLogger implements.
package download2

interface Logger {
    var enabled: Boolean
    fun logDebug(message: String, throwable: Throwable)
    fun logError(message: String, throwable: Throwable)
    fun debug(message: String)
    fun error(message: String)
}
