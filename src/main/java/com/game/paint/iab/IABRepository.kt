/*
 * Wraps a billing client as its delegate and turns its results into cached prices, revenue reports
 * and per-SKU purchase callbacks. After connect(), product details arrive in
 * onProductDetailsResult. They are posted into the in-app and subscription LiveData maps and also
 * saved as JSON price lists in shared preferences, so prices still resolve when no live details
 * are loaded. launchPurchaseFlow looks up details for a SKU and stores the caller's callback.
 * onPurchaseSuccess then routes consumables to onConsumed and everything else to onAcknowledged.
 * Those methods report revenue, grant the item and remove and fire the stored callback. A single
 * instance is shared through getInstance.
 */
package com.game.paint.iab

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import billing.BillingConstants.FlavorProductType
import billing.BillingConstants.FlavorResponseCode
import billing.BillingResult
import billing.IabDelegate
import billing.IabRepoGpImpl
import billing.ProductDetails
import billing.Purchase
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.tracking.EventReporter
import com.game.paint.tracking.ReportHelper
import com.game.paint.utils.AppLog
import com.game.paint.utils.SharedPrefsStore
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Private constructor so instances come only from getInstance; the billing client calls back into
 * this class through IabDelegate.
 */
class IABRepository private constructor(private val context: Context) : IabDelegate {

    // 获取实时的价格信息
    fun getPriceAmount(sku: String): Double {
        // Resolves the price in this order: live in-app details, then the first pricing phase of
        // the first subscription offer, then the cached preference lists, then 0.0. Micros are
        // divided by one million, so 2_990_000 becomes 2.99. Callers treat a result that is not
        // above zero as unknown and skip revenue reporting.
        return inAppDetails.value?.get(sku)?.oneTimePurchaseOfferDetails?.priceAmountMicros?.let {
            it / 1_000_000.0
        } ?: subsDetails.value?.get(sku)?.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceAmountMicros?.let {
            it / 1_000_000.0
        } ?: getCachedPrice(sku) ?: 0.0
    }

    /**
     * Null when neither cached list has an entry for the SKU.
     */
    fun getCachedPrice(sku: String): Double? {
        return findCachedPriceInfo(sku)?.price
    }

    /**
     * Searches the subscription list before the in-app list. Each read sits in its own try, so a
     * missing or unparsable entry throws, is swallowed and counts as no match.
     */
    fun findCachedPriceInfo(sku: String): PriceInfo? {
        try {
            val subsPriceInfoJson = SharedPrefsStore.getString("PalGames_prefIabSubsPriceInfo")
            val subsPriceInfoList = Gson().fromJson(subsPriceInfoJson, PriceInfoList::class.java)
            subsPriceInfoList.priceInfoList.find { it.sku == sku }?.let {
                return it
            }
        } catch (_: Exception) {
        }

        try {
            val inAppPriceInfoJson = SharedPrefsStore.getString("PalGames_prefIabInAppPriceInfo")
            val inAppPriceInfoList = Gson().fromJson(inAppPriceInfoJson, PriceInfoList::class.java)
            inAppPriceInfoList.priceInfoList.find { it.sku == sku }?.let {
                return it
            }
        } catch (_: Exception) {
        }
        return null
    }

    // get LiveData
    private val inAppDetails = MutableLiveData<HashMap<String, ProductDetails>>()
    /**
     * Read-only view. Each map is replaced whole through postValue, so value may still hold the
     * old map until the main thread applies the update.
     */
    val inAppDetailsLiveData: LiveData<HashMap<String, ProductDetails>> get() = inAppDetails
    private val subsDetails = MutableLiveData<HashMap<String, ProductDetails>>()
    val subsDetailsLiveData: LiveData<HashMap<String, ProductDetails>> get() = subsDetails

    // 获取实时的价格所在的货币
    fun getPriceCurrency(sku: String): String {
        // Uses the same fallback order as getPriceAmount and ends at "USD" when nothing is known.
        return inAppDetails.value?.get(sku)?.oneTimePurchaseOfferDetails?.priceCurrencyCode
            ?: subsDetails.value?.get(sku)?.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceCurrencyCode
            ?: getCurrencyCode(sku)
            ?: "USD"
    }

    fun getCurrencyCode(sku: String): String? {
        return findCachedPriceInfo(sku)?.currencyCode
    }

