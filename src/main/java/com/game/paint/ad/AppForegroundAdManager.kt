package com.game.paint.ad

import adspace.AdSpace

/**
 * The full-screen ad shown over the splash and on a return to the app: the splash ad space. A
 * return ad is pending from the app coming to the foreground until it is shown or another screen
 * of the app starts; lastAdTime is when the app last left a screen (-1 when not to count).
 */
object AppForegroundAdManager {
    private var adPending = false
    private var lastAdTimeMillis: Long = -1

    val lastAdTime: Long
        get() = lastAdTimeMillis

    fun getInterstitialAd(): AdSpace? = AdDynamicSpaceManager.getSplashAdSpace()

    fun isAdLoaded(): Boolean = getInterstitialAd()?.isLoaded() ?: false

    fun isAdPending(): Boolean = adPending

    /**
     * Whether the space's show frequency lets an ad show now; with advance true this counts as a
     * show opportunity. The ad itself is shown by FullScreenAdDialogFragment.
     */
    fun tryShowAd(advance: Boolean): Boolean = getInterstitialAd()?.canShow(advance) ?: false

    fun setLastAdTime(time: Long) {
        lastAdTimeMillis = time
    }

    fun clearAdPending() {
        adPending = false
    }

    fun onAppBackgrounded() {
        adPending = false
    }

    fun onAppForegrounded() {
        adPending = true
    }
}
