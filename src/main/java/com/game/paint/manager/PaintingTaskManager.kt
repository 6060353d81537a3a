/*
 * Keeps process-wide caches of painting task lists and per-task resources in a companion object,
 * hands out their LiveData, and coordinates saves, restarts, deletes and download notices. Paged
 * lists are keyed by list key and per-task resources by task id; each is created on first request
 * and reused afterwards, while the two lazily created local lists are only touched once something
 * has created them. Save, restart and delete mark the task id in taskDrawProcessor before starting
 * asynchronous work and clear it in their success and error callbacks, so a second operation on a
 * marked id is refused while one is running. When a cached resource reports a result, every cached
 * list holding the task is refreshed and the local lists holding it are reloaded.
 */
package com.game.paint.manager

import android.app.Application
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.game.paint.FeatureToggles
import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintingTask
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.data.PaintingTaskBriefList
import com.game.paint.data.ResourceStatus
import com.game.paint.manager.resource.LocalTaskListResource
import com.game.paint.manager.resource.PaintingTaskListResource
import com.game.paint.manager.resource.PaintingTaskResource
import com.game.paint.manager.resource.Resource
import com.game.paint.manager.resource.ResourceIdTracker
import com.game.paint.manager.resource.ResultCallback
import com.game.paint.manager.resource.Status
import com.game.paint.utils.AppLog
import com.game.paint.utils.ResUtils
import com.game.paint.utils.TaskDrawingFacility
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * All state and operations sit in the companion object, so every caller in the process shares the
 * same caches and busy marks.
 */
