/*
 * Builds and caches one AdSpace for each of four placements: splash, unlock, finish-continue and
 * exit-painting. Each space comes from the remote display config whose enabled hour window fits
 * the hours since install. Each public getter builds its space lazily on first use and afterwards
 * returns the cached one. parseDynamicAdSpace runs all four loads in one pass, and spaces that
 * already exist are replaced only when forceCreateNewAdSpace is set. Each slot keeps its chosen
 * config beside its space, and isUnlockEnabled reads the unlock config.
 */
package com.game.paint.ad

import adspace.AdSpace
import com.game.paint.GameApplication
import com.game.paint.config.AdDisplayConfig
import com.game.paint.config.FirebaseRemoteConfigManager
import com.game.paint.utils.AppLog

object AdDynamicSpaceManager {

    /**
     * The manager is fetched on every access rather than held, so each lookup sees its current
     * instance.
     */
    private val adConfig: FirebaseRemoteConfigManager get() = FirebaseRemoteConfigManager.getInstance()

    /**
     * Each placement has a space/config pair. The config is overwritten on every load attempt,
     * even with null, while the space keeps its last built value.
     */
    private var unlockAdSpace: AdSpace? = null
    private var unlockDisplayConfig: AdDisplayConfig? = null

    private var continueAdSpace: AdSpace? = null
    private var continueDisplayConfig: AdDisplayConfig? = null

    private var splashAdSpace: AdSpace? = null
    private var splashDisplayConfig: AdDisplayConfig? = null

    private var exitPaintAdSpace: AdSpace? = null
    private var exitPaintDisplayConfig: AdDisplayConfig? = null

    fun getExitPaintAdSpace(): AdSpace? {
        // Passing false means the hours value only matters on the first build. Later calls return
        // the cached space even after more hours have passed.
        loadExitPaintAdSpace(false, GameApplication.getHoursSinceInstall())
        return exitPaintAdSpace
    }

    fun getContinueAdSpace(): AdSpace? {
        loadContinueAdSpace(false, GameApplication.getHoursSinceInstall())
        return continueAdSpace
    }

    fun getSplashAdSpace(): AdSpace? {
        loadSplashAdSpace(false, GameApplication.getHoursSinceInstall())
        return splashAdSpace
    }

    fun getUnlockAdSpace(): AdSpace? {
        loadUnlockAdSpace(false, GameApplication.getHoursSinceInstall())
        return unlockAdSpace
    }

    /**
     * Looks the unlock space up when not built yet; false when no unlock config matched.
     */
    fun isUnlockEnabled(): Boolean {
        // Called for its side effect of building the unlock slot, so the config is filled before
        // it is read.
        getUnlockAdSpace()
        // True only when a config was chosen and it reports a reward ad. A null config, from no
        // match or absent remote info, gives false.
        return unlockDisplayConfig?.isRewardAd() ?: false
    }

    /**
     * Picks the first enabled config whose hour window contains [installedHours],
     * falling back to the first enabled config.
     */
    private fun findDisplayConfig(
        logName: String,
        installedHours: Int,
        configList: List<AdDisplayConfig>?
    ): AdDisplayConfig? = if (adConfig.hasSplashInterAdInfo()) {
        // When hasSplashInterAdInfo is false, every placement gets null, not only splash. If no
        // enabled entry's window matches, the first enabled entry is used whatever its window. A
        // null list, or one with nothing enabled, yields null.
        configList?.firstOrNull { adDisplayConfig ->
            if (adDisplayConfig.adDisplaySwitch) {
                val startHour = adDisplayConfig.parseStartTime()
                val endHour = adDisplayConfig.parseEndTime()
                AppLog.debug("tag_ad","$logName startHour=$startHour endHour=$endHour")
                // Start is exclusive and end is inclusive. With start 0 and end 24, hours 1
                // through 24 match, while hour 0 misses and falls through to the first enabled
                // config.
                startHour + 1 <= installedHours && installedHours <= endHour
            } else false
        } ?: configList?.firstOrNull { it.adDisplaySwitch }
    } else null

