/*
 * Holds one ad placement's name, id and type, and reports bad arguments at construction without
 * refusing them.
 */
package com.game.paint.ad

import com.game.paint.tracking.CrashReporter

class AdUnit @JvmOverloads constructor(
    val adName: String,
    val adId: String,
    val adType: AdType = AdType.AD_TYPE_ADMOB_NATIVE_AD
) {

    var nativeBannerEffect: NativeBannerEffect? = null

    init {
        if (adType == AdType.AD_TYPE_INVALID) {
            CrashReporter.reportThrowable(IllegalArgumentException("Invalid ad type"))
        }
        // The admob_ and max_ prefixes match the key names in AdHelper.adIdKeys, so an unresolved
        // key passed as the id is reported. The object is still built.
        if (AdType.isKnownTypeName(adId) || adId.startsWith("admob_")
            || adId.startsWith("max_")
            || adId.startsWith("smaato_")
        ) {
            AdErrorReporter.reportError(
                IllegalArgumentException("Invalid ad id format: $adId"),
                "InvalidAdId", adId
            )
        }
    }

    override fun toString(): String {
        return "AdType(adName=$adName, adId = $adId, type = $adType)"
    }
}
