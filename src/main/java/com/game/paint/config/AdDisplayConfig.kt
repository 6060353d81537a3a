/*
 * Holds the settings for one remote ad slot, filled from JSON by LoganSquare or Gson through the
 * annotated keys, and turns them into an AdSpace request. The switch and the id decide whether a
 * request is made at all, and adType picks the unit class. The start and end strings are read back
 * as integers on demand.
 */
package com.game.paint.config

import android.text.TextUtils
import adspace.AdSpace
import adspace.AdUnit
import adspace.ShowFrequency
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.ad.AdBundle
import com.game.paint.ad.InterstitialAdController
import com.game.paint.ad.MaxInterstitialAdUnit
import com.game.paint.ad.MaxRewardedAdUnit
import com.game.paint.ad.RewardedAdWrapper
import com.google.gson.annotations.SerializedName

@JsonObject
data class AdDisplayConfig(
    // 广告展示开关
    @JsonField(name = ["ad_display_switch"])
    @SerializedName("ad_display_switch")
    var adDisplaySwitch: Boolean = false,
    // 广告类型
    @JsonField(name = ["ad_type"])
    @SerializedName("ad_type")
    var adType: String = "",
    // 广告位 id
    @JsonField(name = ["ad_id"])
    @SerializedName("ad_id")
    var adId: String = "",
    // 广告播出频率
    @JsonField(name = ["ad_frequency"])
    @SerializedName("ad_frequency")
    var adFrequency: Int = 0,
    // 广告有效开始时间
    @JsonField(name = ["start_time"])
    @SerializedName("start_time")
    var startTime: String = "",
    // 广告有效结束时间，*为长期有效
    @JsonField(name = ["end_time"])
    @SerializedName("end_time")
    var endTime: String = ""
) {
    /**
     * These type names live in the class body, so they stay out of equals, hashCode, copy and the
     * JSON mapping; adType is compared against them.
     */
    val maxRewardAdType: String = "max_reward_ad"
    val maxInterAdType: String = "max_inter_ad"
    val admobRewardAdType: String = "admob_reward_ad"
    val admobInterAdType: String = "admob_inter_ad"

    fun createAdRequest(adName: String, ad_location_id: Int? = null): AdSpace? {
        if (!adDisplaySwitch) {
            return null
        }
        // An empty id also returns null, so a slot that keeps the default empty adId never
        // produces a request.
        if (TextUtils.isEmpty(adId)) {
            return null
        }
        val adUnitList = ArrayList<AdUnit>()
        val adUnit: AdUnit? = if (adType == maxRewardAdType) {
            MaxRewardedAdUnit(adId, true, true, AdBundle(adName))
        } else if (adType == maxInterAdType) {
            MaxInterstitialAdUnit(adId, true, true, AdBundle(adName))
        } else if (adType == admobRewardAdType) {
            RewardedAdWrapper(adId, true, true, AdBundle(adName))
        } else if (adType == admobInterAdType) {
            InterstitialAdController(adId, true, true, AdBundle(adName))
        } else {
            // An unrecognised adType still yields an AdSpace, just with an empty unit list; adType
            // "admob_inter_ad" with adFrequency 3 instead gives one InterstitialAdController and
            // ShowFrequency(3).
            null
        }
        if (adUnit != null) {
            adUnitList.add(adUnit)
        }
        return AdSpace(adName, adUnitList, ShowFrequency(adFrequency), ad_location_id)
    }


    fun parseEndTime(): Int {
        return try {
            // Any value that does not parse, including the default empty string, falls into the
            // catch and returns -1.
            if (endTime == "*") Int.MAX_VALUE else endTime.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    fun parseStartTime(): Int {
        return try {
            // Uses the same -1 fallback as parseEndTime, but "*" has no special meaning here and
            // also gives -1.
            startTime.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    fun isRewardAd(): Boolean {
        // Interstitial and unknown types both count as not rewarded.
        return adType == maxRewardAdType || adType == admobRewardAdType
    }

    override fun toString(): String {
        return "AdDisplayConfig(adDisplaySwitch=$adDisplaySwitch, adType=$adType, adId=$adId, freq=$adFrequency, startTime=$startTime, endTime=$endTime)"
    }

}
