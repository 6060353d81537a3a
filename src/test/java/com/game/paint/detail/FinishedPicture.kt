package com.game.paint.detail

import android.app.Application
import android.os.Looper
import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintingTask
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.data.ResourceStatus
import com.game.paint.database.AppDataBase
import com.game.paint.database.PaintingDataBase
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.manager.rootPath
import com.game.paint.onWorker
import com.game.paint.utils.ResUtils
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test setup: a bundled picture (assets/tasks.zip) painted to the end through the game's own task code. */
object FinishedPicture {

    /** Runs the main looper until [done] holds (Rx and Room hand results back through it). */
    fun idleUntil(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            // The looper's clock moves with the wall clock, so animators and delayed posts run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The game keeps its database, task cache and unpacked-picture list in singletons, which outlive
     * one test's application and files in Robolectric's shared sandbox: each test starts them afresh.
     */
    private fun forgetPreviousTest() {
        for (holder in listOf(PaintingDataBase::class.java, AppDataBase::class.java)) {
            holder.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        }
        PaintingTaskManager.taskResources.clear()
        ResUtils.getResourceNames().clear()
        ResUtils.setLoading(false)
        rootPath = null
    }

    /** Unpacks the bundled pictures, loads [id] and paints every region; returns the finished task. */
    fun paint(id: String = "p001", finish: Boolean = true): PaintingTask {
        forgetPreviousTest()
        // A crash ends the JVM as it ends the app (the crash reporter exits): print it first.
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> error.printStackTrace(); crashHandler?.uncaughtException(thread, error) }
        val app = RuntimeEnvironment.getApplication() as Application
        ResUtils.load(app, null)
        idleUntil { !ResUtils.isResourceListEmpty(app) }
        onWorker { PaintingTaskHelper.insertResourceWithStatus(PaintingTaskBrief(id, title = "Picture $id"), ResourceStatus.Ready) }
        val state = PaintingTaskManager.getPaintingTask(app, id)
        idleUntil { state.value?.isSuccess == true }
        val task = state.value?.data
        assertNotNull("task $id loads", task)
        task!!
        val sections = task.getSectionGroupValues().flatMap { it.sectionList.filterNotNull() }
        (if (finish) sections else sections.take(1)).forEach { task.markSectionExecuted(it) }
        var saved = false
        PaintingTaskManager.saveTask(task, null, callback = object : PaintingTaskManager.TaskOperationCallback {
            override fun onDone(success: Boolean) { saved = success }
        }, saveMapOnly = true)
        idleUntil { saved }
        if (finish) check(PaintingTaskHelper.getExecuteStateOnWorker(id) == ExecuteStatus.Done.name)
        return task
    }

    private fun PaintingTaskHelper.getExecuteStateOnWorker(id: String): String? {
        var status: String? = null
        onWorker { status = getExecuteState(id)?.status }
        return status
    }
}
