package com.game.paint.tracking

import android.os.Bundle
import attribution.TokenTracker
import tokens.TrackingTokens

/**
 * Thin layer over TokenTracker; the grouped methods each send the generic ad impression token
 * first.
 */
object TokenSender {
    fun sendTokenWithBundle(token: String, bundle: Bundle) {
        TokenTracker.trackTokenWithBundle(token, bundle)
    }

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
        TokenTracker.trackRevenue(token, revenue, currency, second)
    }

    fun sendRevenueTokenWithBundle(
        token: String,
        revenue: Double,
        currency: String,
        bundle: Bundle,
    ) {
        TokenTracker.trackRevenueWithBundle(token, revenue, currency, bundle)
    }

    fun sendImpressionTokens() {
        sendToken(TrackingTokens.adImpressionToken())
        sendToken(TrackingTokens.rewardAdImpressionToken())
    }

    fun sendToken(token: String) {
        TokenTracker.trackToken(token)
    }

    /**
     * Fixed pair sent once at tracking start.
     */
    fun sendInitTokens() {
        sendToken(TrackingTokens.adImpressionToken())
        sendToken(TrackingTokens.bannerAdImpressionToken())
    }

    fun setConsent(first: Boolean, second: Boolean, third: Boolean) {
        TokenTracker.setConsent(first, second, third)
    }
}
