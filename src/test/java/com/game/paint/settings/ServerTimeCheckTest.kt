package com.game.paint.settings

import android.os.Looper
import com.game.paint.activity.HomeActivity
import com.game.paint.manager.ServerDataManager
import com.game.paint.manager.resource.Status
import com.game.paint.startServer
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
        val server = startServer()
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
