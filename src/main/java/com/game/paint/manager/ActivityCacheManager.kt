package com.game.paint.manager

import android.graphics.Bitmap
import com.game.paint.GameApplication
import com.game.paint.data.PaintingTask
import com.game.paint.thread.ThreadPoolManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Recycle the cache components for next painting task.
 */
object ActivityCacheManager {

    /**
     * Delete the cache file on a background thread.
     */
    fun deleteCacheFileAsync() {
        ThreadPoolManager.getExecutor().execute {
            val path = currentTask?.getColorizePath(GameApplication.getInstance()) ?: return@execute
            val file = File(path)
            // The result of delete is not checked, so a file that cannot be removed stays without
            // notice.
            if (file.exists()) {
                file.delete()
            }
        }
    }

    var cachedBitmap: Bitmap? = null

    var currentTask: PaintingTask? = null

    @Volatile
    private var preloadGeneration = 0

    /**
     * Create the bitmap for the next painting task in the background, so that it can be
     * fetched directly, then run [block] on the main thread.
     */
    fun preload(currentTask: PaintingTask?, block: () -> Unit) {
        // Cleared before rendering starts, so readers see null rather than the previous task's
        // bitmap until the new one is assigned.
        val generation = synchronized(this) {
            cachedBitmap = null
            this.currentTask = currentTask
            ++preloadGeneration
        }
        CoroutineScope(SupervisorJob()).launch(Dispatchers.Default) {
            // A null task leaves cachedBitmap null.
            val bitmap = currentTask?.getFinishImage(GameApplication.getInstance())
            synchronized(this@ActivityCacheManager) {
                if (generation != preloadGeneration) return@launch
                cachedBitmap = bitmap
            }

            // Posted only after the assignment above, so block can read cachedBitmap.
            CoroutineScope(SupervisorJob()).launch(Dispatchers.Main) {
                if (generation == preloadGeneration) block()
            }
        }
    }
}
