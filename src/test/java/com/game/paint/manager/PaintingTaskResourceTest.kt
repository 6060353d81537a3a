package com.game.paint.manager

import com.game.paint.clearCachedLists
import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintingTask
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.data.ResourceStatus
import com.game.paint.manager.resource.Resource
import com.game.paint.onWorker
import com.game.paint.settleWork
import com.game.paint.startServer
import com.game.paint.utils.ResUtils
import com.game.paint.utils.TaskDrawingFacility
import com.game.paint.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs

/** Opening a picture, saving and resuming its progress, restarting and deleting it. */
@RunWith(RobolectricTestRunner::class)
class PaintingTaskResourceTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Each test is a new start of the program: no list or picture is cached yet. */
    @Before
    fun noCachedLists() = clearCachedLists()

    /** Lets the work this test started deliver its results, so none is left running into the next test. */
    @After
    fun settle() = settleWork()

    @Before
    fun storageHasRoom() {
        // Robolectric reports a volume of no size unless told: 1 GB free here.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 262_144, 262_144, 262_144)
        // The start unpacks tasks.zip once per process; a run cut off with an earlier test's
        // main looper leaves it marked as running, so it is started again here.
        if (ResUtils.getResourceNames().isEmpty()) {
            ResUtils.setLoading(false)
            ResUtils.load(app, null)
        }
    }

    /** Opens the picture as the list screen does and waits for its outcome. */
    private fun open(id: String): Resource<PaintingTask> {
        val state = PaintingTaskManager.getPaintingTask(app, id)
        state.observeForever { }
        waitFor { state.value?.isSuccess == true || state.value?.isError == true }
        return state.value!!
    }

    private fun sectionCount(task: PaintingTask) = task.getSectionGroupValues().sumOf { it.sectionList?.size ?: 0 }

    private fun loadNatureList() {
        val list = PaintingTaskManager.getTaskList("nature", false, false, true, "gallery")
        list.observeForever { }
        PaintingTaskManager.refreshTaskList("nature", true)
        waitFor { list.value?.isSuccess == true }
    }

    @Test
    fun aBundledPictureOpensFromTheUnpackedAssetWithItsRegions() {
        // the start unpacks assets/tasks.zip; the picture is opened from the Library list
        waitFor { ResUtils.containsResource("p001") }
        val server = startServer()
        try { loadNatureList() } finally { server.stop() }
        val opened = open("p001")
        assertTrue(opened.message, opened.isSuccess)
        assertFalse(File(PaintingTask.HELPER.getContentZipPath(app, "p001")).exists())
        assertEquals(4, sectionCount(opened.data!!))
        assertEquals(2, opened.data!!.getSectionGroupValues().size)
    }

    @Test
    fun aServerPictureIsDownloadedUnzippedAndParsed() {
        val server = startServer()
        try {
            loadNatureList()
            val opened = open("p101")
            assertTrue(opened.message, opened.isSuccess)
            assertEquals(2, sectionCount(opened.data!!))
            assertTrue(File(PaintingTask.HELPER.getConfigPath(app, "p101")).exists())
            assertEquals(ResourceStatus.Ready, onWorker { PaintingTaskHelper.getResourceStatus("p101") })
        } finally {
            server.stop()
        }
    }

    @Test
    fun aFailedDownloadEndsInAnError() {
        val server = startServer()
        try {
            val brief = PaintingTaskBrief(id = "p404", url = "http://127.0.0.1:18650/files/p404/content.zip")
            onWorker { PaintingTaskHelper.insertResourceWithStatus(brief, ResourceStatus.None) }
            assertTrue(open("p404").isError)
            assertFalse(File(PaintingTask.HELPER.getConfigPath(app, "p404")).exists())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aBadConfigEndsInAnError() {
        File(PaintingTask.HELPER.getConfigPath(app, "pbad")).apply { parentFile!!.mkdirs(); writeText("{\"group_list\": [") }
        onWorker { PaintingTaskHelper.insertResourceWithStatus(PaintingTaskBrief(id = "pbad"), ResourceStatus.Ready) }
        assertTrue(open("pbad").isError)
    }

    /** Paints the first section of the opened picture and saves it through the manager. */
    private fun paintOneAndSave(task: PaintingTask) {
        val facility = TaskDrawingFacility(app, task)
        var prepared = false
        facility.prepare(object : TaskDrawingFacility.DecodeCallback {
            override fun onError2(e: Throwable) = throw AssertionError(e)
            override fun onReady() {}
            override fun onComplete() { prepared = true }
        })
        waitFor { prepared }
        val group = task.getSectionGroupValues().first { task.getPendingSections(it.groupId).isNotEmpty() }
        task.markSectionExecuted(task.getPendingSections(group.groupId).first())
        var saved: Boolean? = null
        PaintingTaskManager.saveTask(task, facility, callback = object : PaintingTaskManager.TaskOperationCallback {
            override fun onDone(success: Boolean) { saved = success }
        }, saveMapOnly = false)
        waitFor { saved != null }
        assertEquals(true, saved)
    }

    @Test
    fun progressIsSavedAndAReopenedPictureResumes() {
        waitFor { ResUtils.containsResource("p002") }
        val server = startServer()
        try { loadNatureList() } finally { server.stop() }
        val task = open("p002").also { assertTrue(it.message, it.isSuccess) }.data!!
        paintOneAndSave(task)
        val row = onWorker { PaintingTaskHelper.getExecuteState("p002") }!!
        assertEquals(ExecuteStatus.Processing.name, row.status)
        assertEquals(1, row.executedRegions.split(",").size)
        assertTrue(File(task.getExecutedPath(app)).exists() || File(task.getExecuted565Path(app)).exists())
        assertTrue(File(task.getPreviewPath(app)).exists())
        // A later save adds its seconds to the stored ones, even when those are 0.
        paintOneAndSave(task)
        assertEquals(0, onWorker { PaintingTaskHelper.getExecuteState("p002") }!!.seconds)

        PaintingTaskManager.removeTaskResource("p002", null)
        val reopened = open("p002").data!!
        assertEquals(ExecuteStatus.Processing, reopened.executeStatus)
        assertEquals(task.getRegionIds().toList(), reopened.getRegionIds().toList())
    }

    @Test
    fun aRestartedOrDeletedBundledPictureStillOpens() {
        waitFor { ResUtils.containsResource("p001") }
        val server = startServer()
        try { loadNatureList() } finally { server.stop() }
        assertTrue(open("p001").isSuccess)
        var restarted: Boolean? = null
        PaintingTaskManager.restartTask("p001", onFinish = object : PaintingTaskManager.TaskOperationCallback {
            override fun onDone(success: Boolean) { restarted = success }
        })
        waitFor { restarted != null }
        val afterRestart = open("p001")
        assertTrue(afterRestart.message, afterRestart.isSuccess)
        var deleted: Boolean? = null
        PaintingTaskManager.deleteTask("p001", clearCache = true, onFinish = object : PaintingTaskManager.TaskOperationCallback {
            override fun onDone(success: Boolean) { deleted = success }
        })
        waitFor { deleted != null }
        val reopened = open("p001")
        assertTrue(reopened.message, reopened.isSuccess)
    }

    @Test
    fun restartClearsProgressAndDeleteRemovesThePictureFromMyWorks() {
        val server = startServer()
        try {
            loadNatureList()
            val task = open("p102").also { assertTrue(it.message, it.isSuccess) }.data!!
            paintOneAndSave(task)

            var restarted: Boolean? = null
            assertTrue(PaintingTaskManager.restartTask("p102", onFinish = object : PaintingTaskManager.TaskOperationCallback {
                override fun onDone(success: Boolean) { restarted = success }
            }))
            waitFor { restarted != null }
            assertEquals("", onWorker { PaintingTaskHelper.getExecuteState("p102") }!!.executedRegions)
            assertFalse(File(task.getPreviewPath(app)).exists())
            // reopened from the cache: no painted region, and its four regions parsed once
            val reopened = open("p102").data!!
            assertTrue(reopened.getRegionIds().isEmpty())
            assertEquals(4, sectionCount(reopened))

            var deleted: Boolean? = null
            assertTrue(PaintingTaskManager.deleteTask("p102", clearCache = true, onFinish = object : PaintingTaskManager.TaskOperationCallback {
                override fun onDone(success: Boolean) { deleted = success }
            }))
            waitFor { deleted != null }
            assertNull(onWorker { PaintingTaskHelper.getExecuteState("p102") })
            assertNull(onWorker { PaintingTaskHelper.getPaintingTaskBrief("p102") })
            PaintingTaskManager.reloadLocalTaskLists()
            val myWorks = PaintingTaskManager.getLocalTaskListLiveData()
            waitFor { myWorks.value?.isSuccess == true }
            assertFalse(myWorks.value!!.data!!.fullList.any { it.id == "p102" })
        } finally {
            server.stop()
        }
    }
}
