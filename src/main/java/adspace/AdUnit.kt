/*
 * Base for one ad placement that reports its lifecycle to AdManagerHub.eventListener and can retry
 * after a failed load. Subclasses supply display, and the state hooks pass the adId and a State to
 * the listener when one is set. retryCount is shared state: onLoadFailed raises it and starts a
 * RetryTimer, while a successful load, show or close sets it back to zero. Equality and hashing
 * depend only on adId, autoShow and retryOnFail.
 */
package adspace

import android.content.Context
import android.os.CountDownTimer
import com.library.ad_system.State
import com.lib.ad.controllers.MADAdController.AdCallback
import java.util.concurrent.TimeUnit
import kotlin.math.pow

abstract class AdUnit(
    val adId: String,
    val autoShow: Boolean,
    val retryOnFail: Boolean,
) : AdController {

    /**
     * Counts failures in a row since the last load, show or close; it is stored as a Double and
     * passed straight to pow.
     */
    var retryCount: Double = 0.0

    abstract fun display(context: Context)

    override fun prepare(context: Context) {
        super.prepare(context)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdUnit) return false

        if (adId != other.adId) return false
        if (autoShow != other.autoShow) return false
        return retryOnFail == other.retryOnFail
    }

    fun showIfAutoShow(context: Context) {
        if (autoShow) display(context)
    }

    fun onClosed(context: Context) {
        retryCount = 0.0
        AdManagerHub.eventListener
            ?.onAdStateChanged(adId, State.Close, "")
    }

    fun onLoadFailed(context: Context, message: String?, callback: AdCallback?) {
        if (retryOnFail) {
            // Exponential backoff: retry after 2^retryCount seconds
            retryCount += 1.0
            val exponent = retryCount
            // Trace: the first failure gives 2^1 = 2 s, so 2000 ms, and a third failure in a row
            // gives 8000 ms.
            val toMillis = TimeUnit.SECONDS.toMillis(2.0.pow(exponent).toLong())
            RetryTimer(toMillis, this, context).start()
        } else {
            // With retry on, the caller's callback gets no failure call here.
            callback?.onFailed(message)
        }

        // Failed is reported in both branches, with an empty message when none was given.
        AdManagerHub.eventListener
            ?.onAdStateChanged(adId, State.Failed, message ?: "")
    }

    override fun hashCode(): Int {
        var result = adId.hashCode()
        result = 31 * result + autoShow.hashCode()
        result = 31 * result + retryOnFail.hashCode()
        return result
    }

    fun onLoaded() {
        retryCount = 0.0
        AdManagerHub.eventListener
            ?.onAdStateChanged(adId, State.Loaded, "")
    }

    fun onLoading() {
        AdManagerHub.eventListener
            ?.onAdStateChanged(adId, State.Loading)
    }

    fun onShown() {
        retryCount = 0.0
        AdManagerHub.eventListener
            ?.onAdStateChanged(adId, State.Shown, "")
    }

    override fun toString(): String {
        return "AdUnit(adId = $adId)"
    }

    class RetryTimer(
        millis: Long,
        private val adUnit: AdUnit,
        private val context: Context,
    ) : CountDownTimer(millis, millis) {

        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            try {
                // After the delay the unit is displayed rather than loaded again; an
                // IllegalArgumentException is sent to logException.
                this.adUnit.display(this.context)
            } catch (e: IllegalArgumentException) {
                AdManagerHub.eventListener?.logException(e)
            }
        }
    }
}
