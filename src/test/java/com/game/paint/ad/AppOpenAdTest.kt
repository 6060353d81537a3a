package com.game.paint.ad

import android.os.Looper
import com.game.paint.GameApplication
import com.game.paint.activity.HomeActivity
import com.game.paint.stubserver.GameServerStub
import com.game.paint.utils.SharedPrefsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** With splash_ad_type set to the app-open ad, the app-open ad loaded at start shows on a return after more than 5 s (and the next one loads). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppOpenAdTest {

    @Test
    fun appOpenAdShowsOnReturn() {
        val app = RuntimeEnvironment.getApplication() as GameApplication
        SharedPrefsStore.putString(app, "PalGames_prefFirebaseForceValue_splash_ad_type", "admob_app_open_ad")
        val server = GameServerStub(GameServerStub.DEFAULT_PORT).apply { start() }
        try {
            val manager = app.appOpenManager!!
            val cache = AppOpenManager::class.java.getDeclaredField("cachedAds").apply { isAccessible = true }
            fun cached() = (cache.get(manager) as Map<*, *>).values.single()
            val loadedAtStart = cached()
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
            assertSame("not shown when the app starts", loadedAtStart, cached())
            home.pause().stop()
            home.restart().resume()
            shadowOf(Looper.getMainLooper()).idle()
            assertSame("not shown on a return within 5 s", loadedAtStart, cached())
            home.pause().stop()
            AppForegroundAdManager.setLastAdTime(System.currentTimeMillis() - 6_000)
            home.restart().resume()
            shadowOf(Looper.getMainLooper()).idle()
            // shown, dismissed, and the next one loaded in its place
            assertNotSame(loadedAtStart, cached())
            assertEquals(false, AppForegroundAdManager.isAdPending())
        } finally {
            server.stop()
        }
    }
}
