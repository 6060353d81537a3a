// Stand-in for com.lib.iab.billingrepo.BillingRepository, the maker's wrapper around Play Billing
// that billing.IabRepoGpImpl calls and that no registry here serves. It answers unpaid: product
// queries answer OK with no products, nothing is owned, and a purchase flow ends cancelled by the
// user without a purchase.
package com.lib.iab.billingrepo

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

class BillingRepository private constructor(private val listener: Listener) {

    interface Config {
        fun getSubscriptionSkus(): List<String>
        fun getPublicKey(): String
        fun getNonConsumableSkus(): List<String>
        fun getConsumableSkus(): List<String>
    }

    interface Listener {
        fun onConsumeSuccess(skuList: List<String>)
        fun onProductDetailsResult(type: String, billingResult: BillingResult, skuDetails: List<ProductDetails>?)
        fun onNonConsumablesOwned(nonConsumables: List<Purchase>)
        fun onConsumeFailed(skuList: List<String>, msg: String)
        fun onPurchaseSuccess(purchase: Purchase)
        fun onPurchaseError(billingResult: BillingResult, purchase: Purchase)
        fun onPurchasePending(purchase: Purchase)
    }

    fun startConnection() {
        listener.onProductDetailsResult(ProductType.INAPP, result(BillingResponseCode.OK), emptyList())
        listener.onProductDetailsResult(ProductType.SUBS, result(BillingResponseCode.OK), emptyList())
        listener.onNonConsumablesOwned(emptyList())
    }

    fun endConnection() {}

    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails): BillingResult =
        result(BillingResponseCode.USER_CANCELED)

    fun queryPurchases(productType: String, listener: (Boolean, List<String>) -> Unit) = listener(true, emptyList())

    private fun result(responseCode: Int): BillingResult = BillingResult.newBuilder().setResponseCode(responseCode).build()

    companion object {
        fun getInstance(context: Context, config: Config, listener: Listener) = BillingRepository(listener)
    }
}
