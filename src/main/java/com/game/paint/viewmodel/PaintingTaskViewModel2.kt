/*
 * Gives the UI access to one task list, its tasks and a deep-link preference, mostly by delegating
 * to PaintingTaskManager, PaintingTaskHelper and SharedPrefsStore. The list key, the from value
 * and the sort and hidden flags are fixed at construction and reused by every call. When from
 * equals "gallery", list loading gets a gallery flag and setGalleryFlag is allowed to refresh the
 * list. The view model keeps no state of its own beyond its constructor values.
 */
package com.game.paint.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.game.paint.data.PaintingTask
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.database.entity.TaskInfo
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.manager.resource.Resource
import com.game.paint.utils.SharedPrefsStore

class PaintingTaskViewModel2(
    private val appContext: Application,
    private val taskListKey: String,
    val from: String = "gallery",
    private val sortAscending: Boolean,
    private val showHidden: Boolean,
) : AndroidViewModel(appContext) {

    fun cancelTask() {
        PaintingTaskManager.invalidateTaskList(taskListKey)
    }

    fun cancelAll() {
        PaintingTaskManager.reloadLocalTaskLists()
    }

    /**
     * Returns the raw text between "key=" and the next "&" or the end of the string, without URL
     * decoding. For example, "p?a=1&key=5" with key "key" finds the match at index 6, finds no "&"
     * after it, and returns substring(10, 11), which is "5".
     */
    fun getQueryParam(url: String, key: String): String? {
        var start = url.indexOf("$key=")
        // Skips matches that are only the tail of a longer parameter name, such as "monkey=" when
        // the key is "key". A match at index 0 is accepted without checking the character before
        // it.
        while (start > 0 && url[start - 1] != '?' && url[start - 1] != '&') start = url.indexOf("$key=", start + 1)
        if (start == -1) return null
        // the "&" search starts at the key itself, not after its value
        var end = url.indexOf("&", start)
        // The value begins just past the key and its "=" sign.
        start += key.length + 1
        if (end == -1) {
            end = url.length
        }
        return url.substring(start, end)
    }

    fun loadBriefs(): LiveData<Resource<PagedList<PaintingTaskBrief>>> =
        PaintingTaskManager.getTaskList(taskListKey, sortAscending, showHidden, "gallery" == from, from)

    fun loadTask(id: String): MutableLiveData<Resource<PaintingTask>> =
        PaintingTaskManager.getPaintingTask(appContext, id)

    fun getTaskInfo(id: String): LiveData<TaskInfo> = PaintingTaskHelper.getTaskInfoLive(id)

    fun shouldCheckDeepLink(context: Context): Boolean {
        // Defaults to true, so the check is reported as needed until clearDeepLinkCheck stores
        // false.
        return SharedPrefsStore.getBoolean(context, "PalGames_prefNeedCheckDeepLinkConfiguration", true)
    }

    /**
     * Does nothing unless this view model was created with from equal to "gallery".
     */
    fun setGalleryFlag(force: Boolean = true) {
        if (from == "gallery") {
            PaintingTaskManager.refreshTaskList(taskListKey, force)
        }
    }

    fun clearDeepLinkCheck(context: Context) {
        SharedPrefsStore.putBoolean(context, "PalGames_prefNeedCheckDeepLinkConfiguration", false)
    }

    /**
     * taskKey defaults to this view model's list key, and the fourth argument to
     * updateTaskStatusAsync is always false.
     */
    fun startTask(taskId: String, taskKey: String = taskListKey, taskStatus: Int = 0, reload: Boolean = false) {
        PaintingTaskManager.updateTaskStatusAsync(taskId, taskKey, taskStatus, false, reload)
    }

}
