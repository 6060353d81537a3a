package attribution

/**
 * Ad revenue for the attribution tracker. Like AnalyticsTracker and AdjustNoop, this build has no
 * attribution SDK, so both methods ignore their arguments.
 */
object AdRevenueTracker {
    @Suppress("UNUSED_PARAMETER")
    fun trackAdRevenue(revenue: Double, currency: String) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun trackMaxAdRevenue(revenue: Double, currency: String, networkName: String?, adUnitId: String?, placement: String?) {
    }
}
