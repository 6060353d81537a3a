/*
 * Keeps an in-memory counter for each app-version-and-task key. nextTaskKey returns the key with
 * its current count, starting at 1. recordTask increments that count, so the next key differs.
 */
package paint.image

import android.text.TextUtils
import com.game.paint.GameApplication

/**
 * Builds Glide signature keys per app version and task, with a counter per key.
 */
object TaskSignatureCache {
    val counts: HashMap<String, Int> = HashMap()
    private var appVersion = "-1"
    fun getAppVersion(): String {
        // A failure reading package info is printed and yields an empty version in the key.
        return try {
            if (TextUtils.equals(appVersion, "-1")) {
                GameApplication.getInstance().packageManager
                    .getPackageInfo(GameApplication.getInstance().packageName, 0)
                    .versionName
            } else {
                appVersion
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun nextTaskKey(taskId: String): String {
        val key = "${getAppVersion()}_${taskId}"
        return if (counts.containsKey(key)) {
            key + "_" + counts[key]
        } else {
            counts[key] = 1
            "${key}_1"
        }
    }

    fun recordTask(taskId: String) {
        val key = "${getAppVersion()}_${taskId}"
        val count = if (counts.containsKey(key)) {
            counts[key]!! + 1
        } else {
            // A first record jumps to 2 because nextTaskKey treats an absent key as 1: nextTaskKey
            // gives version_task_1, and after recordTask it gives version_task_2.
            2
        }
        counts[key] = count
    }
}
