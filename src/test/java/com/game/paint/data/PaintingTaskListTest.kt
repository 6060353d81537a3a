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
import com.game.paint.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: a category's pictures, page by page, stamped with saved progress, with the cache fallbacks. */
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
            waitFor { live.value?.size == 2 }
            var size = 0
            while (size != live.value!!.size) {
                size = live.value!!.size
                live.value!!.loadAround(size - 1)
                val end = System.currentTimeMillis() + 3_000
                waitFor { live.value!!.size > size || System.currentTimeMillis() > end }
            }
            assertEquals(listOf("p001", "p002", "p101", "p102", "p103"), live.value!!.map { it.id })
        } finally {
            server.stop()
        }
    }
}
