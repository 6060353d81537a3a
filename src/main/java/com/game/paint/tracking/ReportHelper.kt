/*
 * Turns named tracking moments into sends on two channels. The token from ReportContent.getToken
 * goes to TokenSender, and for most methods the entry's legacyEventName goes to SingularHelper.
 * Callers pick a ReportContent entry, which the enum maps to a TrackingTokens value and an
 * optional legacy name. Plain, bundle and revenue variants mirror TokenSender's methods. The
 * impression helpers pair a TokenSender group send with a SingularHelper call, and
 * reportRevenueWithBundle uses only TokenSender.
 */
package com.game.paint.tracking

import android.os.Bundle
import tokens.TrackingTokens

object ReportHelper {

    /**
     * Checked only by reportContent, reportContentWithBundle and reportToken; because it is the
     * constant true, those guards never return early.
     */
    private const val TRACKING_ENABLED = true
    /**
     * The MAX revenue sum must reach this value for AdRevenueExceedIn3Days. MediaBuyReporter also
     * sends this fixed value, not the sum, as that event's revenue.
     */
    const val REVENUE_THRESHOLD = 0.4

    /**
     * Sends the generic and banner impression tokens through TokenSender.sendInitTokens, then
     * calls SingularHelper.trackAdImpressions; no state is reset here.
     */
    fun clearAll() {
        TokenSender.sendInitTokens()
        SingularHelper.trackAdImpressions()
    }

    /**
     * Arguments go to TokenSender.setConsent in the same order; their meaning is defined there.
     */
    fun setConsent(first: Boolean, second: Boolean, third: Boolean) {
        TokenSender.setConsent(first, second, third)
    }

    /**
     * MediaBuyReporter reads this for both the comparison and the reported amount.
     */
    fun getRevenueThreshold(): Double {
        return REVENUE_THRESHOLD
    }

    /**
     * Most entries have an empty legacy name, and that empty string is still passed to
     * SingularHelper.
     */
    fun reportContent(content: ReportContent) {
        if (TRACKING_ENABLED.not()) {
            return
        }
        // The token is sent first, then the legacy name, so TokenSender runs even when the
        // Singular name is empty.
        TokenSender.sendToken(content.getToken())
        SingularHelper.validateToken(content.legacyEventName)
    }

    /**
     * Alias of reportContent with identical behaviour.
     */
    fun report(content: ReportContent) = reportContent(content)

    fun reportContentWithBundle(content: ReportContent, bundle: Bundle) {
        if (TRACKING_ENABLED.not()) {
            return
        }
        // The same Bundle reference goes to both channels, so everything it holds reaches both.
        TokenSender.sendTokenWithBundle(content.getToken(), bundle)
        SingularHelper.logEvent(content.legacyEventName, bundle)
    }

    /**
     * Unlike the ReportContent variants, this sends the raw token string to TokenSender and also
     * uses it as the SingularHelper event name.
     */
    fun reportToken(token: String, bundle: Bundle) {
        if (TRACKING_ENABLED.not()) {
            return
        }
        TokenSender.sendTokenWithBundle(token, bundle)
        SingularHelper.logEvent(token, bundle)
    }

    /**
     * Sends the generic and interstitial impression tokens, then calls
     * SingularHelper.trackInterstitialImpressions.
     */
    fun trackInterstitialImpressions() {
        TokenSender.sendSessionTokens()
        SingularHelper.trackInterstitialImpressions()
    }

    /**
     * Revenue and currency go to both channels, while second goes only to TokenSender, unchanged
     * and possibly null. TRACKING_ENABLED is not checked here.
     */
    fun reportRevenue(
        content: ReportContent,
        revenue: Double,
        currency: String,
        second: String?
    ) {
        TokenSender.sendRevenueToken(content.getToken(), revenue, currency, second)
        SingularHelper.trackRevenue(content.legacyEventName, revenue, currency)
    }

    /**
     * Sends only to TokenSender, with no SingularHelper call and no TRACKING_ENABLED check;
     * MediaBuyReporter uses it for AdRevenueExceedIn3Days.
     */
    fun reportRevenueWithBundle(
        content: ReportContent,
        revenue: Double,
        currency: String,
        bundle: Bundle
    ) {
        TokenSender.sendRevenueTokenWithBundle(content.getToken(), revenue, currency, bundle)
    }

    /**
     * Sends the generic and reward impression tokens, then calls
     * SingularHelper.trackRewardImpressions.
     */
    fun trackRewardImpressions() {
        TokenSender.sendImpressionTokens()
        SingularHelper.trackRewardImpressions()
    }

    /**
     * Each of the 41 entries needs a getToken branch, but only eight have a non-empty
     * legacyEventName.
     */
    enum class ReportContent {
        TokenIab,
        TokenIab2,
        TokenLibraryTaskClick,
        TokenTaskDetailPageLoaded,
        TokenTaskFinishPageShow,
        TokenTaskFinishCount1,
        TokenTaskFinishCount2,
        TokenTaskFinishCount3,
        TokenTaskFinishCount4,
        TokenTaskFinishCount5,
        TokenTaskFinishCount6,
        TokenTaskFinishCount7,
        TokenTaskFinishCount8,
        TokenTaskFinishCount10,
        TokenTaskFinishCount12,
        TokenTaskFinishCount15,
        TokenTaskFinishCount20,
        TokenTaskFinishCount25,
        TokenTaskFinishCount30,
        TokenTaskFinishCount40,
        TokenTaskFinishCount50,
        TokenTaskFinishCount70,
        TokenTaskFinishCount80,
        TokenTask72HrFinishCount4,
        TokenTask72HrFinishCount6,
        TokenTask72HrFinishCount8,
        TokenTask72HrFinishCount10,
        TokenGalleryImageClick3,
        TokenGalleryImageClick4,
        TokenGalleryImageClick5,
        TokenGalleryImageClick6,
        TokenGalleryImageClick7,
        TokenGalleryImageClick8,
        TokenUnlockAdShow,
        TokenFinishCreate,
        Token1DayRetention,
        AdImpression,
        RewardAdImpression,
        InterstitialAdImpression,
        BannerAdImpression,
        AdRevenueExceedIn3Days;

