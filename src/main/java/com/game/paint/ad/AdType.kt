/*
 * Lists the ad network and format pairs the ad code recognizes, each keyed by its typeName string,
 * and provides lookups from that string. fromTypeName maps an unknown name to AD_TYPE_INVALID
 * after reporting an IllegalArgumentException through AdErrorReporter, while isKnownTypeName
 * answers the same question without reporting.
 */
package com.game.paint.ad

import android.text.TextUtils

enum class AdType(val typeName: String) {

    /**
     * The string invalid matches this entry, so fromTypeName of invalid returns it without a
     * report.
     */
    AD_TYPE_INVALID("invalid"),
    AD_TYPE_ADMOB_APP_OPEN_AD("admob_app_open_ad"),
    AD_TYPE_ADMOB_NATIVE_AD("admob_native_ad"),
    AD_TYPE_ADMOB_INS_AD("admob_ins_ad"),
    AD_TYPE_ADMOB_BANNER_AD("admob_banner_ad"),
    AD_TYPE_ADMOB_REWARD_AD("admob_reward_ad"),

    AD_TYPE_MAX_INS_AD("max_ins_ad"),
    AD_TYPE_ADX("adx"),
    AD_TYPE_FB_NATIVE("fb_native_ad"),

    AD_TYPE_SMAATO_BANNER_AD("smaato_banner_ad"),
    AD_TYPE_MAX_BANNER_AD("max_banner_ad"),
    AD_TYPE_INMOBI_BANNER_AD("inmobi_banner_ad"),
    AD_TYPE_PUBMATIC_BANNER_AD("pubmatic_banner_ad"),

    AD_TYPE_TOPON_BANNER_AD("topon_banner_ad"),
    /**
     * The typeName here is topon_inter_ad, so a lookup of topon_ins_ad does not match this entry.
     */
    AD_TYPE_TOPON_INS_AD("topon_inter_ad"),
    AD_TYPE_TOPON_REWARD_AD("topon_reward_ad");


    companion object {
        @JvmStatic
        fun fromTypeName(name: String): AdType {
            // Exact, case-sensitive scan over all sixteen entries; the first match wins.
            for (item in values()) {
                if (item.typeName == name) {
                    return item
                }
            }
            // Reached only when no entry matches, for example an empty string or Max_Ins_Ad.
            AdErrorReporter.reportError(
                IllegalArgumentException("Invalid ad type string $name"),
                "InvalidAdType", name
            )
            return AD_TYPE_INVALID
        }

        @JvmStatic
        fun isKnownTypeName(typeName: String): Boolean {
            for (item in values()) {
                if (item.typeName == typeName) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isAdmobTypeName(name: String): Boolean {
            // True only for the five ADMOB_ names; for example max_ins_ad and adx give false.
            return (!TextUtils.isEmpty(name)
                    && (name == AD_TYPE_ADMOB_APP_OPEN_AD.typeName
                    || name == AD_TYPE_ADMOB_NATIVE_AD.typeName
                    || name == AD_TYPE_ADMOB_INS_AD.typeName
                    || name == AD_TYPE_ADMOB_BANNER_AD.typeName
                    || name == AD_TYPE_ADMOB_REWARD_AD.typeName
                    ))
        }
    }
}
