package com.game.paint

import android.os.Looper
import com.game.paint.manager.CategoryRegistry
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.stubserver.GameServerStub
import java.util.concurrent.Executors
import org.robolectric.Shadows.shadowOf

// Set-up shared by the tests.

/** The stand-in server on the app's port (res/values/server.xml). */
fun startServer(): GameServerStub = GameServerStub(GameServerStub.DEFAULT_PORT).apply { start() }

/** A new start of the program: no list or picture is cached yet. */
fun clearCachedLists() {
    PaintingTaskManager.taskListResources.clear()
    PaintingTaskManager.taskResources.clear()
    CategoryRegistry.clearCategories()
}

/** Runs the main looper until done holds, for 30 s at most. */
fun waitFor(what: String = "the condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Lets the work a test started deliver its results, so none is left running into the next test. */
fun settleWork() {
    repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Runs block on a worker thread and waits for its result (Room refuses queries on the main thread). */
fun <T> onWorker(block: () -> T): T {
    val worker = Executors.newSingleThreadExecutor()
    try {
        return worker.submit(block).get()
    } finally {
        worker.shutdown()
    }
}
