/*
 * Turns per-impression ad revenue callbacks from AdMob and AppLovin MAX into attribution and
 * analytics reports. Each lazily created listener hands its payload to a private report method.
 * That method passes the amount to AdRevenueTracker, logs it and feeds accumulateTroasRevenue. The
 * MAX path also feeds accumulateMaxRevenue and logs a Firebase ad_impression event. Running totals
 * persist in SharedPrefsStore, and the TROAS total is also held in cachedTroasRevenue, which only
 * accumulateTroasRevenue reads or writes.
 */
package com.game.paint.tracking

import adrevenue.AdRevenueData
import android.os.Bundle
import attribution.AdRevenueTracker
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.game.paint.BuildConfig
import com.game.paint.GameApplication
import com.game.paint.utils.AppContextHolder
import com.game.paint.utils.AppLog
import com.game.paint.utils.SharedPrefsStore
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.firebase.analytics.FirebaseAnalytics.Param
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

object MediaBuyReporter {

    private const val TAG = "MediaBuyReporter"

    /**
     * Created on first access, so every AdMob ad that registers it shares one instance.
     */
    val paidEventListener by lazy {
        OnPaidEventListener { adValue ->
            reportAdMobRevenue(adValue)
        }
    }

    val maxAdRevenueListener by lazy {
        MaxAdRevenueListener { ad ->
            reportMaxAdRevenue(ad)
        }
    }

    @JvmStatic
    fun logEvent(string: String) {
        EventReporter.logEvent(string)
    }

    fun init() {
    }

    /**
     * Preference keys for the one-time AdRevenueExceedIn3Days check: a reported flag and the
     * running MAX revenue sum.
     */
    private const val ReportedAccumulateMaxRevenueKey = "PalGames_prefReportedAccumulateMaxRevenue"

    private const val AccumulateMaxRevenueKey = "PalGames_prefAccumulateMaxRevenue"

    /**
     * Adds a MAX impression's revenue to a stored running sum, and returns early when the event's
     * token is blank or the reported flag reads true. Example: a stored 0.35 plus a value of 0.1
     * at hour 80 gives 0.45, which is at least 0.4. The event is then sent with revenue 0.4 USD
     * and "revenue"="0.45" in the bundle.
     */
    fun accumulateMaxRevenue(value: Float) {
        if (
            ReportHelper.ReportContent.AdRevenueExceedIn3Days
                .getToken()
                .isBlank()
        ) {
            return
        }
        val hasReported = SharedPrefsStore.getBoolean(
            ReportedAccumulateMaxRevenueKey,
            true
        )
        if (hasReported) {
            return
        }
        var oldValue = SharedPrefsStore.getFloat(AccumulateMaxRevenueKey, 0f)

        oldValue += value
        // From 72 hours on, the sum is not stored again. The flag set below stops all later
        // checks, whether or not the threshold was met.
        if (GameApplication.getHoursSinceInstall() >= 3 * 24) {
            if (oldValue >= ReportHelper.getRevenueThreshold()) {
                // only report first time, no matter what the value is
                val args = Bundle()
                args.putString("revenue", "$oldValue")
                ReportHelper.reportRevenueWithBundle(
                    ReportHelper.ReportContent.AdRevenueExceedIn3Days,
                    ReportHelper.getRevenueThreshold(),
                    "USD",
                    args
                )
            }
            SharedPrefsStore.putBoolean(ReportedAccumulateMaxRevenueKey, true)
        } else {
            // Before 72 hours the sum is only stored, never reported.
            SharedPrefsStore.putFloat(AccumulateMaxRevenueKey, oldValue)
        }
    }

    /**
     * Any negative value makes the next call reload the total from preferences; 0 and above count
     * as already loaded.
     */
    private var cachedTroasRevenue: Float = -0.0001f

    private const val TROAS_DATA_CACHE = "PalGames_TaichiTroasCache"

    // Sums small ad revenues and sends one event once the sum exceeds 0.01
    private fun accumulateTroasRevenue(value: Float, currency: String) {
        // Loaded once per process, so the pending sum survives restarts.
        if (cachedTroasRevenue < 0) {
            cachedTroasRevenue = SharedPrefsStore.getFloat(
                AppContextHolder.getContext(),
                TROAS_DATA_CACHE,
                0f
            )
        }
        val totalRevenue = cachedTroasRevenue + value
        // Example: a cached 0.006 plus 0.005 gives 0.011, which is over 0.01, so one event carries
        // 0.011 and the cache resets to 0. A cached 0.004 plus 0.005 gives 0.009, which is stored
        // and carried forward.
        if (totalRevenue > 0.01) {
            cachedTroasRevenue = 0f
            SharedPrefsStore.putFloat(
                AppContextHolder.getContext(),
                TROAS_DATA_CACHE,
                cachedTroasRevenue
            )
            val bundle = Bundle()
            bundle.putDouble(Param.VALUE, totalRevenue.toDouble())
            bundle.putString(Param.CURRENCY, currency)
            EventReporter.sendEvent("Total_Ads_Revenue_001", bundle)
        } else {
            cachedTroasRevenue = totalRevenue
            SharedPrefsStore.putFloat(
                AppContextHolder.getContext(),
                TROAS_DATA_CACHE,
                cachedTroasRevenue
            )
        }
    }

    /**
     * AdMob reports micros, so each use divides by 1,000,000; for example, 2,500 micros becomes
     * 0.0025 in the ad's own currency code.
     */
    private fun reportAdMobRevenue(adValue: AdValue) {
        val currencyCode = adValue.currencyCode
        AdRevenueTracker.trackAdRevenue(adValue.valueMicros / 1_000_000.0, currencyCode)
        if (BuildConfig.enableSingular) {
            AdRevenueData(
                "AdMob",
                currencyCode,
                adValue.valueMicros / 1_000_000.0
            )
        }

        AppLog.debug(
            TAG,
            "reportAdRevenue ${adValue.valueMicros / 1_000_000.0} $currencyCode"
        )
        accumulateTroasRevenue((adValue.valueMicros / 1_000_000.0).toFloat(), adValue.currencyCode)
    }

    /**
     * MAX revenue is used as reported and labelled USD everywhere in this path.
     */
    private fun reportMaxAdRevenue(maxAd: MaxAd) {
        AppLog.debug(TAG, "reportMaxAdRevenue $maxAd revenue ${maxAd.revenue}")
        AdRevenueTracker.trackMaxAdRevenue(
            maxAd.revenue,
            "USD",
            maxAd.networkName,
            maxAd.adUnitId,
            maxAd.placement
        )

        // Within this object, only this path feeds the one-time 72-hour threshold check.
        accumulateMaxRevenue(maxAd.revenue.toFloat())

        if (BuildConfig.enableSingular) {
            AdRevenueData("AppLovin", "USD", maxAd.revenue)
                .withAdUnitId(maxAd.adUnitId)
                .withNetworkName(maxAd.networkName)
                .withAdFormat(maxAd.format.label)
        }
        accumulateTroasRevenue(maxAd.revenue.toFloat(), "USD")

        // Send ad impression event to Firebase
        Firebase.analytics.logEvent("ad_impression") {
            param("ad_platform", "appLovin")
            param("ad_unit_name", maxAd.adUnitId)
            param("ad_format", maxAd.format.displayName)
            param("ad_source", maxAd.networkName)
            // The raw per-impression revenue goes to Firebase here, not either accumulated total.
            param("value", maxAd.revenue)
            param("currency", "USD")
        }
    }
}
