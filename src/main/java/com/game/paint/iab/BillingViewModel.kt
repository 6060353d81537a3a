/*
 * Exposes billing state and product prices to the UI on top of IABRepository and
 * PaintingTaskHelper. Construction connects the repository and captures its product-detail
 * LiveData along with several state LiveData from PaintingTaskHelper. The is* getters read the
 * current values of those LiveData. launchPurchase forwards the repository callback to an optional
 * listener and reports events. The price getters look up the subscription details map, read the
 * first offer's first pricing phase and convert its micros through formatPrice.
 */
package com.game.paint.iab

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import billing.ProductDetails
import billing.Purchase
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.AppLog
import com.game.paint.utils.SharedPrefsStore
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class BillingViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private const val TAG = "BillingViewModel"
    }

    private val repository: IABRepository = IABRepository.getInstance(getApplication<Application>().applicationContext)

    val purchaseState: LiveData<Purchase?>
    val productDetailsMap: LiveData<HashMap<String, ProductDetails>>
    val subscriptionDetailsMap: LiveData<HashMap<String, ProductDetails>>
    val premiumLiveData: LiveData<Boolean>
    val trialActiveLiveData: LiveData<Boolean>
    val purchasedLiveData :LiveData<Boolean>
    val restoredLiveData : LiveData<Boolean>
    val isLoggedIn : LiveData<Boolean>
    val isEventsUnlocked: LiveData<Boolean>
    init {
        // connect() runs before any LiveData is read from the repository, and each field is a val,
        // so it is assigned once here and never replaced.
        repository.connect()
        purchaseState = PaintingTaskHelper.getPurchaseLive()
        productDetailsMap = repository.inAppDetailsLiveData
        subscriptionDetailsMap = repository.subsDetailsLiveData
        premiumLiveData = PaintingTaskHelper.getPremiumFlag()
        trialActiveLiveData = PaintingTaskHelper.getUnlockedFlag()
        purchasedLiveData = PaintingTaskHelper.getAdEnabled()
        restoredLiveData = PaintingTaskHelper.getSyncing()
        isLoggedIn = PaintingTaskHelper.getRestoring()
        isEventsUnlocked = PaintingTaskHelper.getConsuming()
    }

    /**
     * Bind SingleLiveEvent from repository to get purchase result event.
     */
    fun getPurchaseEvents(): SingleLiveEvent<Purchase> {
        return repository.purchaseEvents
    }

    /**
     * Launches the purchase flow for the given product.
     */
    fun launchPurchase(
        activity: Activity,
        sku: String,
        type: String,
        eventName : String? = null,
        extrasData: Bundle? = null,
        listener: ((isSuccess: Boolean) -> Unit)? = null
    ) {
        // onSuccess reports eventName only when one was given, then passes true to the listener.
        // onFailed logs and sends an IabFailed_onCreate event whose reason joins the sku and the
        // message, then passes false. With no listener, the result is only logged and reported.
        repository.launchPurchaseFlow(activity, sku, type, object : IABRepository.PurchaseCallback {
            override fun onSuccess(sku: String) {
                AppLog.debug(TAG, "Billing purchase success, update coin amount.")
                if (eventName != null) {
                    EventReporter.logEvent(eventName)
                }
                listener?.invoke(true)
            }

            override fun onFailed(sku: String, msg: String) {
                AppLog.error(TAG, "Billing purchase fail: $msg")
                val params = Bundle().apply {
                    putString("reason", "sku:$sku, mes:$msg")
                }
                EventReporter.sendEvent("IabFailed_onCreate", params)
                listener?.invoke(false)
            }
        })
    }

    /**
     * Get the price for a given product id.
     * @param sku product id to find price.
     */
    fun getPrice(sku: String): String {
        // Returns an empty string when the details are not loaded yet or the sku is unknown. A
        // missing offer or phase falls back to 0 micros.
        return subscriptionDetailsMap.value?.get(sku)?.let {
            // price in micros of the first pricing phase of the first subscription offer
            formatPrice(
                it.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceAmountMicros ?: 0
            )
        } ?: ""
    }

    /**
     * Get the price per month for a given product id.
     * @param sku product id to find price.
     */
    fun getPricePerMonth(sku: String): String {
        return subscriptionDetailsMap.value?.get(sku)?.let {
            val offerDetail: ProductDetails.SubscriptionOfferDetails? =
                it.subscriptionOfferDetails?.getOrNull(0)
            val pricingPhase: ProductDetails.PricingPhase? =
                offerDetail?.pricingPhases?.pricingPhaseList?.getOrNull(0)
            val billingPeriod = pricingPhase?.billingPeriod
            var months = 0
            // For a period string such as P1Y, stripping the non-digits leaves 1, and the y check
            // gives 12 months; P3M gives 3. A string containing neither y nor m leaves months at
            // 0.
            billingPeriod?.let { period ->
                val durationStr = period.replace("\\D+".toRegex(), "")
                if (period.lowercase(Locale.US).contains("y")) {
                    months = durationStr.toInt() * 12
                } else if (period.lowercase(Locale.US).contains("m")) {
                    months = durationStr.toInt()
                }
            }
            // Without a month count the result is the literal "0", the same as for an unknown sku.
            // Example: 59_990_000 micros over 12 months gives 4.99916..., which formatPrice rounds
            // up to 5.00.
            if (months > 0) {
                formatPrice(
                    it.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceAmountMicros ?: 0,
                    months
                )
            } else {
                "0"
            }
        } ?: "0"
    }

    /**
     * Get the currency symbol for a given product id.
     * @param sku product id to find currency.
     */
    fun getCurrencySymbol(sku: String): String {
        return subscriptionDetailsMap.value?.get(sku)?.let {
            // one-time offer currency first, then the first subscription pricing phase
            var currencyCode = it.oneTimePurchaseOfferDetails?.priceCurrencyCode
            if (currencyCode == null) {
                currencyCode = it.subscriptionOfferDetails?.getOrNull(0)
                    ?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceCurrencyCode
            }
            // Currency.getSymbol uses the default display locale, so the same code can render
            // differently, for example USD as $ in one locale and US$ in another.
            val currency: Currency = Currency.getInstance(currencyCode)
            currency.symbol
        } ?: ""
    }

    /**
     * These four getters return the current LiveData value, or false when nothing has been set
     * yet.
     */
    fun isPurchased(): Boolean {
        return purchasedLiveData.value ?: false
    }

    fun isRestored(): Boolean {
        return restoredLiveData.value ?: false
    }

    fun isPremium(): Boolean {
        return premiumLiveData.value ?: false
    }

    fun isTrialActive(): Boolean {
        return trialActiveLiveData.value ?: false
    }

    /**
     * Reads a stored flag directly from SharedPrefsStore, defaulting to false, instead of from a
     * LiveData.
     */
    fun isUnlockAllEventsImageEnabled(context: Context): Boolean {
        return SharedPrefsStore.getBoolean(context, "PalGames_prefUnLockAllEventsImage", false)
    }

    fun queryPurchases(productType: String, listener: (isSuccess:Boolean, purchasedSkus: List<String>) -> Unit) {
        // Passes the listener unchanged to the repository, which decides when and how it is
        // called.
        repository.queryPurchases(productType, listener)
    }

    // Converts a micros amount to a display price, divided over the given factor.
    private fun formatPrice(price: Long, factor : Int = 1): String {
        // Example: 4_990_000 micros with factor 1 gives 4.99. 120_000_000 gives 120.0, which is
        // over 100, so it is rounded to a whole number, 120.
        val number = (price / 1_000_000.0) / factor
        // A double can sit just above its decimal value, and ROUND_UP would then add a cent.
        // Subtracting 0.001 first keeps an exact cent amount in place: 4.99 becomes 4.989, which
        // rounds up to 4.99.
        val bigDecimal = BigDecimal(number - 0.001)
        // ROUND_UP rounds away from zero, so any remainder beyond the kept digits raises the last
        // digit: 4.9981 becomes 5.00.
        val result = if (number > 100.0) bigDecimal.setScale(0, BigDecimal.ROUND_UP).toString()
        else bigDecimal.setScale(2, BigDecimal.ROUND_UP).toString()
        return result
    }
}