class PaintingTaskManager {
    /**
     * Callers get the outcome of save, restart and delete through onDone, but some refusal paths
     * return false without calling it, so the return value has to be checked as well.
     */
    interface TaskOperationCallback {
        fun onDone(success: Boolean)
    }
    companion object {

        /**
         * Paged task lists keyed by list key; getTaskList adds entries and nothing here removes
         * them. mutableMapOf keeps insertion order, so the scans in findTaskListKey and
         * findTaskBrief prefer lists created earlier.
         */
        val taskListResources = mutableMapOf<String, PaintingTaskListResource>()
        /**
         * Saved scroll positions per list key; keys that were never stored read back as 0.
         */
        private val taskListPositions = mutableMapOf<String, Int>()
        /**
         * Per-task resources keyed by buildTaskKey, which is just the task id, so every list
         * showing a task shares one resource. Entries leave through removeTaskResource or through
         * saves, restarts and deletes that finish with their cache-clearing flags.
         */
        var taskResources = mutableMapOf<String, PaintingTaskResource>()

        /**
         * Kept as a Lazy rather than a plain property so that isInitialized() can tell whether the
         * list exists; the checks elsewhere use this to skip reloads and lookups without creating
         * it.
         */
        val localTaskListResourceDelegate = lazy {
            LocalTaskListResource(0)
        }

        /**
         * Same pattern for the done list, constructed with a different argument from the list
         * above.
         */
        val localDoneTaskListResourceDelegate = lazy {
            LocalTaskListResource(1)
        }

        val local_task_list_resource: LocalTaskListResource by localTaskListResourceDelegate

        val local_done_task_list_resource: LocalTaskListResource by localDoneTaskListResourceDelegate

        /**
         * Reading the property forces the lazy local list to be created, after which the
         * isInitialized() checks elsewhere start including it.
         */
        fun initLocalTaskList() {
            local_task_list_resource
        }
        //get the task list of the key, creating it on first access
        fun getTaskList(
            taskListKey: String,
            canRefreshOutdated: Boolean,
            canRefreshByOffline: Boolean,
            isAllOfflineCategory: Boolean = false,
            from: String = ""
        ): MutableLiveData<Resource<PagedList<PaintingTaskBrief>>> {
            // A cached list is returned as it is, so canRefreshOutdated, canRefreshByOffline,
            // isAllOfflineCategory and from only take effect on the first call for a key; a later
            // call with other flags still gets the first list's LiveData.
            var task_list = taskListResources[taskListKey]
            if (task_list != null) {
                return task_list!!.stateLiveData
            }
            task_list = PaintingTaskListResource(
                taskListKey,
                canRefreshOutdated,
                canRefreshByOffline,
                isAllOfflineCategory,
                from
            )
            // Stored before returning, so later calls with the same key share this list and its
            // observers.
            taskListResources[taskListKey] = task_list
            return task_list.stateLiveData
        }

        fun getTaskListPosition(taskListKey : String): Int {
            return taskListPositions.get(taskListKey) ?: 0
        }

        fun setTaskListPosition(taskListKey: String, position: Int) {
            taskListPositions[taskListKey] = position
        }

        /**
         * Only lists whose current state is SUCCESS are scanned, in creation order, and the key of
         * the first one holding the id is returned. A list that is loading or failed is skipped
         * even if it still carries data, and null means no list matched.
         */
        fun findTaskListKey(taskId: String): String? {
            for ((tkey, tvalue) in taskListResources) {
                val liveData = tvalue?.stateLiveData
                val state = liveData?.value
                if (state != null && state?.status == Status.SUCCESS) {
                    val taskList = state?.data
                    if (taskList != null) {
                        for (tbrief in taskList) {
                            if (tbrief.id == taskId) {
                                return tvalue!!.taskListKey
                            }
                        }
                    }
                }
            }
            return null
        }

        /**
         * the local task list
         */
        fun getLocalTaskListLiveData(): MutableLiveData<Resource<PaintingTaskBriefList>> {
            return local_task_list_resource.liveData
        }

        /**
         *  the local done list
         */
        fun getDoneTaskListLiveData(): MutableLiveData<Resource<PaintingTaskBriefList>> {
            return local_done_task_list_resource.liveData
        }

        /**
         * The list key is ignored, so buildTaskKey("42", "a") and buildTaskKey("42", "b") both
         * give "42" and map to the same cached resource.
         */
        fun buildTaskKey(taskId: String, taskListKey: String? = null): String {
            return taskId
        }
        private fun createTaskResource(context: Application, taskId: String,taskBrief: PaintingTaskBrief?, taskListKey:String? = null) : PaintingTaskResource {
            if (!FeatureToggles.isVerboseLogging) {
                throw RuntimeException("Should not be here")
            }
            return PaintingTaskResource(context, taskId, taskBrief)
        }

        /**
         * get the task progress
         * @param appContext the application context
         * @param id the task id
         * @param taskListKey the task list key
         */
        fun getPaintingTaskProgress(
            appContext: Application,
            id: String,
            taskListKey: String? = null,
            requestRemote: Boolean = true
        ): MutableLiveData<Int> {
            // On a cache hit, requestRemote decides whether resetTask runs before the progress
            // LiveData is returned; false hands back the current progress untouched.
            val cacheKey = buildTaskKey(id, taskListKey)
            val cachePaintingTask = taskResources[cacheKey]
            AppLog.debug("tag_data", "getPaintingTaskProgress, cacheTaskResource: " + cachePaintingTask)
            if (cachePaintingTask != null) {
                if (requestRemote) {
                    cachePaintingTask.resetTask()
                }
                return cachePaintingTask!!.progress
            }
            //create a new task resource so can not use requestRemote
            val paintingTask = createTaskResource(appContext, id, findTaskBrief(id), taskListKey)
            // Stored under the same key, so the next call for this id takes the cache-hit branch
            // above.
            taskResources[cacheKey] = paintingTask
            return paintingTask!!.progress
        }

        /**
         * get the task resource
         * @param appContext the application context
         * @param id the task db id
         * @param taskListKey the task list key
         */
        fun getPaintingTask(appContext: Application, id: String, taskListKey: String? = null): MutableLiveData<Resource<PaintingTask>> {
            val cacheKey = buildTaskKey(id, taskListKey)
            val cachePaintingTask = taskResources[cacheKey]
            AppLog.debug("tag_data", "getPaintingTask, cacheTaskResource: " + cachePaintingTask + "  | " + taskListKey)
            if (cachePaintingTask != null) {
                // Unlike the progress lookup, a cache hit here always calls resetTask before
                // taskState is returned.
                cachePaintingTask.resetTask()
                return cachePaintingTask!!.taskState
            }
            val paintingTask = createTaskResource(appContext, id, findTaskBrief(id), taskListKey)
            taskResources[cacheKey] = paintingTask
            return paintingTask!!.taskState
        }

        /**
         * Only the map entry is dropped; resetTask is not called, and the lists keep their briefs.
         */
        fun removeTaskResource(taskId: String, taskListKey: String?) {
            taskResources.remove(buildTaskKey(taskId, taskListKey))
        }

        /**
         * get the task brief from tasks
         */
        fun findTaskBrief(id: String): PaintingTaskBrief? {
            // Checks in order the cached resource's brief, the local list if it has been created,
            // each paged list's current data, and finally findTaskBriefFallback. The raw id works
            // as the key because buildTaskKey returns it unchanged, and a cached resource with a
            // null brief falls through to the list scans.
            val cacheTaskResource = taskResources[id]
            if (cacheTaskResource?.taskBrief != null) {
                return taskResources[id]?.taskBrief
            }
            else if (localTaskListResourceDelegate.isInitialized()) {
                val rec = local_task_list_resource.liveData.value?.data?.colorList
                if (rec != null) {
                    for (tbrief in rec) {
                        if (tbrief.id == id) {
                            return tbrief
                        }
                    }
                }
            }
            // Unlike findTaskListKey, this accepts data in any state, so a list that is loading or
            // failed can still supply a brief from its last value.
            for ((tkey, tvalue) in taskListResources) {
                val rec = tvalue.stateLiveData.value?.data
                if (rec != null) {
                    for (tbrief in rec) {
                        if (tbrief.id == id) {
                            return tbrief
                        }
                    }
                }
            }
            val db_brief = findTaskBriefFallback(id)
            if (db_brief != null) {
                return db_brief
            }
            return null
        }

        fun findTaskBriefFallback(id: String): PaintingTaskBrief? {
            return null
        }

        fun reset() {
        }

        /**
         * notify the local task changed by others
         */
        fun notifyTaskChanged(taskId: String, allList: Boolean = true) {
            //refresh the cache list
            for ((tkey, tresource) in taskListResources) {
                // Only lists already holding the task are refreshed. allList is passed through as
                // forceUpdate.
                if (tresource!!.containsTask(taskId)) {
                    tresource.refreshTaskList(allList)
                }
            }
            // The local lists are reloaded only if they have been created and already hold the
            // brief, so this call does not add a task that is new to them.
            if (localTaskListResourceDelegate.isInitialized()) {
                if (local_task_list_resource.hasTaskBrief(taskId)) {
                    local_task_list_resource.reload()
                }
            }
            if (localDoneTaskListResourceDelegate.isInitialized()) {
                if (local_done_task_list_resource.hasTaskBrief(taskId)) {
                    local_done_task_list_resource.reload()
                }
            }
        }

        /**
         * invalidate the cached task list of the key
         */
        fun invalidateTaskList(taskListKey: String) {
            // An unknown key is ignored and no list is created for it.
            val task_list = taskListResources[taskListKey]
            task_list?.invalidateData()
        }

        /**
         * refresh the cached task list of the key
         */
        fun refreshTaskList(taskListKey: String, requestLocal:Boolean) {
            // requestLocal is passed as the list's first refreshTaskList argument; nothing happens
            // for a key that has no cached list.
            taskListResources[taskListKey]?.refreshTaskList(requestLocal)
        }

        /**
         * refresh all cached task lists
         */
        fun refreshAllTaskLists() {
            for ((tkey, tresource) in taskListResources) {
                // Every cached list is force-refreshed, whether or not it holds any particular
                // task.
                tresource!!.refreshTaskList(forceUpdate = true)
            }
        }

        /**
         * update the task status asynchronously
         */
        fun updateTaskStatusAsync(
            taskId: String,
            taskListKey: String,
            localStateFavorite: Int,
            localStateOwn: Boolean,
            localStateBlind: Boolean
        ) {
            // The helper call runs on the io scheduler and the outcome is observed on the main
            // thread. The Disposable is not kept and callers get no callback, so the write cannot
            // be cancelled and a failure shows up only in the log.
            Completable.create { emitter ->
                PaintingTaskHelper.updateTaskStatus(taskId, taskListKey, localStateFavorite, localStateOwn, localStateBlind)
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onError(e: Throwable) {
                        AppLog.error("tag_data", e.message)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                    }
                })
        }

