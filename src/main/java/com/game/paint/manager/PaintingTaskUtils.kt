/*
 * Keeps painting task files under an app-specific external folder and sets a finished painting as
 * the device wallpaper. resolveRootPath computes the root once and caches it in the shared
 * top-level rootPath, and getTaskDir builds per-task folders from it. setWallpaper reads the
 * screen size on the calling thread, then loads, scales and applies the bitmap on an IO coroutine,
 * reporting success or failure through a toast and an event.
 */
package com.game.paint.manager

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.color.by.numbers.focus.color.R
import com.game.paint.data.PaintingTask
import com.game.paint.tracking.CrashReporter
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.ToastUtils

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

const val TASK_DIR_NAME = "painting_task"
const val BYTES_PER_MB = 1048576
const val MIN_FREE_SPACE_MB = 10L

// Free space left to the app on the volume holding the external files dir, in MB
fun getAvailableSpaceMb(context: Context): Long {
    // With no external files dir this returns 0, so hasEnoughFreeSpace reports false.
    val path = context.getExternalFilesDir(null)?.absolutePath ?: return 0
    val stat = StatFs(path)
    val bytesAvailable = stat.blockSizeLong * stat.availableBlocksLong
    // Integer division rounds down, so 15,728,639 bytes gives 14 MB.
    return bytesAvailable / BYTES_PER_MB
}

fun hasEnoughFreeSpace(context: Context): Boolean =
    getAvailableSpaceMb(context) >= MIN_FREE_SPACE_MB

/**
 * Shared cache for resolveRootPath; setRootPath(null) forces the next call to look the path up
 * again.
 */
@JvmField
var rootPath: String? = null

fun resolveRootPath(context: Context): String {
    // A null result from getExternalFilesDir leaves the cache null, so later calls retry.
    if (null == rootPath) {
        try {
            rootPath = context.getExternalFilesDir(null)?.absolutePath?.let { "$it/$TASK_DIR_NAME/" }
        } catch (e: IllegalStateException) {
            val throwable = Throwable("Get root path failed, ${e.message}")
            CrashReporter.reportThrowable(throwable)
            try {
                rootPath =
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath?.let { "$it/$TASK_DIR_NAME/" }
            } catch (e: IllegalStateException) {
                val throwable = Throwable("Get root path failed, ${e.message}")
                CrashReporter.reportThrowable(throwable)
            }
        }
    }

    // Callers get an empty string when both lookups fail.
    return rootPath ?: ""
}

fun getRootPath() = rootPath

fun setRootPath(s: String?) {
    rootPath = s
}

fun getTaskDir(context: Context, id: String): String {
    val root = resolveRootPath(context)
    return if (TextUtils.isEmpty(root)) {
        ""
    } else {
        // For root ".../painting_task/" and id "42" this gives ".../painting_task/42/".
        root + id + "/"
    }
}


fun setWallpaper(activity: FragmentActivity?, task: PaintingTask?, fromPage: String) {
    if (null == activity) {
        return
    }
    if (null == task) {
        return
    }
    val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    val screenSize = Point(0, 0)
    if (wm != null) {
        wm.defaultDisplay.getRealSize(screenSize)
    }
    // This scope is not tied to the activity, so the work keeps running after the activity closes.
    val ioScope = CoroutineScope(SupervisorJob())
    ioScope.launch(Dispatchers.IO) {
        try {
            val bitmap: Bitmap? = task.getFinishImage(activity)
            if (null == bitmap || bitmap.width == 0 || bitmap.height == 0) {
                throw IllegalStateException()
            }
            // Taking the larger factor makes the image cover the screen on both axes: a 1080x2400
            // screen and a 1000x1000 bitmap give 2.4, so the result is 2400x2400.
            val ratio = max(
                screenSize.x.toFloat() / bitmap.width,
                screenSize.y.toFloat() / bitmap.height
            )
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * ratio).toInt(),
                (bitmap.height * ratio).toInt(),
                true
            )
            WallpaperManager.getInstance(activity)?.setBitmap(scaledBitmap)

            // Toasts must be shown on the main thread; lifecycleScope drops the toast if the
            // activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                ToastUtils.makeText(
                    activity,
                    R.string.toast_message_set_complete,
                    Toast.LENGTH_LONG
                ).show()
            }
            EventReporter.sendEvent(
                "Wallpaper_SetWallpaper_onClick", Bundle().also {
                    it.putString("result", "success")
                    it.putString("from", fromPage)
                }
            )
        } catch (e: Exception) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                ToastUtils.makeText(
                    activity,
                    R.string.toast_message_set_failed,
                    Toast.LENGTH_LONG
                ).show()
            }
            EventReporter.sendEvent(
                "Wallpaper_SetWallpaper_onClick", Bundle().also {
                    it.putString("result", "fail")
                    it.putString("from", fromPage)
                }
            )
        }
    }
}
