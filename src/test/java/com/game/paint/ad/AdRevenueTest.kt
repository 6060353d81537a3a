package com.game.paint.ad

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.game.paint.tracking.MediaBuyReporter
import com.game.paint.utils.SharedPrefsStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Revenue of the MAX ads, through the listener the ad units register, reaches MediaBuyReporter's running sum. */
@RunWith(RobolectricTestRunner::class)
class AdRevenueTest {

    private fun paid(revenue: Double) = object : MaxAd {
        override fun getFormat() = MaxAdFormat.INTERSTITIAL
        override fun getAdUnitId() = "0000000000000002"
        override fun getNetworkName() = "AppLovin"
        override fun getPlacement() = "splash"
        override fun getRevenue() = revenue
    }

    private fun sum() = SharedPrefsStore.getFloat(RuntimeEnvironment.getApplication(), "PalGames_TaichiTroasCache", -1f)

    @Test
    fun revenueIsSummedAndSentOncePastOneCent() {
        MediaBuyReporter.maxAdRevenueListener.onAdRevenuePaid(paid(0.004))
        MediaBuyReporter.maxAdRevenueListener.onAdRevenuePaid(paid(0.004))
        assertEquals(0.008f, sum(), 1e-6f)
        // the third passes 0.01: the total is sent and the sum starts again
        MediaBuyReporter.maxAdRevenueListener.onAdRevenuePaid(paid(0.004))
        assertEquals(0f, sum(), 1e-6f)
    }
}