        /**
         * Acts as a per-id busy mark: save, restart and delete add the id before their
         * asynchronous work and remove it in each callback. While the id is present, restart and
         * delete return false, and save does too unless forceSave is set.
         */
        val taskDrawProcessor = ResourceIdTracker()

        /**
         * Exposes the busy ids as LiveData so observers can follow which tasks have work in
         * progress.
         */
        val processingTaskIds: LiveData<Set<String>>
            get() = taskDrawProcessor.liveIds

        /**
         * save the modified task data or remove the map data to shrink memory
         * @param task the task data
         * @param cachePath the drawing facility, released when finishVal is true
         * @param finishVal if ture, then the data is cannot be access again
         */
        //region save task
        fun saveTask(task: PaintingTask, cachePath: TaskDrawingFacility?, finishVal: Boolean = false, callback: TaskOperationCallback? = null, forceSave : Boolean = false, saveMapOnly:Boolean): Boolean {
            // Returns true only when the save was handed to a cached resource. A busy id without
            // forceSave returns false without calling callback, while a missing resource returns
            // false after callback.onDone(false).
            AppLog.debug("tag_data", "saveTask: " + task+", releaseByComplete: " + finishVal)
            // forceSave lets a save start even while the id is already marked by another
            // operation.
            if (forceSave || !taskDrawProcessor.contains(task.id)) {
                val taskResource = taskResources[task.id]
                if (taskResource != null) {
                    taskDrawProcessor.add(task.id)
                    taskResource.handleSaveExecuteStatus(cachePath, finishVal, saveMapOnly, object : ResultCallback<Boolean> {
                        override fun onResult(result: Boolean) {
                            AppLog.debug("tag_data", "saveTask.onResult: " + result)
                            //refresh the cache list
                            for ((tkey, tresource) in taskListResources) {
                                if (tresource!!.containsTask(task.id)) {
                                    // forceUpdate = false here, while notifyTaskChanged forwards
                                    // its allList argument instead.
                                    tresource!!.refreshTaskList(forceUpdate = false)
                                }
                            }
                            // As after restarts and deletes, the local list is reloaded only when
                            // it already holds the brief.
                            if (localTaskListResourceDelegate.isInitialized()) {
                                if (local_task_list_resource.hasTaskBrief(task.id)) {
                                    local_task_list_resource.reload()
                                }
                            }
                            if (localDoneTaskListResourceDelegate.isInitialized()) {
                                // A task whose status is Done reloads the done list even if the
                                // list does not hold it yet, so a newly finished task can appear
                                // there; other tasks reload it only when it already holds them.
                                if (task.executeStatus == ExecuteStatus.Done) {
                                    local_done_task_list_resource.reload()
                                } else if (local_done_task_list_resource.hasTaskBrief(task.id)) {
                                    local_done_task_list_resource.reload()
                                }
                            }
                            // With finishVal the resource is reset and the drawing facility
                            // released. The cache entry is dropped unless ResUtils still reports a
                            // resource for the id, in which case later lookups reuse the reset
                            // resource.
                            if (finishVal) {
                                taskResource.resetTask()
                                if (!ResUtils.containsResource(task.id)) {
                                    taskResources.remove(task.id)
                                }
                                cachePath?.release()
                            }
                            // The callback runs before the id is unmarked, so a callback that
                            // immediately calls restartTask or deleteTask for this task is
                            // refused.
                            callback?.onDone(result)
                            taskDrawProcessor.remove(task.id)
                            AppLog.debug("tag_data", "saveTask.onResult-")
                        }

                        // A failed save skips the list refreshes but still reports false, unmarks
                        // the id and performs the same finishVal cleanup, so the facility is
                        // released on either outcome.
                        override fun onError(e: Throwable) {
                            callback?.onDone(false)
                            taskDrawProcessor.remove(task.id)
                            if (finishVal) {
                                taskResource.resetTask()
                                if (!ResUtils.containsResource(task.id)) {
                                    taskResources.remove(task.id)
                                }
                                cachePath?.release()
                            }
                        }
                    })
                    return true
                }
                else {
                    callback?.onDone(false)
                }
            }
            return false
        }
        //endregion

