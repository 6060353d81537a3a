package com.game.paint.ad

import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Plain holder; both values are fixed at construction.
 */
class CachedAppOpenAd(
    // The app open ad cached in memory.
    val ad: AppOpenAd,
    // The time when the app open ad was successfully loaded/cached in memory.
    val loadTime: Long
)
