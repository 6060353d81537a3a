package billing

import billing.BillingConstants.FlavorResponseCode

/**
 * responseCode should be a FlavorResponseCode value, but the annotation does not enforce it.
 */
data class BillingResult(@FlavorResponseCode
                    val responseCode: Int,
    /**
     * Debug message reported by the billing library for this result.
     */
    val debugMessage: String)
