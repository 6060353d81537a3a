package com.game.paint.settings

import android.os.Looper
import com.game.paint.activity.HomeActivity
import com.game.paint.manager.ServerDataManager
import com.game.paint.manager.resource.Status
import com.game.paint.stubserver.GameServerStub
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home starts the server date check (ServerTimeViewModel). */
@RunWith(RobolectricTestRunner::class)
class ServerTimeCheckTest {

    @Test
    fun homeChecksTheServerDate() {
        val server = GameServerStub(GameServerStub.DEFAULT_PORT)
        // the app's server address is fixed (res/values/server.xml): wait while another run holds the port
        val until = System.currentTimeMillis() + 120_000
        while (runCatching { server.start() }.exceptionOrNull()?.takeIf { it is java.net.BindException && System.currentTimeMillis() < until } != null) {
            Thread.sleep(500)
        }
        try {
            ServerDataManager.repository = null
            Robolectric.buildActivity(HomeActivity::class.java).setup()
            val result = ServerDataManager.INSTANCE.getServerData()
            val end = System.currentTimeMillis() + 10_000
            while (result.value?.status != Status.SUCCESS && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(Status.SUCCESS, result.value?.status)
            // the server's date is today's
            assertEquals(true, ServerDataManager.INSTANCE.getLoadingState().value)
        } finally {
            server.stop()
        }
    }
}
