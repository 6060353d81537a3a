package com.game.paint.iab

import android.app.Activity
import android.os.Looper
import billing.BillingConstants.FlavorProductType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Billing over Play Billing's stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {

    @Test
    fun purchasesAreNoneAndAPurchaseFlowEndsWithoutOne() {
        val billing = BillingViewModel(RuntimeEnvironment.getApplication())
        var owned: Pair<Boolean, List<String>>? = null
        billing.queryPurchases(FlavorProductType.inApp) { ok, skus -> owned = ok to skus }
        assertEquals(true to emptyList<String>(), owned)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var bought: Boolean? = null
        billing.launchPurchase(activity, "unlock_all", FlavorProductType.inApp) { bought = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, bought)
        assertEquals(null, billing.getPurchaseEvents().value)
        assertEquals(false, billing.isPurchased())
    }
}
