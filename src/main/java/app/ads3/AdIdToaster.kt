/*
 * Shows short debug toasts for ad loading, load failure and show events, and also logs each one
 * under TAG. Every public log method goes through postToast, which posts the toast to the
 * main-thread handler after a delay from nextDelay. That delay keeps toasts queued in a burst from
 * overlapping.
 */
package app.ads3

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import ads.AdManager
import core.AppContext
import com.game.paint.utils.ToastUtils

object AdIdToaster {
    private const val TAG = "AdIdToaster"
    private val handler = Handler(Looper.getMainLooper())
    private var lastShownTime: Long = 0

    @JvmStatic
    fun logLoading(adId: String) {
        postToast("Loading $adId")
    }

    @JvmStatic
    fun logAdFailedToLoad(adId: String) {
        postToast("onAdFailedToLoad $adId")
    }

    @JvmStatic
    fun logAdLoadError(adId: String) {
        postToast("onAdFailedToLoad $adId")
    }

    @JvmStatic
    fun logShow(adId: String) {
        postToast("Show $adId")
    }

    private fun showToast(text: String) {
        // Falls back to AppContext when AdManager has no context; if both are null, the toast and
        // the log line are both skipped.
        val context = AdManager.getAppContext() ?: AppContext.get()
        if (context != null) {
            ToastUtils.makeText(context, text, Toast.LENGTH_SHORT).show()
            Log.d(TAG, text)
        }
    }

    // Keeps consecutive toasts at least two seconds apart.
    fun nextDelay(): Long {
        return if (lastShownTime == 0L) {
            lastShownTime = System.currentTimeMillis()
            0L
        } else {
            val now = System.currentTimeMillis()
            // lastShownTime records the scheduled display time. Example: a call 500 ms after the
            // previous toast's display waits 1500 ms.
            val delay = now - lastShownTime
            lastShownTime = now + maxOf(0L, 2000 - delay)
            if (delay < 2000) {
                2000 - delay
            } else {
                0
            }
        }
    }

    fun postToast(text: String) {
        // Each toast is posted at once with its own delay, so three immediate calls are queued at
        // 0, 2000 and 4000 ms.
        handler.postDelayed({ showToast(text) }, nextDelay())
    }
}