        //region restart task resource draw

        /**
         * reload the local task lists that are already loaded
         */
        fun reloadLocalTaskLists() {
            // Reloads whichever local lists already exist without checking for a particular task;
            // lists that were never created stay uncreated.
            if (localTaskListResourceDelegate.isInitialized()) {
                local_task_list_resource.reload()
            }
            if (localDoneTaskListResourceDelegate.isInitialized()) {
                local_done_task_list_resource.reload()
            }
        }

        /**
         * restart task resource
         * @param taskId the task id
         * @param clearCache whether to remove the cache task form PaintingTask
         */
        fun restartTask(taskId: String, clearCache: Boolean = false, taskListKey: String? = null, onFinish: TaskOperationCallback? = null): Boolean {
            AppLog.debug("tag_data", "restartTask: " + taskId)
            val cacheKey = buildTaskKey(taskId, taskListKey)
            // Both refusals, a busy id and a missing cached resource, return false without calling
            // onFinish, unlike saveTask, which reports a missing resource through its callback.
            if (taskDrawProcessor.contains(cacheKey)) {
                AppLog.error("tag_data", "restartTask: cancel, the task is in processing")
                return false
            }
            val cachePaintingTask = taskResources[cacheKey]
            if (cachePaintingTask == null) {
                return false
            }
            // The id is marked before restartExecuteData starts, so overlapping save or delete
            // calls on this id are turned away until a callback clears it.
            taskDrawProcessor.add(cacheKey)
            cachePaintingTask.restartExecuteData(taskListKey, object: ResultCallback<Boolean> {
                override fun onResult(result: Boolean) {
                    // onFinish runs before the refreshes and before the id is unmarked, so a
                    // restart or delete it starts for this task is refused.
                    onFinish?.onDone(result)
                    //refresh the cache list
                    for ((tkey, tresource) in taskListResources) {
                        if (tresource.containsTask(taskId)) {
                            tresource.refreshTaskList(forceUpdate = false)
                        }
                    }
                    if (localTaskListResourceDelegate.isInitialized()) {
                        if (local_task_list_resource.hasTaskBrief(taskId)) {
                            local_task_list_resource.reload()
                        }
                    }
                    if (localDoneTaskListResourceDelegate.isInitialized()) {
                        if (local_done_task_list_resource.hasTaskBrief(taskId)) {
                            local_done_task_list_resource.reload()
                        }
                    }
                    // With clearCache the resource is reset and dropped whether the restart
                    // succeeded or failed, so the next lookup for this id goes through creation
                    // again.
                    if (clearCache) {
                        cachePaintingTask.resetTask()
                        taskResources.remove(cacheKey)
                    }
                    taskDrawProcessor.remove(cacheKey)
                }

                override fun onError(e: Throwable) {
                    onFinish?.onDone(false)
                    taskDrawProcessor.remove(cacheKey)
                    if (clearCache) {
                        cachePaintingTask.resetTask()
                        taskResources.remove(cacheKey)
                    }
                }
            })
            return true
        }
        //endregion

