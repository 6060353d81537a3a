/*
 * Models a purchasable product as plain data, with one-time offer details and subscription offers
 * whose pricing phases hold per-period prices. Three computed properties reduce this to one price
 * string, micros amount and currency code by branching on productType. In-app products read the
 * one-time offer, subscriptions read the highest-priced phase of the first offer, and any other
 * type yields null.
 */
package billing

data class ProductDetails(
    val productId: String,
    val name: String,
    val description: String,
    val productType: String,
    val title: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
    val additional: Any? = null,
) {
    /**
     * Read only when productType equals the in-app constant; if it is null, all three derived
     * price properties return null.
     */
    data class OneTimePurchaseOfferDetails(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
    )

    data class SubscriptionOfferDetails(
        val basePlanId: String,
        val offerId: String?,
        val offerTags: List<String>,
        val offerToken: String,
        val pricingPhases: PricingPhases,
    )

    data class PricingPhases(
        val pricingPhaseList: List<PricingPhase>,
    )

    /**
     * priceAmountMicros is the key for choosing the subscription phase; for example, phases of 0
     * and 4990000 micros select the 4990000 phase, and on ties maxByOrNull keeps the earlier
     * phase.
     */
    data class PricingPhase(
        val billingCycleCount: Int,
        val billingPeriod: String,
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val recurrenceMode: Int,
    )

    // For subscriptions the most expensive phase of the first offer is used
    val price
        get():String? {
            var p:String? = null
            if(productType == BillingConstants.FlavorProductType.inApp){
                p = oneTimePurchaseOfferDetails?.formattedPrice
            }else if(productType == BillingConstants.FlavorProductType.subs){
                // A null or empty offer list, or an empty phase list, makes the whole chain yield
                // null.
                p = subscriptionOfferDetails
                    ?.firstOrNull()
                    ?.pricingPhases
                    ?.pricingPhaseList
                    ?.maxByOrNull { phase1 -> phase1.priceAmountMicros }
                    ?.formattedPrice
            }

            return p
        }

    val priceAmountMicros
        get():Long? {
            var p:Long? = null
            if(productType == BillingConstants.FlavorProductType.inApp){
                p = oneTimePurchaseOfferDetails?.priceAmountMicros
            }else if(productType == BillingConstants.FlavorProductType.subs){
                // Uses the same phase selection as price, so all three properties describe one
                // phase.
                p = subscriptionOfferDetails
                    ?.firstOrNull()
                    ?.pricingPhases
                    ?.pricingPhaseList
                    ?.maxByOrNull { phase1 -> phase1.priceAmountMicros }
                    ?.priceAmountMicros
            }

            return p
        }

    val priceCurrencyCode
        get():String? {
            var p:String? = null
            if(productType == BillingConstants.FlavorProductType.inApp){
                p = oneTimePurchaseOfferDetails?.priceCurrencyCode
            }else if(productType == BillingConstants.FlavorProductType.subs){
                p = subscriptionOfferDetails
                    ?.firstOrNull()
                    ?.pricingPhases
                    ?.pricingPhaseList
                    ?.maxByOrNull { phase1 -> phase1.priceAmountMicros }
                    ?.priceCurrencyCode
            }

            return p
        }
}
