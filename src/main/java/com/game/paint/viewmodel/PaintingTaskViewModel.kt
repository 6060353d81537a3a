/*
 * Holds the state of one painting task, identified by the taskId given at construction, and passes
 * work on it to PaintingTaskManager. The task and progress LiveData are created lazily, on first
 * access, and cached for the ViewModel's lifetime. Save, delete and restart each wrap the caller's
 * callback so that refreshSaveGameData runs first, then the caller learns the result. Two
 * SharedPrefsStore entries hold JSON lists serialized with LoganSquare. One is a list of date
 * strings and the other a list of PaintBuckInfo keyed by id. Each read-modify-write reads the
 * whole list, changes it and writes all of it back.
 */
package com.game.paint.viewmodel

import android.app.Application
import android.content.Context
import androidx.annotation.MainThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bluelinelabs.logansquare.LoganSquare
import com.game.paint.BuildConfig
import com.game.paint.FeatureToggles
import com.game.paint.config.FirebaseRemoteConfigManager
import com.game.paint.data.PaintBuckInfo
import com.game.paint.data.PaintingTask
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.manager.SaveGameDataManager
import com.game.paint.manager.resource.Resource
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.utils.TaskDrawingFacility
import com.google.firebase.crashlytics.FirebaseCrashlytics
import download.FetchManager
import java.io.IOException

/**
 * 单张涂色图viewModel基类
 */
