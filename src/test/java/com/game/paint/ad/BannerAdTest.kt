package com.game.paint.ad

import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.applovin.mediation.ads.MaxAdView
import com.color.by.numbers.focus.color.R
import com.game.paint.utils.SharedPrefsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The painting screen's banner: the remote list's units in its order and mode, the first that fills shown, refreshed on its timer. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BannerAdTest {

    private fun force(key: String, value: String) =
        SharedPrefsStore.putString(RuntimeEnvironment.getApplication(), "PalGames_prefFirebaseForceValue_$key", value)

    /** A banner over the list [listKey]: PubMatic (no publisher: fails), MAX, AdMob banner. */
    private fun banner(listKey: String): PaintingBannerAdView {
        force("mediation_banner_order_and_type", "{\"$listKey\":[{\"type\":\"pubmatic_banner_ad\",\"id\":\"p1\"}," +
            "{\"type\":\"max_banner_ad\",\"id\":\"m1\"},{\"type\":\"admob_banner_ad\",\"id\":\"a1\"}]}")
        force("banner_ad_refresh_interval_sec", "30")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = PaintingBannerAdView(activity)
        activity.setContentView(view)
        activity.lifecycle.addObserver(view)
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    private fun shown(view: PaintingBannerAdView) = view.findViewById<ViewGroup>(R.id.ad_placeholder).getChildAt(0)

    /** Load state of each unit of the list, in its order. */
    private fun states(view: PaintingBannerAdView): List<Int> {
        val slots = ConcurrentAdLoader::class.java.getDeclaredField("loaders").apply { isAccessible = true }.get(view.adLoader) as List<*>
        return slots.map { (it as ConcurrentAdLoader.AdLoadSlot).status }
    }

    @Test
    fun orderedListLoadsOneAfterAnotherShowsTheFirstThatFillsAndRefreshes() {
        val view = banner("ads")
        val first = shown(view)
        assertTrue(first is MaxAdView)
        // the AdMob unit after the MAX one is never asked
        assertEquals(listOf(ConcurrentAdLoader.STATUS_FAILED, ConcurrentAdLoader.STATUS_LOADED, ConcurrentAdLoader.STATUS_LOADING), states(view))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(shown(view) is MaxAdView)
        assertNotSame("refreshed", first, shown(view))
    }

    @Test
    fun concurrentListLoadsAllAtOnce() {
        val view = banner("concurrent")
        assertTrue(shown(view) is MaxAdView)
        // every unit is asked; the AdMob one is refused as the MAX unit before it has filled
        assertEquals(listOf(ConcurrentAdLoader.STATUS_FAILED, ConcurrentAdLoader.STATUS_LOADED, ConcurrentAdLoader.STATUS_FAILED), states(view))
    }
}
