package com.game.paint.data

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.painting.paging.PaintingTaskDataSourceFactory
import com.game.paint.clearCachedLists
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.onWorker
import com.game.paint.settleWork
import com.game.paint.startServer
import com.game.paint.utils.PaintingTaskListCacheUtils
import com.game.paint.stubserver.GameServerStub
import com.sun.net.httpserver.HttpServer
import com.game.paint.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress

/** A category's pictures, page by page, stamped with saved progress, with the cache fallbacks. */
@RunWith(RobolectricTestRunner::class)
class PaintingTaskListTest {

    /** Each test is a new start of the program: no list or picture is cached yet. */
    @Before
    fun noCachedLists() = clearCachedLists()

    /** Lets the work this test started deliver its results, so none is left running into the next test. */
    @After
    fun settle() = settleWork()

    private fun loadList(key: String): List<PaintingTaskBrief> {
        val live = PaintingTaskManager.getTaskList(key, false, false, true, "gallery")
        live.observeForever { }
        PaintingTaskManager.refreshTaskList(key, true)
        waitFor { live.value?.isLoading == false }
        return live.value!!.data!!.toList()
    }

    @Test
    fun picturesLoadFromTheServerStampedWithSavedProgress() {
        onWorker { PaintingTaskHelper.insertExecuteState("p101", "1,2", ExecuteStatus.Processing, 4) }
        val server = startServer()
        try {
            val list = loadList("nature")
            assertEquals(listOf("p001", "p002", "p101", "p102", "p103"), list.map { it.id })
            val started = list.first { it.id == "p101" }
            assertEquals(ExecuteStatus.Processing, started.executeStatus)
            assertEquals(50, started.percentage)
            assertEquals(ExecuteStatus.None, list.first { it.id == "p001" }.executeStatus)
            // the answer is kept as the category's cache
            assertEquals(5, PaintingTaskListCacheUtils.loadTaskList("nature")!!.colorList.size)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aLibraryListWithoutFinishedPicturesStillLoadsItsNextPages() {
        // A category of 65 pictures, served 30 a page; the whole first page is finished.
        onWorker { (1..30).forEach { PaintingTaskHelper.insertExecuteState("x$it", "1", ExecuteStatus.Done, 1) } }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), GameServerStub.DEFAULT_PORT), 0)
        server.createContext("/coloring/getResourceListByCateKey") { exchange ->
            val query = exchange.requestURI.query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val size = query.getValue("pageSize").toInt()
            val from = (query.getValue("pageNum").toInt() - 1) * size + 1
            val briefs = (from until minOf(from + size, 66)).joinToString(",") { "{\"id\":\"x$it\"}" }
            val body = "{\"data\":{\"color_list\":[$briefs]},\"errorCode\":0,\"errorMsg\":\"success\"}".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val live = PaintingTaskManager.getTaskList("long", false, false, true, "gallery")
            live.observeForever { }
            PaintingTaskManager.refreshTaskList("long", true)
            // Nothing of page 1 is left, so page 2 is asked for.
            waitFor("page 2") { live.value?.data?.firstOrNull()?.id == "x31" }
            assertEquals(30, live.value!!.data!!.size)
            // The end of what is shown asks for page 3.
            live.value!!.data!!.loadAround(29)
            waitFor("page 3") { live.value?.data?.size == 35 }
            assertEquals((31..65).map { "x$it" }, live.value!!.data!!.map { it.id })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun anEmptyServerAnswerFallsBackToTheCacheFile() {
        val cached = PaintingTaskBriefList(listOf(PaintingTaskBrief(id = "c1"), PaintingTaskBrief(id = "c2")))
        PaintingTaskListCacheUtils.saveTaskList("retired", cached)
        val server = startServer()
        try {
            // the server knows no category "retired" and answers an empty list
            assertEquals(listOf("c1", "c2"), loadList("retired").map { it.id })
            assertEquals(2, PaintingTaskListCacheUtils.loadTaskList("retired")!!.colorList.size)
        } finally {
            server.stop()
        }
    }

    @Test
    fun withoutServerOrCacheFileTheBundledAssetIsUsed() {
        assertEquals(listOf("p003"), loadList("shapes").map { it.id })
    }

    @Test
    fun pagesFollowOneAnotherAndAnEmptyPageEndsTheList() {
        val server = startServer()
        try {
            val config = PagedList.Config.Builder().setPageSize(2).setInitialLoadSizeHint(2)
                .setPrefetchDistance(1).setEnablePlaceholders(false).build()
            val live = LivePagedListBuilder(PaintingTaskDataSourceFactory("nature", false, false), config).build()
            live.observeForever { }
            fun loadToTheEnd(): List<String?> {
                waitFor { live.value?.size == 2 }
                var size = 0
                while (size != live.value!!.size) {
                    size = live.value!!.size
                    live.value!!.loadAround(size - 1)
                    val end = System.currentTimeMillis() + 3_000
                    waitFor { live.value!!.size > size || System.currentTimeMillis() > end }
                }
                return live.value!!.map { it.id }
            }
            assertEquals(listOf("p001", "p002", "p101", "p102", "p103"), loadToTheEnd())
            // A refresh (as after a save) loads page 1 again and goes on with page 2, whatever page was reached.
            live.value!!.dataSource.invalidate()
            assertEquals(listOf("p001", "p002", "p101", "p102", "p103"), loadToTheEnd())
        } finally {
            server.stop()
        }
    }
}
