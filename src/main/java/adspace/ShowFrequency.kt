/*
 * Decides whether an ad shows on this turn, using a counter read and written through
 * AdManagerHub.eventListener under a key built from the set key. A frequency of 0 never shows and
 * 1 always shows; otherwise it shows when the stored count equals the frequency. shouldShow caches
 * its answer in lastResult, and only an advancing call moves the counter. Without a key no count
 * is read, and the cached value, or false, is returned.
 */
package adspace

class ShowFrequency(
    private val frequency: Int,
) {

    companion object {
        const val TAG = "ShowFrequency"
    }

    private var key: String? = null
    private var lastResult: Boolean? = null

    fun buildKey(): String? {
        val key = this.key
        return if (key != null) "AdSystemShowFrequency_$key" else null
    }

    fun getFrequency(): Int = frequency

    fun getKey(): String? = key

    fun getLastResult(): Boolean? = lastResult

    fun reset() {
    }

    fun setKey(key: String?) {
        this.key = key
    }

    fun setLastResult(lastResult: Boolean?) {
        this.lastResult = lastResult
    }

    fun shouldShow(advanceCounter: Boolean, testMode: Boolean = false): Boolean {
        if (this.frequency == 0) return false
        if (this.frequency == 1) return true

        when {
            advanceCounter -> {
                val key = buildKey()
                if (key != null) {
                    // With no listener, the count reads as 1, the counter's start.
                    val skipCount = AdManagerHub.eventListener?.getInt(key) ?: 1
                    lastResult = skipCount == frequency
                    AdapterActions.log(TAG, " ${this.key} doAdvance=$advanceCounter, frequency=$frequency, skipCount=$skipCount, result=${lastResult}")

                    // Advance the counter, wrapping around the frequency and never storing 0
                    var nextCount = skipCount + 1
                    // Trace with frequency 3: a stored 1 gives false and stores 2, a 2 gives false
                    // and stores 3, and a 3 gives true and stores 4 mod 3 = 1.
                    if (nextCount > frequency) {
                        nextCount = nextCount.mod(frequency)
                    }
                    if (nextCount == 0) nextCount = 1
                    AdManagerHub.eventListener?.setInt(key, nextCount)
                }
            }

            // Reads the count again without advancing it.
            testMode -> {
                val key = buildKey()
                if (key != null) {
                    val skipCount = AdManagerHub.eventListener?.getInt(key) ?: 1
                    lastResult = skipCount == frequency
                }
            }

            // The count is read only while nothing is cached; after that the cached answer is
            // returned until an advancing or test call refreshes it.
            lastResult == null -> {
                val key = buildKey()
                if (key != null) {
                    val skipCount = AdManagerHub.eventListener?.getInt(key) ?: 1
                    lastResult = skipCount == frequency
                }
            }
        }

        return lastResult ?: false
    }
}
