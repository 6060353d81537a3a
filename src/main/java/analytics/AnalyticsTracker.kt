/*
 * Exposes consent, event and revenue tracking calls whose bodies are all empty, so every argument
 * passed in is accepted and discarded without side effects.
 */
package analytics

import android.os.Bundle

object AnalyticsTracker {
    @Suppress("UNUSED_PARAMETER")
    fun setConsent(analyticsStorage: Boolean, adsStorage: Boolean, limitAdTracking: Boolean) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun trackEventWithExtras(token: String, bundle: Bundle) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun trackRevenueWithExtras(token: String, amount: Double, currency: String, bundle: Bundle) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun trackEvent(token: String) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun trackRevenue(token: String, amount: Double, currency: String, transactionId: String?) {
    }
}