    private fun loadContinueAdSpace(forceCreateNewAdSpace: Boolean = false, installedHours: Int) {
        // A forced reload with no matching config sets the config to null but leaves the earlier
        // space in place, because the space is assigned only when a config was found.
        if (forceCreateNewAdSpace || continueAdSpace == null) {
            continueDisplayConfig =
                findDisplayConfig("finish_continue", installedHours, adConfig.getFinishContinueAdConfigs())
            if (continueDisplayConfig != null) {
                AppLog.debug("tag_ad","continueAdDisplayConfig=$continueDisplayConfig")
                continueAdSpace =
                    continueDisplayConfig!!.createAdRequest("finish_continue")
                AppLog.debug("tag_ad","continueAdSpace=$continueAdSpace")
            }
        }
    }

    fun parseDynamicAdSpace(forceCreateNewAdSpace: Boolean = false) {
        AppLog.debug("tag_ad", "parseDynamicAdSpace forceCreateNewAdSpace=$forceCreateNewAdSpace")
        // Hours are read once, so all four placements are matched against the same value.
        val installedHours = GameApplication.getHoursSinceInstall()
        AppLog.debug("tag_ad", "installedHours=$installedHours")
        // The slots don't depend on each other; each load touches only its own pair of fields.
        loadSplashAdSpace(forceCreateNewAdSpace, installedHours)
        loadUnlockAdSpace(forceCreateNewAdSpace, installedHours)
        loadContinueAdSpace(forceCreateNewAdSpace, installedHours)
        loadExitPaintAdSpace(forceCreateNewAdSpace, installedHours)
    }

    private fun loadExitPaintAdSpace(forceCreateNewAdSpace: Boolean = false, installedHours: Int) {
        if (forceCreateNewAdSpace || exitPaintAdSpace == null) {
            exitPaintDisplayConfig =
                findDisplayConfig("exit_painting", installedHours, adConfig.getPaintingDetailExitAdConfigs())
            if (exitPaintDisplayConfig != null) {
                AppLog.debug("tag_ad","exitPaintColorDisplayConfig=$exitPaintDisplayConfig")
                exitPaintAdSpace =
                    exitPaintDisplayConfig!!.createAdRequest(
                        "exit_painting"
                    )
                AppLog.debug("tag_ad","exitPaintColorAdSpace=$exitPaintAdSpace")
            }
        }
    }

    private fun loadSplashAdSpace(forceCreateNewAdSpace: Boolean = false, installedHours: Int) {
        if (forceCreateNewAdSpace || splashAdSpace == null) {
            splashDisplayConfig = findDisplayConfig(
                "splash",
                installedHours,adConfig.getSplashInterAdConfigs()
            )
            if (splashDisplayConfig != null) {
                AppLog.debug("tag_ad","splashDisplayConfig=$splashDisplayConfig")
                // Splash is the only placement that passes a second argument to createAdRequest.
                splashAdSpace = splashDisplayConfig!!.createAdRequest(
                    "splash",
                    5
                )
                AppLog.debug("tag_ad","splashAdSpace=$splashAdSpace")
            }
        }
    }

    private fun loadUnlockAdSpace(forceCreateNewAdSpace: Boolean = false, installedHours: Int) {
        if (forceCreateNewAdSpace || unlockAdSpace == null) {
            unlockDisplayConfig = findDisplayConfig(
                "unlock",
                installedHours, adConfig.getGalleryUnlockPicAdConfigs()
            )
            if (unlockDisplayConfig != null) {
                AppLog.debug("tag_ad","unLoadAdDisplayConfig=$unlockDisplayConfig")
                unlockAdSpace =
                    unlockDisplayConfig!!.createAdRequest("unlock")
                AppLog.debug("tag_ad","unlockAdSpace=$unlockAdSpace")
            }
        }
    }
}
