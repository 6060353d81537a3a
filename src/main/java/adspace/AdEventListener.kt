package adspace

import com.library.ad_system.State

/**
 * What the app hands to AdManagerHub: state changes of spaces and units, the stored show-frequency
 * counts, and exceptions.
 */
interface AdEventListener {
    fun onSpaceStateChanged(space: String, state: State, message: String? = null)

    fun onAdStateChanged(adId: String, state: State, message: String? = null)

    fun setInt(key: String, value: Int)

    fun getInt(key: String): Int

    fun logException(throwable: Throwable)
}