open class PaintingTaskViewModel constructor(
    val appContext: Application,
    private val taskId: String
) : AndroidViewModel(appContext) {

    fun getTaskId() = taskId

    /**
     * 方便view直接调用,必须用观察者模式使用，否则数据不会更新
     */
    fun observePaintingTask(): LiveData<Resource<PaintingTask>> = getPaintingTaskData()

    fun observePaintingTaskProgress(): LiveData<Int> = getPaintingTaskProgressData()

    /**
     * Asks the manager for a progress LiveData on every call, passing needLoad as requestRemote,
     * instead of reusing the cached paintingTaskProgress.
     */
    fun newProgressLiveData(needLoad: Boolean): MutableLiveData<Int> {
        return PaintingTaskManager.getPaintingTaskProgress(
            appContext = appContext,
            id = taskId,
            requestRemote = needLoad
        )
    }

    fun clearTaskCache() {
        FetchManager.cancelTask(this.taskId)
    }

    /**
     * Open so that subclasses can supply another source. The base version builds the manager's
     * LiveData only on the first call and returns the same instance afterwards.
     */
    open fun getPaintingTaskData(): MutableLiveData<Resource<PaintingTask>> = paintingTaskData.value

    open fun getPaintingTaskProgressData(): MutableLiveData<Int> = paintingTaskProgress.value

    /**
     * Lazy, so PaintingTaskManager is queried at most once per ViewModel, and only if something
     * observes the task.
     */
    private val paintingTaskData =
        lazy {
            PaintingTaskManager.getPaintingTask(appContext, getTaskId())
        }

    private val paintingTaskProgress =
        lazy {
            PaintingTaskManager.getPaintingTaskProgress(appContext, getTaskId())
        }

    /**
     * 保存涂色进度
     * @param paintingTask 进度的bean
     * @param facility 涂色管理器
     * @param needForce 是否强制添加
     * @param callback 执行结束的回调
     * @param needSync 是否需要同步执行
     */
    fun savePaintingTask(
        paintingTask: PaintingTask,
        facility: TaskDrawingFacility?,
        needForce: Boolean = false,
        callback: PaintingTaskManager.TaskOperationCallback? = null,
        needSkillTaskInfo: Boolean = false,
        needSync: Boolean = false
    ) {
        // The wrapping callback runs refreshSaveGameData whether success is true or false, then
        // forwards the flag to the caller's callback if one was given.
        PaintingTaskManager.saveTask(
            paintingTask,
            facility,
            needForce,
            object : PaintingTaskManager.TaskOperationCallback {
                override fun onDone(success: Boolean) {
                    refreshSaveGameData()
                    callback?.onDone(success)
                }
            },
            needSkillTaskInfo, needSync
        )
    }


    /**
     * 删除传入[taskId]的涂色进度
     * @param callback 操作结束的回调
     */
    @MainThread
    fun deletePaintingTask(
        taskId: String,
        deleteLocalPic: Boolean = false,
        needRefreshProgress: Boolean = true,
        callback: PaintingTaskManager.TaskOperationCallback? = null
    ) {
        PaintingTaskManager.deleteTask(
            taskId,
            deleteLocalPic,
            needRefreshProgress,
            object : PaintingTaskManager.TaskOperationCallback {
                override fun onDone(success: Boolean) {
                    refreshSaveGameData()
                    callback?.onDone(success)
                }
            }
        )
    }

    fun restartPaintingTask(
        taskId: String,
        deleteLocalPic: Boolean = false,
        from: String? = null,
        callback: PaintingTaskManager.TaskOperationCallback? = null
    ) {
        PaintingTaskManager.restartTask(taskId, deleteLocalPic, from,
            object : PaintingTaskManager.TaskOperationCallback {
                override fun onDone(success: Boolean) {
                    refreshSaveGameData()
                    callback?.onDone(success)
                }
            })
    }

    /**
     * True when the build flag is on, or when the remote config reports itself disabled. With the
     * flag off and remote config active, the result is false.
     */
    fun isNewEventTabEnabled(context: Context): Boolean {
        return BuildConfig.enableNewEventTab ||
                FirebaseRemoteConfigManager.getInstance(context)
                    .isRemoteDisabled()
    }


    @Throws(IOException::class)
    fun saveTaskDate(context: Context, date: String) {
        val taskListString =
            SharedPrefsStore.getString(context, "PalGames_prefTaskDateList")
        val taskList =
            LoganSquare.parseList(taskListString ?: "[]", String::class.java)
        // Writes only when the date is new. For example, ["a"] plus "b" is stored as ["a","b"],
        // while adding "a" again leaves the preference untouched.
        if (!taskList.contains(date)) {
            taskList.add(date)
            SharedPrefsStore.putString(
                context,
                "PalGames_prefTaskDateList",
                LoganSquare.serialize(taskList)
            )
        }

    }
    /**
     * Returns the stored entry whose id matches taskId. It falls back to a fresh
     * PaintBuckInfo(taskId) when nothing is stored, when no entry matches, or when parsing fails.
     * Exceptions are reported to Crashlytics and never rethrown.
     */
    fun loadBucketInfo(taskId: String): PaintBuckInfo {
        return try {
            val taskListString =
                SharedPrefsStore.getString(appContext, "PalGames_prefPaintBucketList") ?: ""
            if (taskListString.isNotEmpty()) {
                val taskList =
                    LoganSquare.parseList(taskListString, PaintBuckInfo::class.java)
                val bucketInfo = taskList.indexOfFirst {
                    it.id == taskId
                }
                // indexOfFirst returns -1 when no entry matches, which selects the new default
                // object.
                if(bucketInfo!=-1)  taskList[bucketInfo] else PaintBuckInfo(taskId)
            } else {
                PaintBuckInfo(taskId)
            }

        } catch (e: Exception){
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            PaintBuckInfo(taskId)
        }
    }
    /**
     * Inserts, replaces or removes the entry with the same id, then rewrites the whole list.
     * Failures are printed and reported to Crashlytics, not thrown.
     */
    fun saveBucketInfo(buckInfo: PaintBuckInfo,
                                 needRemove: Boolean = false) {

        try {
            val taskListString =
                SharedPrefsStore.getString(appContext, "PalGames_prefPaintBucketList") ?: ""
            if (taskListString.isNotEmpty()) {
                val taskList =
                    LoganSquare.parseList(taskListString, PaintBuckInfo::class.java)

                if(!needRemove){
                    val bucketIndex = taskList.indexOfFirst {
                        it.id == buckInfo.id
                    }
                    // Only the first entry with a matching id is replaced. If duplicates exist,
                    // the later ones stay as they are.
                    if(bucketIndex==-1){
                        taskList.add(buckInfo)
                    }else{
                        taskList[bucketIndex] = buckInfo
                    }
                }else{
                        // Unlike the update path, this removes every entry with the id, so
                        // duplicates all go.
                        taskList.removeIf { p->
                            p.id == buckInfo.id
                        }
                    }


                SharedPrefsStore.putString(appContext,
                    "PalGames_prefPaintBucketList",
                   LoganSquare.serialize(taskList))
            }else if (!needRemove) {
                SharedPrefsStore.putString(appContext,
                    "PalGames_prefPaintBucketList",
                    LoganSquare.serialize(mutableListOf(buckInfo)))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }


    }


    /**
     * 刷新存档数据
     */
    fun refreshSaveGameData() {
        // The first true branch wins. With isVerboseLogging on, only "app_type_my_work" is
        // checked, even when isFastPath is also on. With neither flag on, nothing runs.
        when {
            FeatureToggles.instance.isVerboseLogging -> SaveGameDataManager.checkDeviceInfoForType(
                appContext,
                "app_type_my_work"
            )
            FeatureToggles.instance.isFastPath -> {
                SaveGameDataManager.checkDeviceInfoForType(appContext, "app_type_resource")
                SaveGameDataManager.checkDeviceInfoForType(appContext, "app_type_execute")
            }
        }
    }

}
