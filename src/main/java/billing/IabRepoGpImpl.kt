/*
 * Adapts a BillingRepository built on Google Play Billing to the app's IabDelegate. The
 * repository's configuration is answered by the delegate, and its callbacks are converted from
 * Play's BillingResult, ProductDetails and Purchase into the billing package's own types before
 * reaching the delegate. startConnection must run first, because it creates the repository that
 * the purchase, query and disconnect methods use. Conversions copy fields one by one, mapping
 * nested offer and pricing-phase lists element by element.
 */
package billing

import android.app.Activity
import android.content.Context
import billing.ProductDetails as IabProductDetails
import billing.Purchase as Purchase2
import com.android.billingclient.api.BillingResult as GpBillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lib.iab.billingrepo.BillingRepository
import billing.BillingConstants.FlavorProductType

class IabRepoGpImpl(private val delegate: IabDelegate) {

    /**
     * Assigned only in startConnection; the other repository calls throw
     * UninitializedPropertyAccessException before that.
     */
    private lateinit var billingRepository: BillingRepository

    /**
     * productDetail must be a Play ProductDetails, such as the skuDetail that toProductDetails
     * stores as its last argument; any other type throws ClassCastException.
     */
    fun launchPurchaseFlow(activity: Activity, productDetail: Any)  = billingRepository.launchBillingFlow(activity, productDetail as ProductDetails)

    fun disconnect() = billingRepository.endConnection()

    fun queryPurchases(@FlavorProductType productType: String, listener: (Boolean, List<String>) -> Unit) = billingRepository.queryPurchases(productType, listener)

    fun startConnection(context: Context) {
        // The Config reads SKU lists and the public key from the delegate each time the repository
        // asks, and the Listener sends results either straight to the delegate or through the
        // converters below.
        billingRepository = BillingRepository.getInstance(context, object : BillingRepository.Config {
            override fun getSubscriptionSkus(): List<String> = delegate.getSubscriptionSkus()

            override fun getPublicKey(): String = delegate.getPublicKey()

            override fun getNonConsumableSkus(): List<String> = delegate.getNonConsumableSkus()

            override fun getConsumableSkus(): List<String> = delegate.getConsumableSkus()
        }, object : BillingRepository.Listener {
            override fun onConsumeSuccess(skuList: List<String>) = delegate.onConsumeSuccess(skuList)

            override fun onProductDetailsResult(type: String, billingResult: GpBillingResult, skuDetails: List<ProductDetails>?)
                = handleProductsResult(type, billingResult, skuDetails)

            override fun onNonConsumablesOwned(nonConsumables: List<Purchase>) = handleNonConsumables(nonConsumables)

            override fun onConsumeFailed(skuList: List<String>, msg: String) = delegate.onConsumeFailed(skuList, msg)

            override fun onPurchaseSuccess(purchase: Purchase) = delegate.onPurchaseSuccess(toPurchase(purchase))

            override fun onPurchaseError(billingResult: GpBillingResult, purchase: Purchase)
                    = delegate.onPurchaseError(toBillingResult(billingResult), toPurchase(purchase))

            override fun onPurchasePending(purchase: Purchase) = delegate.onPurchasePending(toPurchase(purchase))
        })

        // Called only after the repository and both callback objects exist.
        billingRepository.startConnection()
    }

    fun handleNonConsumables(nonConsumables: List<Purchase>) {
        val n = nonConsumables.map {
            toPurchase(it)
        }

        delegate.onNonConsumablesOwned(n)
    }

    fun handleProductsResult(type: String, billingResult: GpBillingResult, skuDetails: List<ProductDetails>?) {
        // A null list becomes empty, so the delegate always gets a list; for example, null
        // skuDetails with code 0 yields onProductDetailsResult(type, BillingResult(0, msg), []).
        val rs = skuDetails?.map {
            toProductDetails(it)
        } ?: ArrayList()

        delegate.onProductDetailsResult(type, toBillingResult(billingResult), rs)
    }

    /**
     * Response codes pass through unchanged and are read against FlavorResponseCode, for example 7
     * for itemAlreadyOwned.
     */
    private fun toBillingResult(billingResult: GpBillingResult) = BillingResult(billingResult.responseCode, billingResult.debugMessage)

    private fun toOneTimePrice(price: ProductDetails.OneTimePurchaseOfferDetails): IabProductDetails.OneTimePurchaseOfferDetails {
        // priceAmountMicros is in millionths of the currency unit, for example 1990000 for 1.99.
        return IabProductDetails.OneTimePurchaseOfferDetails(price.formattedPrice, price.priceAmountMicros, price.priceCurrencyCode)
    }

    private fun toPricingPhases(pricingPhases: ProductDetails.PricingPhases): IabProductDetails.PricingPhases {
        return IabProductDetails.PricingPhases(pricingPhases.pricingPhaseList.map {
            toPricingPhase(it)
        })
    }

    private fun toPricingPhase(price: ProductDetails.PricingPhase): IabProductDetails.PricingPhase {
        // billingPeriod and recurrenceMode are copied as Play reports them, with no
        // interpretation.
        return IabProductDetails.PricingPhase(price.billingCycleCount, price.billingPeriod, price.formattedPrice, price.priceAmountMicros, price.priceCurrencyCode, price.recurrenceMode)
    }

    private fun toSubscriptionOffer(offer: ProductDetails.SubscriptionOfferDetails): IabProductDetails.SubscriptionOfferDetails {
        return IabProductDetails.SubscriptionOfferDetails(offer.basePlanId, offer.offerId, offer.offerTags, offer.offerToken, toPricingPhases(offer.pricingPhases))
    }

    private fun toProductDetails(skuDetail: ProductDetails): IabProductDetails {
        // A null one-time offer or subscription-offer list stays null rather than becoming empty.
        return IabProductDetails(skuDetail.productId, skuDetail.name, skuDetail.description, skuDetail.productType, skuDetail.title,
            skuDetail.oneTimePurchaseOfferDetails?.let { toOneTimePrice(it) }, skuDetail.subscriptionOfferDetails?.map {
                toSubscriptionOffer(it)
            }, skuDetail
        )
    }

    /**
     * Copies the purchase's product id list, token, renewal flag, state, quantity and order id as
     * reported.
     */
    private fun toPurchase(purchase: Purchase) = Purchase2(purchase.skus, purchase.purchaseToken, purchase.isAutoRenewing, purchase.purchaseState,
        purchase.quantity, purchase.orderId)
}
