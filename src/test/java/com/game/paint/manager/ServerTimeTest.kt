package com.game.paint.manager

import com.game.paint.settleWork
import com.game.paint.startServer
import com.game.paint.stubserver.GameServerStub
import com.game.paint.viewmodel.ServerTimeViewModel
import com.game.paint.waitFor
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The server date check posts whether the server's day is the phone's day. */
@RunWith(RobolectricTestRunner::class)
class ServerTimeTest {

    /** Lets the work this test started deliver its results, so none is left running into the next test. */
    @After
    fun settle() = settleWork()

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
