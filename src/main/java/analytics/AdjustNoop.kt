package analytics

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

object AdjustNoop {
    /**
     * Logs once, when the object is first accessed.
     */
    init {
        Log.i("AdjustUtils", "adjust_sdk_noop included")
    }

    /**
     * The callbacks are never invoked, so attribution and deep-link handlers never run here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun initialize(
        appContext: Context,
        adjustAppToken: String,
        isProduction: Boolean,
        attributeCb: (String, String) -> Unit,
        deeplinkCb: (Uri) -> Unit
    ) {
        // No-op in Adjust-free variant.
    }

    fun onResume() {
        // No-op in Adjust-free variant.
    }

    @Suppress("UNUSED_PARAMETER")
    fun onNewIntent(context: Context?, intent: Intent?) {
        // No-op in Adjust-free variant.
    }

    fun onPause() {
        // No-op in Adjust-free variant.
    }
}
