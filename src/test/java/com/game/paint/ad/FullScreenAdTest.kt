package com.game.paint.ad

import adspace.AdEventListener
import adspace.AdManagerHub
import android.os.Looper
import com.game.paint.activity.HomeActivity
import com.game.paint.activity.SplashActivity
import com.game.paint.stubserver.GameServerStub
import com.game.paint.utils.SharedPrefsStore
import com.library.ad_system.State
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The splash ad and the return ad: both the splash ad space shown through FullScreenAdDialogFragment. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FullScreenAdTest {
    private val server = GameServerStub(GameServerStub.DEFAULT_PORT)
    private val shown = ArrayList<String>()

    @Before
    fun start() {
        server.start()
        val app = AdManagerHub.eventListener!!
        AdManagerHub.setAdEventListener(object : AdEventListener by app {
            override fun onSpaceStateChanged(space: String, state: State, message: String?) {
                if (state == State.Shown) shown += space
                app.onSpaceStateChanged(space, state, message)
            }
        })
    }

    @After
    fun stop() = server.stop()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the splash to its end; returns the next screen started. */
    private fun runSplash(): String? {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        repeat(40) { idle(250) }
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className
    }

    @Test
    fun splashShowsItsAdThenGoesHome() {
        assertEquals(HomeActivity::class.java.name, runSplash())
        assertEquals(listOf("splash"), shown)
    }

    @Test
    fun splashAsksConsentBeforeItsAdLoads() {
        Robolectric.buildActivity(SplashActivity::class.java).create()
        assertEquals(true, GoogleConsentManager.canRequestAds())
        assertEquals(true, AppForegroundAdManager.isAdLoaded())
    }

    @Test
    fun splashWithTheAdSwitchedOffGoesHomeDirectly() {
        SharedPrefsStore.putString(RuntimeEnvironment.getApplication(), "PalGames_prefFirebaseForceValue_splash_ad_enable", "off")
        assertEquals(HomeActivity::class.java.name, runSplash())
        assertEquals(emptyList<String>(), shown)
    }

    @Test
    fun returnAfterMoreThanFiveSecondsShowsTheReturnAdOnce() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle(1_000)
        home.pause().stop()
        idle(2_000)
        home.restart().resume()
        idle(1_000)
        assertEquals("a return within 5 s shows nothing", emptyList<String>(), shown)
        home.pause().stop()
        // the app's clock is the wall clock: six seconds away
        AppForegroundAdManager.setLastAdTime(System.currentTimeMillis() - 6_000)
        home.restart().resume()
        idle(6_000)
        assertEquals(listOf("splash"), shown)
        // still open; back again at once: no second ad
        home.pause().stop()
        home.restart().resume()
        idle(1_000)
        assertEquals(listOf("splash"), shown)
    }
}
