/*
 * Constant names under which values are passed as intent extras.
 */
package app.intent

class IntentExtras {
    companion object {
        const val LARGE_CACHE_KEY = "com.palgames.android.app.IntentExtra.LARGE_CACHE_KEY"
        const val FROM_SOURCE = "com.palgames.android.app.IntentExtra.FROM_SOURCE"
    }
}
