/*
 * Stores each category's task list as Gson JSON under cache_task_list/<category> in the app cache
 * directory and reads it back. When no cache file exists yet, loadTaskList falls back to the
 * bundled asset cache/<category>.json. Errors are logged and reported instead of thrown, and both
 * loaders then return null.
 */
package com.game.paint.utils

import android.text.TextUtils
import com.game.paint.GameApplication
import com.game.paint.data.PaintingTaskBriefList
import com.game.paint.tracking.CrashReporter
import com.google.gson.Gson
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

object PaintingTaskListCacheUtils {

    private const val cacheDirName = "cache_task_list"
    private val defaultJsonName = "TaskListDefaultJson"

    /**
     * 缓存Task列表数据
     */
    fun saveTaskList(category: String, taskList: PaintingTaskBriefList) {
        var writer: BufferedWriter? = null
        try {
            val ctx = AppContextHolder.getContext()
            val dir = File(ctx.cacheDir, cacheDirName)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The category string is used directly as the file name, so each category maps to
            // exactly one cache file.
            val file = File(dir, category)
            if (file.exists()) {
                file.delete()
            }
            val json = Gson().toJson(taskList)
            writer = BufferedWriter(FileWriter(file.absoluteFile))
            writer.write(json)
        } catch (e: Exception) {
            AppLog.error("tag_data", "$category cacheList -> data failure")
            CrashReporter.reportThrowable(e)
        } finally {
            // Closing in finally flushes the buffered JSON to disk; it also runs after a failure,
            // when the writer may still be null.
            writer?.close()
        }
    }

    /**
     * 读取缓存的Task列表数据
     */
    fun loadTaskList(category: String): PaintingTaskBriefList? {
        try {
            val ctx = AppContextHolder.getContext()
            val dir = File(ctx.cacheDir, cacheDirName)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(dir, category)
            // Only a missing file falls back to the asset; an existing but empty file ends with
            // null.
            if (!file.exists()) {
                AppLog.warn("tag_data", "$category getCachedList -> use assets json data")
                return loadDefaultTaskList(category)
            }
            val lastJson = FileUtils.readTextFile(file.absolutePath)
            if (!TextUtils.isEmpty(lastJson)) {
                AppLog.warn("tag_data", "$category getCachedList -> use last cache data")
                // Malformed JSON makes Gson throw, which lands in the catch and yields null.
                return Gson().fromJson(lastJson, PaintingTaskBriefList::class.java)
            }
        } catch (e: Exception) {
            AppLog.error("tag_data", "$category getCachedList -> parse data failure")
            e.printStackTrace()
            CrashReporter.reportThrowable(e)
        }
        return null
    }

    private fun loadDefaultTaskList(category: String): PaintingTaskBriefList? {
        try {
            val fileName = "cache/$category.json"
            AppLog.debug(defaultJsonName, "$category parseTaskListFromDefaultJson fileName=$fileName")
            // Reads from the APK assets folder, which is separate from ctx.cacheDir used for the
            // written cache.
            val json = JSONObject(
                    GameApplication
                            .getInstance()
                            .assets
                            .open(fileName)
                            .bufferedReader()
                            .use { it.readText() }
            )
            // The "data" field is taken as text and parsed again. If the key is missing, optString
            // gives an empty string, which Gson turns into null rather than an exception.
            return Gson().fromJson(
                    json.optString("data"),
                    PaintingTaskBriefList::class.java
            )
        } catch (e: Exception) {
            CrashReporter.reportThrowable(e)
            return null
        }
    }
}
