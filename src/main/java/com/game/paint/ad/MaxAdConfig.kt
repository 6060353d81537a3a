package com.game.paint.ad

import com.game.paint.config.StringProvider

/**
 * The built-in ad slot configs of the AppLovin MAX build, the defaults that
 * FirebaseRemoteConfigManager gives its ad slot keys: first finish-continue, second
 * painting-detail exit (and banner order), third gallery unlock, fourth splash.
 */
class MaxAdConfig : StringProvider {
    override fun getFirstText(): String = slot("max_inter_ad", "0000000000000002", 1)

    override fun getSecondText(): String = slot("max_inter_ad", "0000000000000002", 1)

    override fun getThirdText(): String = slot("max_reward_ad", "0000000000000001", 1)

    override fun getFourthText(): String = slot("max_inter_ad", "0000000000000002", 1)

    override fun getFifthText(): String = ""
}

/**
 * One always-on slot, in the shape AdDisplayConfig reads: {"ad_display_config":[{…}]}. Its hour
 * window, after start -1 up to "*", holds every hour since install.
 */
internal fun slot(adType: String, adId: String, frequency: Int): String =
    "{\"ad_display_config\":[{\"ad_display_switch\":true,\"ad_type\":\"$adType\",\"ad_id\":\"$adId\"," +
        "\"ad_frequency\":$frequency,\"start_time\":\"-1\",\"end_time\":\"*\"}]}"
