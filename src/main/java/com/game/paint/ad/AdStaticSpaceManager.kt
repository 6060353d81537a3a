/*
 * Holds the app's fixed ad spaces as lazily built singletons: two rewarded spaces, hint and
 * remove_watermark, and three interstitial spaces, finish_painting, half_progress_painting and
 * unlock_color. On first access each space asks AdHelper.isMaxAdEnabled with its own name and then
 * uses either a MAX unit or an AdMob-side unit, each with an id resolved through
 * AdHelper.resolveAdIdFromApp. Because every property is by lazy, that choice is made once per
 * process at first use, and a later change to the flag does not rebuild a space that already
 * exists.
 */
package com.game.paint.ad

import adspace.AdSpace
import adspace.ShowFrequency

object AdStaticSpaceManager {

    /**
     * Rewarded space; both branches pass the same flags and an AdBundle named after the space, so
     * only the unit class and the id key differ.
     */
    val hintAdSpace by lazy {
        AdSpace(
            "hint",
            if (AdHelper.isMaxAdEnabled("hint")) {
                // The MAX rewarded key max_ad_id_reward_video is also used by
                // removeWatermarkAdSpace, so both spaces resolve one MAX id.
                listOf(
                    MaxRewardedAdUnit(
                        AdHelper.resolveAdIdFromApp("max_ad_id_reward_video"),
                        true,
                        true,
                        AdBundle("hint")
                    )
                )
            } else {
                listOf(
                    RewardedAdWrapper(
                        AdHelper.resolveAdIdFromApp("admob_reward_ad_get_hint"),
                        true,
                        true,
                        AdBundle("hint")
                    )
                )
            },
            ShowFrequency(1),
            7)
    }

    /**
     * Built like hintAdSpace except that its unit gets false as the first flag and resolves its
     * own AdMob id key.
     */
    val removeWatermarkAdSpace by lazy {
        AdSpace(
            "remove_watermark",
            if (AdHelper.isMaxAdEnabled("remove_watermark")) {
                listOf(
                    MaxRewardedAdUnit(
                        AdHelper.resolveAdIdFromApp("max_ad_id_reward_video"),
                        false,
                        true,
                        AdBundle("remove_watermark")
                    )
                )
            } else {
                listOf(
                    RewardedAdWrapper(
                        AdHelper.resolveAdIdFromApp("admob_reward_ad_remove_watermark"),
                        false,
                        true,
                        AdBundle("remove_watermark")
                    )
                )
            },
            ShowFrequency(1),
            7)
    }

    /**
     * Interstitial space; its units take no AdBundle and it uses ShowFrequency(0), where the two
     * rewarded spaces use ShowFrequency(1).
     */
    val finishDetailAdSpace by lazy {
        AdSpace(
            "finish_painting",
            if (AdHelper.isMaxAdEnabled("finish_painting")) {
                // All three interstitial spaces resolve max_ad_id_interstitial here, so with MAX
                // enabled they share one id.
                listOf(
                    MaxInterstitialAdUnit(
                        AdHelper.resolveAdIdFromApp("max_ad_id_interstitial"),
                        true,
                        true
                    )
                )
            } else {
                listOf(
                    InterstitialAdController(
                        AdHelper.resolveAdIdFromApp("admob_ad_id_finish_detail"),
                        true,
                        true
                    )
                )
            },
            ShowFrequency(0),
            7)
    }

    /**
     * Same shape as finishDetailAdSpace, with its own space name and AdMob id key.
     */
    val halfProgressAdSpace by lazy {
        AdSpace(
            "half_progress_painting",
            if (AdHelper.isMaxAdEnabled("half_progress_painting")) {
                listOf(
                    MaxInterstitialAdUnit(
                        AdHelper.resolveAdIdFromApp("max_ad_id_interstitial"),
                        true,
                        true
                    )
                )
            } else {
                listOf(
                    InterstitialAdController(
                        AdHelper.resolveAdIdFromApp("admob_ad_id_half_progress"),
                        true,
                        true
                    )
                )
            },
            ShowFrequency(0),
            7)
    }

    /**
     * Registered under the name unlock_color, but its AdMob branch resolves the
     * admob_ad_id_continue key.
     */
    val interAdSpace by lazy {
        AdSpace(
            "unlock_color",
            if (AdHelper.isMaxAdEnabled("unlock_color")) {
                listOf(
                    MaxInterstitialAdUnit(
                        AdHelper.resolveAdIdFromApp("max_ad_id_interstitial"),
                        true,
                        true
                    )
                )
            } else {
                listOf(
                    InterstitialAdController(
                        AdHelper.resolveAdIdFromApp("admob_ad_id_continue"),
                        true,
                        true
                    )
                )
            },
            ShowFrequency(0),
            7)
    }
}
