/*
 * Maps ad key names to ad ids read from string resources and caches them in a shared map. It also
 * decides, per placement, whether the MAX mediation path is used. initAdIds fills the cache for
 * the fixed key list up front. resolveAdId then serves hits from the cache and falls back to a
 * resource lookup for any other key.
 */
package com.game.paint.ad

import android.content.Context
import android.text.TextUtils
import app.prefs.ResUtils
import com.game.paint.BuildConfig
import com.game.paint.config.FirebaseRemoteConfigManager
import com.game.paint.utils.AppContextHolder
import com.game.paint.utils.AppLog
import java.util.HashMap

object AdHelper {
    val adIdKeys = listOf(
        "admob_reward_ad_download",
        "admob_banner_ad_detail_banner",
        "admob_reward_ad_get_hint",
        "admob_reward_ad_remove_watermark",

        // max ad ids
        "max_ad_id_reward_video",
        "max_ad_id_interstitial",
        "max_ad_id_banner",
    )

    val adIdCache: HashMap<String, String> = HashMap()

    @JvmStatic
    fun resolveAdId(context: Context, adName: String): String {
        adIdCache[adName]?.let { return it }
        AppLog.warn("tag_ad", "AD id $adName not in map")
        // A missing resource yields an empty string and nothing is cached, so the key is looked up
        // again next time. A found value is cached, even if it is empty.
        return ResUtils.getString(context, adName)?.also {
            synchronized(adIdCache) {
                adIdCache[adName] = it
            }
        } ?: ""
    }

    @JvmStatic
    fun resolveAdIdFromApp(adName: String): String {
        return resolveAdId(AppContextHolder.get(), adName)
    }

    fun initAdIds(context: Context) {
        for (adIdKey in adIdKeys) {
            synchronized(adIdCache) {
                // return@synchronized leaves only this key's block, so a missing resource skips
                // that key and the loop goes on.
                val adIdValue = ResUtils.getString(context, adIdKey) ?: return@synchronized
                // Empty values are not cached, so resolveAdId later retries them from resources.
                if (!TextUtils.isEmpty(adIdValue)) {
                    AppLog.debug("tag_ad"," init ad config value $adIdKey, $adIdValue")
                    adIdCache[adIdKey] = adIdValue
                }
            }
        }
    }

    /**
     * Returns false for test-ad builds and when AppLovin isn't initialized, short-circuiting
     * before remote config is read. Otherwise it is true only when the mediation source for pos is
     * exactly "max".
     */
    fun isMaxAdEnabled(pos: String): Boolean =
        !BuildConfig.useGoogleTestAds && if (!AppLovinManager.isInitialized2()) false else {
            ("max" == FirebaseRemoteConfigManager.getInstance().getMediationSource(pos)).also {
                AppLog.debug("tag_ad","$pos useMaxAd $it ")
            }
        }
}
