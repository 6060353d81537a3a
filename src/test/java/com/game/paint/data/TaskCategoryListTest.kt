package com.game.paint.data

import com.game.paint.settleWork
import com.game.paint.startServer
import com.game.paint.tasklist.TaskCategory
import com.game.paint.tasklist.TaskCategoryList
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.viewmodel.TaskCategoryListViewModel
import com.game.paint.waitFor
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Library's categories, from the server, else the saved list, else the bundled asset. */
@RunWith(RobolectricTestRunner::class)
class TaskCategoryListTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Lets the work this test started deliver its results, so none is left running into the next test. */
    @After
    fun settle() = settleWork()

    private fun loadCategoryIds(viewModel: TaskCategoryListViewModel = TaskCategoryListViewModel()): List<String?> {
        val live = viewModel.observeTaskCategories()
        live.observeForever { }
        viewModel.refreshTaskCategories(app, false)
        waitFor { live.value?.isSuccess == true }
        return live.value!!.data!!.map { it.id }
    }

    @Test
    fun categoriesComeFromTheServerAndAreSaved() {
        val server = startServer()
        try {
            assertEquals(listOf("nature", "shapes"), loadCategoryIds())
            waitFor { !SharedPrefsStore.getString(app, "PalGames_prefLibraryTaskList").isNullOrEmpty() }
            val saved = Gson().fromJson(SharedPrefsStore.getString(app, "PalGames_prefLibraryTaskList"), TaskCategoryList::class.java)
            assertEquals(listOf("nature", "shapes"), saved.taskList.map { it.id })
        } finally {
            server.stop()
        }
    }

    @Test
    fun withoutTheServerTheSavedListComesBeforeTheAsset() {
        val saved = TaskCategoryList(taskList = listOf(TaskCategory(id = "saved")))
        SharedPrefsStore.putString(app, "PalGames_prefLibraryTaskList", Gson().toJson(saved))
        assertEquals(listOf("saved"), loadCategoryIds())

        SharedPrefsStore.putString(app, "PalGames_prefLibraryTaskList", "")
        assertEquals(listOf("nature", "shapes"), loadCategoryIds())
    }

    @Test
    fun anUnreadableSavedListWithoutTheServerEndsInAnErrorAndARetryLoads() {
        SharedPrefsStore.putString(app, "PalGames_prefLibraryTaskList", "{")
        val viewModel = TaskCategoryListViewModel()
        val live = viewModel.observeTaskCategories()
        live.observeForever { }
        viewModel.refreshTaskCategories(app, false)
        waitFor("the error") { live.value?.isError == true }
        val server = startServer()
        try {
            assertEquals(listOf("nature", "shapes"), loadCategoryIds(viewModel))
        } finally {
            server.stop()
        }
    }
}
