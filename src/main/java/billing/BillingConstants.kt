/*
 * Groups billing response codes and product-type strings as companion values inside
 * source-retained annotations, which tag Int and String parameters such as
 * BillingResult.responseCode.
 */
package billing

class BillingConstants {
    @Retention(AnnotationRetention.SOURCE)
    annotation class FlavorResponseCode {
        companion object {
            /**
             * These are var, not const, so they can be reassigned at runtime.
             */
            var ok: Int = 0
            var userCanceled: Int = 1
            var serviceUnavailable: Int = 2
            var billingUnavailable: Int = 3
            var itemUnavailable: Int = 4
            var developerError: Int = 5
            var error: Int = 6
            var itemAlreadyOwned: Int = 7
            var itemNotOwned: Int = 8

            /**
             * Negative codes sit apart from the 0 to 8 range above.
             */
            var serviceDisconnected: Int = -1
            var featureNotSupported : Int =  -2
            var serviceTimeout : Int =  -3
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class FlavorProductType {
        companion object {
            /**
             * Passed as the productType argument of queryPurchases.
             */
            var inApp: String = "inapp"
            var subs: String = "subs"
        }
    }
}
