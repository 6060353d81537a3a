package com.game.paint.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.game.paint.data.PaintingTask
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.database.entity.TaskInfo
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.manager.PaintingTaskManager.TaskOperationCallback
import com.game.paint.manager.resource.Resource
import com.game.paint.utils.SharedPrefsStore

/**
 * ViewModel for managing a single painting task's brief information and task information.
 *
 * @property appContext Android application context.
 * @property id ID of the painting task associated with this ViewModel.
 */
class PaintingTaskBriefViewModel(val appContext: Application, private val id:String): ViewModel() {

    /**
     * The ID of the painting task.
     */
    fun getTaskId() = id

    /**
     * The brief is looked up once and kept as a snapshot, and refreshTasks does not replace it.
     * The briefData property reads this during construction, so this delegate must stay declared
     * above it.
     */
    private val briefDataSource by lazy{
        // Look up the brief of this task
        val briefData = PaintingTaskManager.findTaskBrief(getTaskId())
        MutableLiveData<PaintingTaskBrief>().apply { value = briefData }
    }

    /**
     * The lazy-created livedata of briefDataSource
     */
    private val briefData = getBriefSource()

    /**
     * The lazy-created livedata of the task information
     */
    private val taskInfoDataSource by lazy{
        // Created on the first call to getTaskInfoSource. getTaskInfo instead asks the helper
        // again for any id on each call.
        PaintingTaskHelper.getTaskInfoLive(getTaskId())
    }

    /**
     * Reloads the local task lists.
     */
    fun refreshTasks() {
        PaintingTaskManager.reloadLocalTaskLists()
    }


    fun getBriefSource(): LiveData<PaintingTaskBrief> {
        return briefDataSource
    }

    /**
     * Obtains the task information for this painting task.
     *
     * @returns A LiveData object that contains the task information for this painting task.
     */
    fun getTaskInfoSource(): LiveData<TaskInfo> {
        return taskInfoDataSource
    }

    /**
     * Returns a brief description of this painting task.
     */
    fun getTaskBrief() :  LiveData<PaintingTaskBrief>{
        return briefData
    }

    /**
     * Loads the painting task with the given ID.
     *
     * @returns A MutableLiveData object that contains the loaded painting task.
     */
    fun loadPaintingTask( id:String): MutableLiveData<Resource<PaintingTask>> {
        // This parameter shadows the ViewModel's task id, so the given id is loaded rather than
        // getTaskId().
        return PaintingTaskManager.getPaintingTask(appContext, id)
    }

    /**
     * Obtains the task information for the specified painting task ID.
     *
     * @param id The ID of the painting task to retrieve information for.
     * @returns A LiveData object that contains the task information for the specified painting task.
     */
    fun getTaskInfo( id: String): LiveData<TaskInfo> {
        return PaintingTaskHelper.getTaskInfoLive(id)
    }

    /**
     * Checks if the watermark has been removed for the specified painting task.
     *
     * @param context Context to access shared preferences.
     * @param id ID of the painting task to check.
     * @returns True if the watermark has been removed for the specified painting task, otherwise false.
     */
    fun isWatermarkRemoved(context: Context,id:String?): Boolean {
        if(id.isNullOrEmpty())
            return false

        // This key must match the one in addWatermarkRemovedTask. Null or empty ids are never
        // reported as removed.
        val idSet = SharedPrefsStore.getStringSet(context, "PalGames_prefRemoveWatermarkTaskIdList")
        return idSet.contains(id)
    }

    /**
     * Always returns false.
     */
    fun canRemoveWatermark(context: Context): Boolean {
        // Ignores the context and never allows removal.
        return false
    }

    /**
     * The manager always receives a non-null callback. A null inner callback simply drops the
     * result.
     */
    private class TaskCallbackWrapper( val callback: TaskOperationCallback?):PaintingTaskManager.TaskOperationCallback {
      override fun onDone(successful: Boolean) {
            callback?.onDone(successful)
        }
    }

    /**
     * Restarts the task identified by [taskId], forwarding the result to [callback] if given.
     */
    fun restartTask(taskId: String, keepImage:Boolean = false, id: String? = null, callback:TaskOperationCallback?=null) {
        // id here is the parameter, null by default, not the ViewModel's task id.
        PaintingTaskManager.restartTask(taskId, keepImage, id, TaskCallbackWrapper(callback))
    }

    /**
     * Adds a given ID to the set of IDs with removed watermarks in shared preferences.
     *
     * @param context Application context for accessing shared preferences.
     * @param id ID to add to the set of IDs with removed watermarks.
     */
    fun addWatermarkRemovedTask(context: Context, id: String?) {
        if (id.isNullOrEmpty())
            return

        val key = "PalGames_prefRemoveWatermarkTaskIdList"
        val idSet = SharedPrefsStore.getStringSet(context, key)
        // Writes back only for a new id, so repeated calls leave preferences untouched. Null or
        // empty ids are never stored.
        if (!idSet.contains(id)) {
            idSet.add(id)
            SharedPrefsStore.putStringSet(context, key, idSet)
        }
    }

    /**
     * Updates the status of the task identified by [taskId].
     *
     * @param taskId The unique identifier of the task to be updated.
     * @param taskKey The key of the task, empty by default.
     * @param expireTime Defaults to 0.
     * @param justLoaded Defaults to false.
     */
    fun updateTaskProgress(taskId:String, taskKey:String = "", expireTime:Int = 0, justLoaded:Boolean= false) {
        // The fourth argument is always false here. For example, updateTaskProgress("t1") sends
        // "t1", "", 0, false, false.
        PaintingTaskManager.updateTaskStatusAsync(taskId, taskKey, expireTime, false, justLoaded)
    }
}