    /**
     * Receives the consumed Purchase from onConsumed once for each of its SKUs.
     */
    val purchaseEvents = SingleLiveEvent<Purchase>()

    /**
     * Runs only when firstTime is false. If the stored non-consumable flag is false, it clears the
     * separate unlimited-props flag; when the flag is true, nothing is written.
     */
    fun updateUnlimitedProps(firstTime: Boolean) {
        if (!firstTime) {
            // 根据上一次的非消耗品，决定 Unlimited Props
            if (SharedPrefsStore.getBoolean("PalGames_prefInAppUnlimitedPropsCount", false)) {
                // 购买了 无尽道具
                // 开放
            } else {
                // 没有这个权限
                SharedPrefsStore.putBoolean("PalGames_prefIsUnlimitedPropsCount", false)
            }
        }
    }

    // 记录购买回调
    private val callbacks = HashMap<String, PurchaseCallback?>()

    /**
     * Built with this repository as its delegate; connect() starts its connection.
     */
    private val billingClient = IabRepoGpImpl(this)
    /**
     * These SKU lists are handed to the client; getConsumableSkus also decides the routing in
     * onPurchaseSuccess.
     */
    override fun getNonConsumableSkus(): List<String> {
        return IabHelper.inAppSkus
    }

    override fun getSubscriptionSkus(): List<String> {
        return IabHelper.subscriptionSkus
    }

    override fun getConsumableSkus(): List<String> {
        return IabHelper.consumableSkus
    }

    override fun getPublicKey(): String {
        return EMPTY
    }

    override fun onProductDetailsResult(
        productType: String,
        billingResult: BillingResult,
        detailList: List<ProductDetails>?
    ) {
        // Only an ok response changes state. A null or empty list returns early, which leaves the
        // previously posted maps and cached prices in place. With duplicate product ids, the later
        // one wins in the map, but both go into the saved list, where find returns the first.
        if (billingResult.responseCode == FlavorResponseCode.ok) {
            val detailListNotNull = detailList ?: emptyList()
            if (detailListNotNull.isEmpty()) return
            val detailHash = HashMap<String, ProductDetails>()
            val priceInfoList = PriceInfoList()
            detailListNotNull.forEach {
                detailHash[it.productId] = it

                // 存储价格信息到本地 Sp
                val priceAmount = (it.priceAmountMicros ?: 0L) / 1_000_000.0
                val priceCurrency = it.priceCurrencyCode
                priceInfoList.priceInfoList.add(PriceInfo(it.productId, priceAmount, priceCurrency))
            }

            // 分别处理
            if (productType == FlavorProductType.inApp) {
                inAppDetails.postValue(detailHash)

                // 保存价格信息
                SharedPrefsStore.putString(
                    "PalGames_prefIabInAppPriceInfo",
                    Gson().toJson(priceInfoList)
                )
            } else {
                subsDetails.postValue(detailHash)

                // 保存价格信息
                SharedPrefsStore.putString(
                    "PalGames_prefIabSubsPriceInfo",
                    Gson().toJson(priceInfoList)
                )
            }
        } else {
            // On failure it only logs and sends an event with the code under "c" and the message
            // under "m".
            AppLog.error(TAG, billingResult.debugMessage)

            // 上报
            EventReporter.sendEvent("iab_gp_on_sku_err", Bundle().apply {
                putInt("c", billingResult.responseCode)
                putString("m", billingResult.debugMessage)
            })
        }
    }