        //region delete task resource
        /**
         * delete all cached tasks, including their db records
         */
        @MainThread
        fun deleteAllTasks() {
            // Each cached id is deleted together with its db records and dropped from the cache
            // when its deletion finishes. Ids marked busy at that moment are skipped, because
            // deleteTask returns false for them.
            for (key in taskResources.keys) {
                deleteTask(key, clearCache = true, clearTaskDb = true)
            }
        }

        /**
         * when not clearTaskDb, only reset the task status, or delete local files and db record
         */
        @MainThread
        fun deleteTask(taskId: String, clearCache: Boolean = false, clearTaskDb: Boolean = true, onFinish: TaskOperationCallback? = null): Boolean {
            AppLog.debug("tag_data", "deleteTask: " + taskId)
            if (taskDrawProcessor.contains(taskId)) {
                AppLog.error("tag_data", "deleteTask: cancel, the task is in processing")
                return false
            }
            val cachePaintingTask = taskResources[taskId]
            // The id is marked before the branch, so both the uncached and the cached path hold it
            // until their callbacks finish.
            taskDrawProcessor.add(taskId)
            if (cachePaintingTask == null) {
                // Without a cached resource, the database work runs directly through
                // PaintingTaskHelper on the io scheduler, and the result is delivered on the main
                // thread.
                val completDel = Single.create<Boolean> { emitter ->
                    PaintingTaskHelper.countExecuteStates(taskId)
                    // clearTaskDb picks the second helper call; without it only the resource
                    // status is set back to None.
                    if (clearTaskDb) {
                        PaintingTaskHelper.countResourceStates(taskId)
                    } else {
                        PaintingTaskHelper.updateResourceStatus(taskId, ResourceStatus.None)
                    }
                    emitter.onSuccess(true)
                }
                completDel.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<Boolean> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onSuccess(t: Boolean) {
                            // On this path the id is unmarked before onFinish runs, and only the
                            // local lists are reloaded; the paged lists are not refreshed.
                            taskDrawProcessor.remove(taskId)
                            reloadLocalTaskLists()
                            onFinish?.onDone(t)
                        }

                        override fun onError(e: Throwable) {
                            AppLog.error("tag_data", "deleteTask " + e.message)
                            taskDrawProcessor.remove(taskId)
                            onFinish?.onDone(false)
                        }
                    })
                // Returns false even though the database work has started, and the id stays locked
                // until it finishes; onFinish receives true once it is done.
                return false
            }
            // With a cached resource, the resource performs the deletion. Its callbacks follow the
            // same refresh pattern used after saves and restarts, calling onFinish before the id
            // is unmarked.
            cachePaintingTask.deleteExecuteDataAsync(clearTaskDb, object : ResultCallback<Boolean> {
                override fun onResult(result: Boolean) {
                    onFinish?.onDone(result)
                    //refresh the cache list
                    for ((tkey, tresource) in taskListResources) {
                        if (tresource.containsTask(taskId)) {
                            tresource!!.refreshTaskList(forceUpdate = false)
                        }
                    }
                    if (localTaskListResourceDelegate.isInitialized()) {
                        if (local_task_list_resource.hasTaskBrief(taskId)) {
                            local_task_list_resource.reload()
                        }
                    }
                    if (localDoneTaskListResourceDelegate.isInitialized()) {
                        if (local_done_task_list_resource.hasTaskBrief(taskId)) {
                            local_done_task_list_resource.reload()
                        }
                    }
                    // With clearCache the resource is reset and dropped after both success and
                    // failure, as in restartTask.
                    if (clearCache) {
                        cachePaintingTask.resetTask()
                        taskResources.remove(taskId)
                    }
                    taskDrawProcessor.remove(taskId)
                }

                override fun onError(e: Throwable) {
                    onFinish?.onDone(false)
                    taskDrawProcessor.remove(taskId)
                    if (clearCache) {
                        cachePaintingTask.resetTask()
                        taskResources.remove(taskId)
                    }
                }
            })
            return true
        }
        //endregion

        //region download res event
        /**
         * notify the cached task resource that its download completed
         * @param taskId the task id
         */
        fun downloadComplete(taskId: String) {
            AppLog.debug("tag_data", "downloadComplete, taskId: " + taskId)
            // The lookup passes no list key, which gives the same key as any other lookup for this
            // id; if no resource is cached, the notice is dropped.
            val cacheKey = buildTaskKey(taskId)
            val cacheTaskResource = taskResources[cacheKey]
            if (cacheTaskResource == null) {
                return
            }
            cacheTaskResource.handleDownloadResult()
        }
        //endregion

        // Names the callers use
        fun getTaskBrief(id: String): PaintingTaskBrief? = findTaskBrief(id)
        /**
         * Both this name and refreshCompletedTasks run the full forced refresh of every cached
         * list, not only the lists holding completed tasks.
         */
        fun refreshTaskCache() = refreshAllTaskLists()
        fun refreshCompletedTasks() = refreshAllTaskLists()
        fun markDownloaded(taskId: String) = downloadComplete(taskId)
        /**
         * No list key is passed, which makes no difference because buildTaskKey ignores it.
         */
        fun getTaskLiveData(appContext: Application, id: String): MutableLiveData<Resource<PaintingTask>> = getPaintingTask(appContext, id)
        /**
         * needLoad maps to requestRemote, so false returns a cached resource's progress without
         * resetting it.
         */
        fun getTaskProgress(context: Application, id: String, needLoad: Boolean = true): MutableLiveData<Int> =
            getPaintingTaskProgress(context, id, requestRemote = needLoad)
        /**
         * finishVal stays false, so saves through this name never release the facility or drop the
         * cache entry; needForce becomes forceSave and needSkillTaskInfo becomes saveMapOnly.
         */
        fun savePaintingTask(task: PaintingTask, facility: TaskDrawingFacility?, needForce: Boolean = false, callback: TaskOperationCallback? = null, needSkillTaskInfo: Boolean = false, needSync: Boolean = false): Boolean =
            saveTask(task, facility, callback = callback, forceSave = needForce, saveMapOnly = needSkillTaskInfo)

        fun setDebugEnabled(value: Boolean) {
        }
    }
}
