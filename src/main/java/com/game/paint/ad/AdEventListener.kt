package com.game.paint.ad

/**
 * Told by GalleryAdController when the gallery may go on: the ad closed, failed or timed out.
 */
interface AdEventListener {
    fun onAdReady()

    fun onAdClosed()
}
