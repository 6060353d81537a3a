package com.game.paint.database

import app.database.EntityConverters
import com.game.paint.database.entity.ExecuteState
import com.game.paint.database.entity.ResourceState
import com.game.paint.onWorker
import com.game.paint.utils.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A picture's progress in the painting database, opened the way the game opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // GameApplication is not in the build yet
class PaintingDataBaseTest {

    @Test
    fun progressIsSavedReadBackAndDeleted() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val progress = ExecuteState("42", "3,5,8", "Processing", 1_700_000_000_000L, 40, 95, 0)
        val resource = ResourceState(id = "42", title = "Cat", preview = "cat.png", status = "Ready", isCollect = 1, createdAt = 7)
        // Room refuses queries on the main thread, so the DAOs are called from a worker as in the game.
        onWorker {
            val db = AppDataBase.getInstance()
            db.executeStateDao().insert(progress)
            db.resourceStateDao().insert(resource)
            assertEquals(progress, db.executeStateDao().getByTaskId("42"))
            assertEquals(listOf(progress), db.executeStateDao().getByStatus("Processing"))
            assertEquals(resource, db.resourceStateDao().getById("42"))
            assertEquals(listOf(resource), db.resourceStateDao().getByCollectState(1))

            // delete and restart count the rows they remove
            assertEquals(1, db.executeStateDao().deleteByTaskId("42"))
            assertEquals(1, db.resourceStateDao().deleteByTaskId("42"))
            assertNull(db.executeStateDao().getByTaskId("42"))
            assertNull(db.resourceStateDao().getById("42"))
            assertEquals(0, db.executeStateDao().deleteByTaskId("42"))
        }
        val converters = EntityConverters()
        assertEquals(emptyList<String>(), converters.stringToStringList(converters.stringListToString(emptyList())))
    }
}