    /**
     * On ok, it grants the item first and then reports and fires callbacks for each SKU; on any
     * other code, it only fails the callbacks.
     */
    fun onAcknowledged(billingResult: BillingResult, nonConsumable: Purchase) {
        if (billingResult.responseCode == FlavorResponseCode.ok) {
            // 发放道具
            AppLog.debug(
                TAG,
                "Acknowledge non-consumable purchases async success: $nonConsumable ${billingResult.debugMessage}"
            )
            // 发放非消耗品道具
            disburseNonConsumableEntitlement(nonConsumable)

            nonConsumable.skus.forEach { productId ->
                val hasFreeTrial = subsDetails.value?.get(productId)?.subscriptionOfferDetails?.any {
                    it.offerId?.contains("trial") ?: false
                } ?: false
                // The quantity multiplier is 1 unless quantity exceeds 1: price 4.99 with quantity
                // 3 gives 14.97, while quantity 0 still gives 4.99.
                val productPrice = getPriceAmount(productId) * if (nonConsumable.quantity > 1) nonConsumable.quantity else 1
                if (productPrice > 0) {
                    if (hasFreeTrial) {
                        // Revenue is not reported for a trial. The token is stored instead, so a
                        // later disburseNonConsumableEntitlement call with the same token can
                        // report once no trial offer is detected.
                        SharedPrefsStore.putString("PalGames_prefPendingReportPurchaseToken", nonConsumable.purchaseToken)
                        EventReporter.sendEvent("ReportPurchase_onCreate", Bundle().apply {
                            putString("info", "NonConsumable, hasFreeTrial")
                        })
                    } else {
                        val priceCurrency = getPriceCurrency(productId)
                        ReportHelper.reportRevenue(
                            ReportHelper.ReportContent.TokenIab,
                            productPrice,
                            priceCurrency,
                            nonConsumable.orderId
                        )
                        ReportHelper.reportRevenue(
                            ReportHelper.ReportContent.TokenIab2,
                            productPrice,
                            priceCurrency,
                            nonConsumable.orderId
                        )
                        EventReporter.sendEvent("ReportPurchase_onCreate", Bundle().apply {
                            putString("info", "NonConsumable, $productPrice $priceCurrency")
                        })
                    }
                }
                // Removing the callback before calling it means it fires at most once. It fires
                // even when the price was zero and nothing was reported.
                callbacks.remove(productId)?.onSuccess(productId)
            }
        } else {
            AppLog.debug(
                TAG,
                "Acknowledge non-consumable purchases async fail: $nonConsumable ${billingResult.debugMessage}"
            )
            // Every SKU in the purchase gets onFailed with the debug message.
            nonConsumable.skus.forEach { productId ->
                callbacks.remove(productId)?.onFailed(productId, billingResult.debugMessage)
            }
        }
    }

    /**
     * 发放非消耗品道具
     */
    fun disburseNonConsumableEntitlement(purchase: Purchase) {
        // 处理上报
        val pendingReportPurchaseToken = SharedPrefsStore.getString("PalGames_prefPendingReportPurchaseToken")
        // Pending revenue is reported only when this purchase carries the token saved earlier for
        // a trial.
        if (purchase.purchaseToken == pendingReportPurchaseToken) {
            // 没有定价统统不上报
            purchase.skus.forEach {
                // check free trial, 带有 free trial 的试用订单不上报
                val hasFreeTrial = subsDetails.value?.get(it)?.subscriptionOfferDetails?.any {
                    it.offerId?.contains("trial") ?: false
                } ?: false
                val productPrice = getPriceAmount(it) * if (purchase.quantity > 1) purchase.quantity else 1
                // A SKU with no known price or with a trial offer leaves the pending token stored
                // for a later attempt.
                if (productPrice > 0 && !hasFreeTrial) {
                    val priceCurrency = getPriceCurrency(it)

                    // The token is cleared inside the loop, but the match was checked before the
                    // loop, so the remaining qualifying SKUs still report.
                    SharedPrefsStore.remove("PalGames_prefPendingReportPurchaseToken")

                    ReportHelper.reportRevenue(
                        ReportHelper.ReportContent.TokenIab,
                        productPrice,
                        priceCurrency,
                        purchase.orderId
                    )
                    ReportHelper.reportRevenue(
                        ReportHelper.ReportContent.TokenIab2,
                        productPrice,
                        priceCurrency,
                        purchase.orderId
                    )
                    EventReporter.sendEvent("ReportPurchase_onCreate", Bundle().apply {
                        putString("info", "NonConsumable after hasFreeTrial, $productPrice $priceCurrency")
                    })
                }
            }
        }

        // This runs on its own scope, not tied to any lifecycle. A failure in consumePurchase
        // does not reach the caller.
        CoroutineScope(SupervisorJob()).launch(Dispatchers.Default) {
            // Called for every purchase passed in, whether or not any revenue was reported above.
            PaintingTaskHelper.consumePurchase(purchase)
        }
    }

