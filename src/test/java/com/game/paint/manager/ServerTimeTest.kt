package com.game.paint.manager

import android.os.Looper
import com.game.paint.stubserver.GameServerStub
import com.game.paint.viewmodel.ServerTimeViewModel
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 7: the server date check posts whether the server's day is the phone's day. */
@RunWith(RobolectricTestRunner::class)
class ServerTimeTest {

    /** The stand-in server on the app's port; waits while another run on this machine holds the port. */
    private fun startServer(): GameServerStub {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            try {
                return GameServerStub(GameServerStub.DEFAULT_PORT).apply { start() }
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(500)
            }
        }
    }

    /** Lets the work this test started deliver its results, so none is left running into the next test. */
    @After
    fun settle() {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Before
    fun freshRepository() {
        ServerDataManager.repository = null
    }

    private fun checkSameDay(): Boolean {
        val viewModel = ServerTimeViewModel(RuntimeEnvironment.getApplication())
        val data = viewModel.observeServerData()
        val sameDay = viewModel.observeTimeValid()
        data.observeForever { }
        sameDay.observeForever { }
        waitFor { data.value?.isSuccess == true }
        return sameDay.value!!
    }

    @Test
    fun theServerOnTheSameDayPostsSameDay() {
        val server = startServer()
        try {
            assertEquals(true, checkSameDay())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aServerOnAnotherDayPostsNotSameDay() {
        // a server whose clock says 2 January 1970
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), GameServerStub.DEFAULT_PORT), 0)
        server.createContext("/coloring/getServerData") { exchange ->
            val body = "{\"data\":{\"timestamp\":86400},\"errorCode\":0,\"errorMsg\":\"success\"}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            assertEquals(false, checkSameDay())
        } finally {
            server.stop(0)
        }
    }
}