        /**
         * The when has no else branch, so an added entry will not compile until it is mapped to a
         * TrackingTokens function; each entry maps to its own function.
         */
        fun getToken(): String {
            return when (this) {
                TokenIab -> TrackingTokens.iabToken()
                TokenIab2 -> TrackingTokens.iab2Token()
                TokenLibraryTaskClick -> TrackingTokens.libraryTaskClickToken()
                TokenTaskDetailPageLoaded -> TrackingTokens.taskDetailPageLoadedToken()
                TokenTaskFinishPageShow -> TrackingTokens.taskFinishPageShowToken()
                TokenTaskFinishCount1 -> TrackingTokens.taskFinishCount1Token()
                TokenTaskFinishCount2 -> TrackingTokens.taskFinishCount2Token()
                TokenTaskFinishCount3 -> TrackingTokens.taskFinishCount3Token()
                TokenTaskFinishCount4 -> TrackingTokens.taskFinishCount4Token()
                TokenTaskFinishCount5 -> TrackingTokens.taskFinishCount5Token()
                TokenTaskFinishCount6 -> TrackingTokens.taskFinishCount6Token()
                TokenTaskFinishCount7 -> TrackingTokens.taskFinishCount7Token()
                TokenTaskFinishCount8 -> TrackingTokens.taskFinishCount8Token()
                TokenTaskFinishCount10 -> TrackingTokens.taskFinishCount10Token()
                TokenTaskFinishCount12 -> TrackingTokens.taskFinishCount12Token()
                TokenTaskFinishCount15 -> TrackingTokens.taskFinishCount15Token()
                TokenTaskFinishCount20 -> TrackingTokens.taskFinishCount20Token()
                TokenTaskFinishCount25 -> TrackingTokens.taskFinishCount25Token()
                TokenTaskFinishCount30 -> TrackingTokens.taskFinishCount30Token()
                TokenTaskFinishCount40 -> TrackingTokens.taskFinishCount40Token()
                TokenTaskFinishCount50 -> TrackingTokens.taskFinishCount50Token()
                TokenTaskFinishCount70 -> TrackingTokens.taskFinishCount70Token()
                TokenTaskFinishCount80 -> TrackingTokens.taskFinishCount80Token()
                TokenTask72HrFinishCount4 -> TrackingTokens.task72HrFinishCount4Token()
                TokenTask72HrFinishCount6 -> TrackingTokens.task72HrFinishCount6Token()
                TokenTask72HrFinishCount8 -> TrackingTokens.task72HrFinishCount8Token()
                TokenTask72HrFinishCount10 -> TrackingTokens.task72HrFinishCount10Token()
                TokenGalleryImageClick3 -> TrackingTokens.galleryImageClick3Token()
                TokenGalleryImageClick4 -> TrackingTokens.galleryImageClick4Token()
                TokenGalleryImageClick5 -> TrackingTokens.galleryImageClick5Token()
                TokenGalleryImageClick6 -> TrackingTokens.galleryImageClick6Token()
                TokenGalleryImageClick7 -> TrackingTokens.galleryImageClick7Token()
                TokenGalleryImageClick8 -> TrackingTokens.galleryImageClick8Token()
                TokenUnlockAdShow -> TrackingTokens.unlockAdShowToken()
                TokenFinishCreate -> TrackingTokens.finishCreateToken()
                Token1DayRetention -> TrackingTokens.oneDayRetentionToken()
                AdImpression -> TrackingTokens.adImpressionToken()
                RewardAdImpression -> TrackingTokens.rewardAdImpressionToken()
                InterstitialAdImpression -> TrackingTokens.interstitialAdImpressionToken()
                BannerAdImpression -> TrackingTokens.bannerAdImpressionToken()
                AdRevenueExceedIn3Days -> TrackingTokens.adRevenueExceedIn3DaysToken()
            }
        }

        /**
         * Computed on every read. Any entry without a branch here, including TokenIab2 and any
         * added later, gets the empty name.
         */
        val legacyEventName: String get() {
            return when (this) {
                TokenIab -> "IAP_Revenue"
                TokenTaskFinishCount3 -> "TaskFinishedActivity_onCreate3"
                TokenTaskFinishCount5 -> "TaskFinishedActivity_onCreate5"
                TokenTaskFinishCount8 -> "TaskFinishedActivity_onCreate8"
                TokenTaskFinishCount10 -> "TaskFinishedActivity_onCreate10"
                TokenTaskFinishCount12 -> "TaskFinishedActivity_onCreate12"
                TokenTaskFinishCount15 -> "TaskFinishedActivity_onCreate15"
                TokenTaskFinishCount20 -> "TaskFinishedActivity_onCreate20"
                else -> ""
            }
        }
    }
}
