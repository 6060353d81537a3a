package com.game.paint.manager

import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.data.ResourceStatus
import com.game.paint.onWorker
import com.game.paint.settleWork
import com.game.paint.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My Works' in-progress and finished lists come from the saved execute states. */
@RunWith(RobolectricTestRunner::class)
class LocalTaskListTest {

    /** Lets the work this test started deliver its results, so none is left running into the next test. */
    @After
    fun settle() = settleWork()

    @Test
    fun inProgressAndFinishedListsFollowTheSavedStates() {
        onWorker {
            for (id in listOf("w1", "w2", "w3")) {
                PaintingTaskHelper.insertResourceWithStatus(PaintingTaskBrief(id = id, title = id), ResourceStatus.Ready)
            }
            PaintingTaskHelper.insertExecuteState("w1", "3", ExecuteStatus.Processing, 4)
            PaintingTaskHelper.insertExecuteState("w2", "1,2", ExecuteStatus.Done, 2)
        }

        PaintingTaskManager.reloadLocalTaskLists()
        val inProgress = PaintingTaskManager.getLocalTaskListLiveData()
        val done = PaintingTaskManager.getDoneTaskListLiveData()
        waitFor { inProgress.value?.isSuccess == true && done.value?.isSuccess == true }

        val working = inProgress.value!!.data!!.fullList.filter { it.id.startsWith("w") }
        assertEquals(listOf("w1"), working.map { it.id })
        assertEquals(25, working[0].percentage)
        assertEquals(listOf("w2"), done.value!!.data!!.fullList.filter { it.id.startsWith("w") }.map { it.id })
    }

    @Test
    fun deletingAPictureNotOpenedSinceTheStartRemovesItFromMyWorks() {
        onWorker {
            PaintingTaskHelper.insertResourceWithStatus(PaintingTaskBrief(id = "w9", title = "w9"), ResourceStatus.Ready)
            PaintingTaskHelper.insertExecuteState("w9", "1", ExecuteStatus.Processing, 4)
        }
        PaintingTaskManager.taskResources.remove("w9")
        PaintingTaskManager.reloadLocalTaskLists()
        val inProgress = PaintingTaskManager.getLocalTaskListLiveData()
        waitFor { inProgress.value?.isSuccess == true }
        assertEquals(true, inProgress.value!!.data!!.fullList.any { it.id == "w9" })

        var deleted: Boolean? = null
        PaintingTaskManager.deleteTask("w9", onFinish = object : PaintingTaskManager.TaskOperationCallback {
            override fun onDone(success: Boolean) { deleted = success }
        })
        waitFor { deleted != null && inProgress.value?.isSuccess == true }
        assertEquals(true, deleted)
        assertEquals(false, inProgress.value!!.data!!.fullList.any { it.id == "w9" })
    }
}
