/*
 * ReportHelper sends every token through here. Single-token methods map straight to trackEvent,
 * trackEventWithExtras, trackRevenue or trackRevenueWithExtras, and consent flags pass unchanged
 * to AnalyticsTracker.setConsent.
 */
package com.game.paint.tracking

import analytics.AnalyticsTracker
import android.os.Bundle
import tokens.TrackingTokens

/**
 * Thin layer over AnalyticsTracker; the grouped methods each send the generic ad impression token
 * first.
 */
object TokenSender {
    fun sendTokenWithBundle(token: String, bundle: Bundle) {
        AnalyticsTracker.trackEventWithExtras(token, bundle)
    }

    /**
     * Interstitial pair, sent by ReportHelper.trackInterstitialImpressions.
     */
    fun sendSessionTokens() {
        sendToken(TrackingTokens.adImpressionToken())
        sendToken(TrackingTokens.interstitialAdImpressionToken())
    }

    fun sendRevenueToken(
        token: String,
        revenue: Double,
        currency: String,
        second: String?,
    ) {
        // second is passed through untouched, including null.
        AnalyticsTracker.trackRevenue(token, revenue, currency, second)
    }

    fun sendRevenueTokenWithBundle(
        token: String,
        revenue: Double,
        currency: String,
        bundle: Bundle,
    ) {
        AnalyticsTracker.trackRevenueWithExtras(token, revenue, currency, bundle)
    }

    /**
     * Reward pair, sent by ReportHelper.trackRewardImpressions.
     */
    fun sendImpressionTokens() {
        sendToken(TrackingTokens.adImpressionToken())
        sendToken(TrackingTokens.rewardAdImpressionToken())
    }

    fun sendToken(token: String) {
        AnalyticsTracker.trackEvent(token)
    }

    /**
     * Banner pair, sent by ReportHelper.clearAll.
     */
    fun sendInitTokens() {
        sendToken(TrackingTokens.adImpressionToken())
        sendToken(TrackingTokens.bannerAdImpressionToken())
    }

    fun setConsent(first: Boolean, second: Boolean, third: Boolean) {
        AnalyticsTracker.setConsent(first, second, third)
    }
}
