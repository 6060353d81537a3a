package com.game.paint.utils

/**
 * Launch statistics. SplashActivity records each launch; the notification permission prompt reads
 * the count.
 */
object AppStats {
    private const val launchCountKey = "PalGames_prefAppLaunchCount"

    fun getLaunchCount(): Int = SharedPrefsStore.getInt(launchCountKey)

    fun recordLaunch() = SharedPrefsStore.putInt(launchCountKey, getLaunchCount() + 1)
}