    fun onConsumed(consumable: Purchase) {
        consumable.skus.forEach { productId ->
            val productPrice = getPriceAmount(productId) * consumable.quantity
            if (productPrice > 0) {
                val priceCurrency = getPriceCurrency(productId)
                ReportHelper.reportRevenue(
                    ReportHelper.ReportContent.TokenIab,
                    productPrice,
                    priceCurrency,
                    consumable.orderId
                )
                ReportHelper.reportRevenue(
                    ReportHelper.ReportContent.TokenIab2,
                    productPrice,
                    priceCurrency,
                    consumable.orderId
                )
                EventReporter.sendEvent("ReportPurchase_onCreate", Bundle().apply {
                    putString("info", "Consumable, $productPrice $priceCurrency")
                })
            }
            // 发放道具
            purchaseEvents.postValue(consumable)
            AppLog.debug(
                TAG,
                "Consume purchases async response ok, sku: $productId, token: ${consumable.purchaseToken}, quantity: ${consumable.quantity}"
            )
            // The callback is fired whether or not a price was known.
            callbacks.remove(productId)?.onSuccess(productId)
        }
    }

    /**
     * Owned non-consumables trigger no action here.
     */
    override fun onNonConsumablesOwned(nonConsumables: List<Purchase>) {
    }

    /**
     * A purchase containing any consumable SKU is consumed. Any other purchase is handled as a
     * non-consumable, with a synthesized ok result and an empty message.
     */
    override fun onPurchaseSuccess(purchase: Purchase) = if (purchase.skus.any { it in getConsumableSkus() }) onConsumed(purchase)
        else onAcknowledged(BillingResult(FlavorResponseCode.ok, EMPTY), purchase)

    /**
     * The client's result is passed through unchanged, so a non-ok code fails the callback for
     * each SKU.
     */
    override fun onPurchaseError(billingResult: BillingResult, purchase: Purchase) = onAcknowledged(billingResult, purchase)

    /**
     * Pending purchases trigger no action here.
     */
    override fun onPurchasePending(purchase: Purchase) {
    }

    /**
     * Must be called before details or purchases can arrive through the delegate methods.
     */
    fun connect() {
        billingClient.startConnection(context)
    }

    /**
     * The implementation is held until its SKU completes or fails, then removed.
     */
    interface PurchaseCallback {
        fun onSuccess(sku: String)
        fun onFailed(sku: String, reason: String)
    }

    fun launchPurchaseFlow(
        activity: Activity,
        sku: String,
        productType: String,
        callback: PurchaseCallback? = null
    ) {
        // An unknown product type, or details that have not loaded yet, yields null.
        val element = when (productType) {
            FlavorProductType.inApp -> {
                inAppDetails.value?.get(sku)
            }

            FlavorProductType.subs -> {
                subsDetails.value?.get(sku)
            }

            else -> {
                null
            }
        }
        // Without loaded details, the callback fails at once with "No skuDetail." and nothing is
        // stored.
        val param = element?.additional
        if (param != null) {
            // 保存回调
            if (callback != null) {
                // Keyed by productId. A second launch for the same SKU replaces the earlier
                // callback, which then never fires.
                callbacks[element.productId] = callback
            }
            // 调用购买
            billingClient.launchPurchaseFlow(activity, param)
        } else {
            callback?.onFailed(sku, "No skuDetail.")
        }
    }

    /**
     * Fires and removes any stored callback for each SKU; SKUs without one are ignored.
     */
    override fun onConsumeSuccess(skuList: List<String>) {
        // 回调
        skuList.forEach { sku ->
            callbacks.remove(sku)?.onSuccess(sku)
        }
    }

    /**
     * Same removal as onConsumeSuccess, but passes the error message to onFailed.
     */
    override fun onConsumeFailed(skuList: List<String>, errorMessage: String) {
        skuList.forEach { sku ->
            callbacks.remove(sku)?.onFailed(sku, errorMessage)
        }
    }

    /**
     * Forwards to the billing client, which calls the listener with a flag and a list of strings.
     */
    fun queryPurchases(
        productType: String,
        listener: (Boolean, List<String>) -> Unit
    ) {
        billingClient.queryPurchases(productType, listener)
    }

    companion object {
        const val TAG = "IABRepository"
        const val EMPTY = ""

        @Volatile
        private var instance: IABRepository? = null

        fun getInstance(context: Context): IABRepository {
            return instance ?: synchronized(this) {
                instance ?: IABRepository(context).also { instance = it }
            }
        }
    }
}
