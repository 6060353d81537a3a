/*
 * Gathers tracking helpers: logEvent copies a Bundle's string values into a JSONObject, and each
 * of the three impression methods reads the generic ad-impression legacy event name plus one
 * format-specific name from ReportHelper.ReportContent and passes both through validateToken.
 */
package com.game.paint.tracking

import android.os.Bundle
import org.json.JSONObject

object SingularHelper {

    fun trackRevenueWithParams(token: String,value: Double,currency: String,bundle: Bundle) {
    }

    /** 把 bundle 中的字符串值整理为 JSONObject，结果暂未使用 */
    fun logEvent(token: String, bundle: Bundle) {
        val jsonObject = JSONObject()
        // Bundle.getString yields null for a missing or non-string value, and JSONObject.put with
        // a null value removes the key, so only string entries end up in the object.
        bundle.keySet().forEach { key ->
            jsonObject.put(key, bundle.getString(key))
        }
    }

    fun trackRevenue(token: String,value: Double,currency: String) {
    }

    fun validateToken(token: String){
        token.length
    }

    fun trackAdImpressions(){
        val adImpression = ReportHelper.ReportContent.AdImpression.legacyEventName
        val bannerAdImpression = ReportHelper.ReportContent.BannerAdImpression.legacyEventName
        validateToken(adImpression)
        validateToken(bannerAdImpression)
    }

    fun trackInterstitialImpressions(){
        val adImpression = ReportHelper.ReportContent.AdImpression.legacyEventName
        val bannerAdImpression = ReportHelper.ReportContent.InterstitialAdImpression.legacyEventName
        validateToken(adImpression)
        validateToken(bannerAdImpression)
    }

    fun trackRewardImpressions(){
        val adImpression = ReportHelper.ReportContent.AdImpression.legacyEventName
        val bannerAdImpression = ReportHelper.ReportContent.RewardAdImpression.legacyEventName
        validateToken(adImpression)
        validateToken(bannerAdImpression)
    }
}
