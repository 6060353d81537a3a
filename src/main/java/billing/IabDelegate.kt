package billing

/**
 * What IabRepoGpImpl asks for (SKU lists, licence key) and reports to (product details, purchases).
 */
interface IabDelegate {
    fun getSubscriptionSkus(): List<String>
    fun getPublicKey(): String
    fun getNonConsumableSkus(): List<String>
    fun getConsumableSkus(): List<String>
    fun onConsumeSuccess(skuList: List<String>)
    fun onProductDetailsResult(productType: String, billingResult: BillingResult, detailList: List<ProductDetails>?)
    fun onNonConsumablesOwned(nonConsumables: List<Purchase>)
    fun onConsumeFailed(skuList: List<String>, errorMessage: String)
    fun onPurchaseSuccess(purchase: Purchase)
    fun onPurchaseError(billingResult: BillingResult, purchase: Purchase)
    fun onPurchasePending(purchase: Purchase)
}
