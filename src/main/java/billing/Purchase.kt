/*
 * Holds one purchase record as plain data, with purchaseState compared against the integer values
 * in PurchaseState.
 */
package billing

data class Purchase(
    val skus: List<String>,
    val purchaseToken: String,
    val isAutoRenewing: Boolean,
    val purchaseState: Int,
    val quantity: Int,
    val orderId: String?,
) {
    /**
     * With SOURCE retention the annotation is dropped at compile time, and only the companion's
     * values exist at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class PurchaseState {
        companion object PurchaseStateValues {
            var unspecified = 0
            var purchased = 1
            var pending = 2
        }
    }
}
