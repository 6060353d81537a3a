/*
 * Keeps the game's local save data in step with the cloud copy held by LogInSubSystem, one
 * data-type string at a time. Each public operation first checks the build flag and the log-in
 * state, then goes through silentLogIn and either fetchSavedData or uploadSaveGame. Work for each
 * type is picked by matching the type string or the concrete SaveGame*Data class. Fetched online
 * data passes through mergeLocalData, then applyToLocalGameData on an IO thread, and finally
 * notifyLocalDataChange tells the task, hint and achievement managers to reload. Shared state is
 * the per-type upload reference counts, the progress and last-sync LiveData, and a device id
 * stored in shared preferences.
 */
package com.game.paint.manager

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.game.paint.BuildConfig
import com.game.paint.LogInSubSystem
import com.game.paint.manager.resource.ProgressHolder
import com.game.paint.manager.resource.SyncStatus
import com.game.paint.manager.resource.SyncStatusManager
import com.game.paint.model.SaveGameAchievementData
import com.game.paint.model.SaveGameBaseData
import com.game.paint.model.SaveGameDeviceInfo
import com.game.paint.model.SaveGameExecuteData
import com.game.paint.model.SaveGameHintData
import com.game.paint.model.SaveGameMyWorkData
import com.game.paint.model.SaveGameResourceData
import com.game.paint.model.SaveGameSettingsData
import com.game.paint.model.SaveGameSharedPreferenceData
import com.game.paint.model.SaveGameUnlockTaskData
import com.game.paint.utils.AppLog
import com.game.paint.utils.SharedPrefsStore
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import savegame.SaveGameTypeRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

object SaveGameDataManager {

    /**
     * Log tag used by every debug line in this object.
     */
    val TAG: String = SaveGameDataManager::class.java.getSimpleName()

    /**
     * Number of in-flight tracked uploads per type string, read by isUploading. Every access goes
     * through synchronized on this map, because counts are changed from upload callbacks that may
     * run on other threads.
     */
    private val referenceCounts = HashMap<String, Int>()

    /**
     * Created on first use, so no sync-status storage is set up until one of the state accessors
     * is called.
     */
    private val lastSyncInfoResource: SyncStatusManager by lazy {
        SyncStatusManager()
    }

    /**
     * Holds the 0–100 progress value published by syncAllData and uploadAllDataToOnline through
     * setSyncProgress.
     */
    private val syncProgressResource: ProgressHolder by lazy {
        ProgressHolder()
    }

    /**
     * Returns the holder's own LiveData, not a copy, so observers see every later saveState call.
     */
    fun getLastSyncStateLiveData(): MutableLiveData<SyncStatus> {
        return lastSyncInfoResource.stateLiveData
    }

    /**
     * Progress values come only from setSyncProgress; observers see 0 at the start of a full sync
     * or upload and 100 when it ends.
     */
    fun getSyncProgressLiveData(): MutableLiveData<Int> {
        return syncProgressResource.progress
    }

    fun uploadDataToOnlineInternal(context: Context, type: String, listener: SyncListener) {
        AppLog.debug(TAG, "uploadDataToOnline $type")

        if (!isLogInEnabled()) {
            listener.onError(Throwable("Log in not enabled"))
            return
        }

        if (!LogInSubSystem.isLoggedIn(context)) {
            listener.onError(Throwable("Not log in yet"))
            return
        }

        CoroutineScope(SupervisorJob()).launch {
            val localGameData = getLocalData(context, type)
            // The trailing empty lambda is the onFinish argument; completion is reported only
            // through the FinishListener.
            uploadData(context, type, localGameData, object : LogInSubSystem.FinishListener {
                override fun onError(throwable: Throwable) {
                    AppLog.debug(TAG, "uploadData, onError ${throwable.message}")
                    listener.onError(throwable)
                }

                override fun onSuccess() {
                    AppLog.debug(TAG, "uploadData, onSuccess")
                    listener.onSuccess()
                }
            }) {}
        }
    }

    @WorkerThread
    fun uploadData(context: Context, type: String, saveGameData: SaveGameBaseData?, listener: LogInSubSystem.FinishListener, onFinish: () -> Unit) {
        AppLog.debug(TAG, "uploadData, $type, $saveGameData")
        LogInSubSystem.uploadSaveGame(context, type, saveGameData, createPlaceholderBitmap(), listener)
        onFinish()
    }

    /**
     * The count is raised before the upload starts and lowered on either outcome, so
     * isUploading(type) is true for exactly the span of this call. For example, two overlapping
     * calls give a count of 2, and isUploading stays true until both have reported.
     */
    fun uploadDataAndTrack(context: Context, type: String) {
        incrementReference(type)
        uploadDataToOnlineInternal(context, type, object : SyncListener {
            override fun onSuccess() {
                decrementReference(type)
            }

            override fun onError(throwable: Throwable) {
                decrementReference(type)
            }
        })
    }

    @WorkerThread
    fun getLocalData(context: Context, type: String): SaveGameBaseData? {
        AppLog.debug(TAG, "getLocalData $type")
        return when (type) {
            "app_type_hint" -> SaveGameHintData.getLocalData(context)
            "app_type_settings" -> SaveGameSettingsData.getLocalData(context)
            "app_type_achievement" -> SaveGameAchievementData.getLocalData(context)
            "app_type_my_work" -> SaveGameMyWorkData.getLocalData(context)
            "app_type_resource" -> SaveGameResourceData.getLocalData(context)
            "app_type_execute" -> SaveGameExecuteData.getLocalData(context)
            "app_type_shared_preference" -> SaveGameSharedPreferenceData.getLocalData(context)
            "app_type_unlock_task" -> SaveGameUnlockTaskData.getLocalData(context)
            "app_type_device_info" -> SaveGameDeviceInfo.getLocalData(context)
            else -> null
        }
    }

    @WorkerThread
    fun clearLocalData(context: Context, hasHintsOnline: Boolean, hasDiamondsOnline: Boolean) {
        if (hasHintsOnline) {
            SaveGameHintData.clearLocalData(context)
        }
        SaveGameSettingsData.clearLocalData(context)
        SaveGameAchievementData.clearLocalData(context)
        SaveGameMyWorkData.clearLocalData(context)
        SaveGameResourceData.clearLocalData(context)
        SaveGameExecuteData.clearLocalData(context)
        SaveGameSharedPreferenceData.clearLocalData(context)
        SaveGameUnlockTaskData.clearLocalData(context)
    }

    /**
     * Uploads the type's local data only when there is no online device record or the record
     * matches this device. Check errors and a record from another device end silently with no
     * upload.
     */
    fun checkDeviceInfoForType(context: Context, type: String) {
        checkDeviceInfo(context, object : CheckDeviceInfoListener {
            override fun onCheckError(throwable: Throwable) {
            }

            override fun onFirstLogIn() {
                uploadDataAndTrack(context, type)
            }

            override fun onLogInOnSameDevice() {
                uploadDataAndTrack(context, type)
            }

            override fun onLogInOnAnotherDevice() {
            }
        })
    }

    /**
     * Same decision as checkDeviceInfoForType, with the activity used as the context; another
     * device brings up the log-in-again prompt.
     */
    fun checkDeviceInfoForActivity(activity: AppCompatActivity, type: String) {
        // A save from another device asks the player (LogInOnDifferenceDeviceDialogFragment).
        checkDeviceInfo(activity, DifferentDeviceLogInHandler(activity, type))
    }

    /**
     * Resolves to exactly one of the four listener outcomes.
     */
    fun checkDeviceInfo(context: Context, listener: CheckDeviceInfoListener) {
        // On this path the listener gets one callback, either synchronously from a guard check or
        // later from silentLogIn and fetchSavedData.
        AppLog.debug(TAG, "checkDeviceInfo")

        if (!isLogInEnabled()) {
            listener.onCheckError(Throwable("Log in not enabled"))
            return
        }

        if (!LogInSubSystem.isLoggedIn(context)) {
            listener.onCheckError(Throwable("Not log in yet"))
            return
        }

        LogInSubSystem.silentLogIn(context, object : LogInSubSystem.LoginListener {
            override fun onLogInFailed() {
                val throwable: Throwable? = Throwable("silentLogIn failed")
                AppLog.debug(TAG, "checkDeviceInfo, silentLogIn onError ${throwable?.message}")
                if (throwable != null) {
                    listener.onCheckError(throwable)
                }
            }

            override fun onLogIn() {
                LogInSubSystem.fetchSavedData(context, "app_type_device_info", object : LogInSubSystem.DataListener {
                    override fun onError(throwable: Throwable) {
                        AppLog.debug(TAG, "checkDeviceInfo, onFail ${throwable.message}")
                        listener.onCheckError(throwable)
                    }

                    // A null record counts as the first log-in on any device. A record is treated
                    // as this device's when its instanceId equals the id from getOrCreateDeviceId;
                    // any other data class is reported as an error.
                    override fun onData(data: SaveGameBaseData?) {
                        if (data == null) {
                            AppLog.debug(TAG, "checkDeviceInfo, first log in")
                            listener.onFirstLogIn()
                        } else if (data is SaveGameDeviceInfo) {
                            if (data.instanceId.equals(getOrCreateDeviceId(context))) {
                                AppLog.debug(TAG, "checkDeviceInfo, onLogInOnSameDevice")
                                listener.onLogInOnSameDevice()
                            } else {
                                AppLog.debug(TAG, "checkDeviceInfo, onAlreadyLogInOnAnotherDevice")
                                listener.onLogInOnAnotherDevice()
                            }
                        } else {
                            AppLog.debug(TAG, "checkDeviceInfo, not SaveGameDeviceInfo")
                            listener.onCheckError(Throwable("checkDeviceInfo, not SaveGameDeviceInfo"))
                        }
                    }
                })
            }
        })
    }

    @WorkerThread
    fun mergeLocalData(context: Context, type: String, onlineGameData: SaveGameBaseData?, believeLocal: Boolean, mergeWhenLogIn: Boolean): SaveGameBaseData? {
        AppLog.debug(TAG, "merge $type")

        // Device info is merged here but has no branch in applyToLocalGameData.
        if (onlineGameData is SaveGameDeviceInfo) {
            onlineGameData.mergeLocalData(context, believeLocal, mergeWhenLogIn)
        }
        if (onlineGameData is SaveGameHintData) {
            onlineGameData.mergeLocalData(context, believeLocal, mergeWhenLogIn)
        }
        if (onlineGameData is SaveGameSettingsData) {
            onlineGameData.mergeLocalData(context, believeLocal, mergeWhenLogIn)
        }
        if (onlineGameData is SaveGameAchievementData) {
            onlineGameData.mergeLocalData(context, believeLocal, mergeWhenLogIn)
        }
        if (onlineGameData is SaveGameMyWorkData) {
            onlineGameData.mergeLocalData(context, believeLocal, mergeWhenLogIn)
        }
        if (onlineGameData is SaveGameResourceData) {
            onlineGameData.mergeLocalData(context, believeLocal, mergeWhenLogIn)
        }
        if ("app_type_execute" == type && onlineGameData is SaveGameExecuteData) {
            onlineGameData.mergeLocalData(context, believeLocal, mergeWhenLogIn)
        }
        if (onlineGameData is SaveGameSharedPreferenceData) {
            onlineGameData.mergeLocalData(context, believeLocal, mergeWhenLogIn)
        }
        if (onlineGameData is SaveGameUnlockTaskData) {
            onlineGameData.mergeLocalData(context, believeLocal, mergeWhenLogIn)
        }

        return onlineGameData
    }

    /**
     * The applyToLocal calls run on an IO thread; consumers are notified and the listener is
     * called back on the main thread only after every matching branch has finished. An exception
     * thrown inside the create block reaches onError, so notifyLocalDataChange is skipped in that
     * case.
     */
    fun applyToLocalGameData(context: Context, type: String, onlineGameData: SaveGameBaseData, listener: SyncListener) {
        AppLog.debug(TAG, "applyToLocalGameData $type")
        // Only one branch can match a given object. The type check on execute data keeps that
        // class from being applied under any other type string.
        Completable.create {
            if (onlineGameData is SaveGameHintData) {
                onlineGameData.applyToLocal(context)
            }
            if (onlineGameData is SaveGameSettingsData) {
                onlineGameData.applyToLocal(context)
            }
            if (onlineGameData is SaveGameAchievementData) {
                onlineGameData.applyToLocal(context)
            }
            if (onlineGameData is SaveGameMyWorkData) {
                onlineGameData.applyToLocal(context)
            }
            if (onlineGameData is SaveGameResourceData) {
                onlineGameData.applyToLocal(context)
            }
            if ("app_type_execute" == type && onlineGameData is SaveGameExecuteData) {
                onlineGameData.applyToLocal(context)
            }
            if (onlineGameData is SaveGameSharedPreferenceData) {
                onlineGameData.applyToLocal(context)
            }
            if (onlineGameData is SaveGameUnlockTaskData) {
                onlineGameData.applyToLocal(context)
            }
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CompletableObserver {
            override fun onComplete() {
                notifyLocalDataChange(type)
                listener.onSuccess()
            }

            override fun onError(throwable: Throwable) {
                listener.onError(throwable)
            }

            // The Disposable is not kept, so this work cannot be cancelled once subscribed.
            override fun onSubscribe(disposable: Disposable) {
            }
        })
    }

    /**
     * Looks up online hint and diamond records on an IO thread, then hands both flags to
     * logOutUser on the main thread. A fetch error leaves its flag false, and logOutUser runs
     * whether the wait completes or is interrupted.
     */
    fun logOut(context: Context, logOutDialogListener: LogInSubSystem.SignOutListener) {
        // These flags are written from the fetch callbacks and read after the latch is released,
        // so they hold their final values once await returns.
        var hasHintsOnline = false
        var hasDiamondsOnline = false
        Completable.create {
            // Waits until both the hint and the diamond data have been looked up online
            val latch = CountDownLatch(2)
            // Each callback counts down exactly once on either path, so the latch always reaches
            // zero once both fetches report back.
            LogInSubSystem.fetchSavedData(context, "app_type_hint", object : LogInSubSystem.DataListener {
                override fun onError(throwable: Throwable) {
                    latch.countDown()
                }

                override fun onData(data: SaveGameBaseData?) {
                    hasHintsOnline = data != null
                    latch.countDown()
                }
            })
            LogInSubSystem.fetchSavedData(context, "app_type_diamond", object : LogInSubSystem.DataListener {
                override fun onError(throwable: Throwable) {
                    latch.countDown()
                }

                override fun onData(data: SaveGameBaseData?) {
                    hasDiamondsOnline = data != null
                    latch.countDown()
                }
            })
            try {
                // Blocks the IO thread until both fetch callbacks have reported.
                latch.await()
                it.onComplete()
            } catch (e: InterruptedException) {
                it.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CompletableObserver {
            override fun onComplete() {
                logOutUser(context, logOutDialogListener, hasHintsOnline, hasDiamondsOnline)
            }

            override fun onError(throwable: Throwable) {
                logOutUser(context, logOutDialogListener, hasHintsOnline, hasDiamondsOnline)
            }

            override fun onSubscribe(disposable: Disposable) {
            }
        })
    }

    /**
     * Order matters: sign out, clear local data, tell every type's consumers to reload, then
     * silent log-in and a full sync with believeLocal set to hasHintsOnline. The caller's listener
     * always gets onSignOut, whether the log-in or the sync fails.
     */
    fun logOutUser(context: Context, listener: LogInSubSystem.SignOutListener, hasHintsOnline: Boolean, hasDiamondsOnline: Boolean) {
        // Data is cleared only after signOut reports back, so local saves are never wiped while
        // the account is still signed in.
        LogInSubSystem.signOut(context, object : LogInSubSystem.SignOutListener {
            override fun onSignOut() {
                clearLocalData(context, hasHintsOnline, hasDiamondsOnline)
                // Every registered type is notified right after clearing, so managers reload from
                // empty local data before the sync refills it.
                notifyAllLocalDataChanges()

                LogInSubSystem.silentLogIn(context, object : LogInSubSystem.LoginListener {
                    override fun onLogInFailed() {
                        val throwable: Throwable? = Throwable("silentLogIn failed")
                        AppLog.debug(TAG, "logOutUser, silentLogIn onError " + throwable?.message)
                        listener.onSignOut()
                    }

                    override fun onLogIn() {
                        // With believeLocal equal to hasHintsOnline, the local data is uploaded
                        // first only when hint data existed online.
                        syncAllData(context, object : SyncListener {
                            override fun onSuccess() {
                                listener.onSignOut()
                            }

                            override fun onError(throwable: Throwable) {
                                listener.onSignOut()
                            }
                        }, hasHintsOnline)
                    }
                })
            }
        })
    }

    /**
     * True while at least one tracked upload for this type has started and not yet reported back;
     * types never tracked read as 0.
     */
    fun isUploading(type: String): Boolean {
        synchronized(referenceCounts) {
            return (referenceCounts[type] ?: 0) > 0
        }
    }

    /**
     * The count never goes below zero. For example, a decrement on an untracked type stores 0, not
     * -1.
     */
    fun decrementReference(type: String) {
        synchronized(referenceCounts) {
            val newCount = (referenceCounts[type] ?: 0) - 1
            referenceCounts[type] = newCount.coerceAtLeast(0)
        }
    }

    /**
     * Starts an untracked type at 1.
     */
    fun incrementReference(type: String) {
        synchronized(referenceCounts) {
            val newCount = (referenceCounts[type] ?: 0) + 1
            referenceCounts[type] = newCount
        }
    }

    fun setSyncProgress(progress: Int) {
        AppLog.debug(TAG, "setSyncProgress $progress")
        syncProgressResource.setProgress(progress)
    }

    /**
     * Passes the context so the holder can store the state persistently as well as publish it.
     */
    fun setLastSyncState(context: Context, state: String) {
        AppLog.debug(TAG, "setLastSyncState $state")
        lastSyncInfoResource.saveState(context, state)
    }

    /**
     * Tells the manager that owns each type's data to reload after local data has been replaced.
     * Types with no branch, such as "app_type_settings", trigger nothing.
     */
    fun notifyLocalDataChange(type: String) {
        AppLog.debug(TAG, "notifyLocalDataChange $type")
        when (type) {
            "app_type_achievement" -> AchievementManager.setAchievementsUnlocked(true)
            "app_type_hint" -> HintRewardManager.resetHintCount()
            "app_type_resource" -> PaintingTaskManager.reloadLocalTaskLists()
            "app_type_my_work" -> PaintingTaskManager.reloadLocalTaskLists()
            "app_type_unlock_task" -> {
                // Unlock data replaces the task manager's state, so it is reset before the task
                // lists are reloaded.
                PaintingTaskManager.setDebugEnabled(true)
                PaintingTaskManager.reset()
                PaintingTaskManager.reloadLocalTaskLists()
            }
            "app_type_execute" -> PaintingTaskManager.reloadLocalTaskLists()
            "app_type_gift" -> PaintingTaskManager.refreshAllTaskLists()
        }
    }

    /**
     * Notifies in registry order.
     */
    fun notifyAllLocalDataChanges() {
        for (type in SaveGameTypeRegistry.getTypes()) {
            notifyLocalDataChange(type)
        }
    }

    /**
     * Progress runs from 0 to 30 after log-in and then up to 100 as the types finish. remaining
     * starts at the registry size and each result lowers it by one. The listener is called once,
     * when it reaches zero, and gets the outcome of whichever type finished last. For example, if
     * an earlier type fails and the last one succeeds, onSuccess is reported. With an empty
     * registry nothing decrements, so no callback fires.
     */
    fun syncAllData(context: Context, listener: SyncListener, believeLocal: Boolean) {
        AppLog.debug(TAG, "syncAllData")
        if (!isLogInEnabled()) {
            listener.onError(Throwable("Log in not enabled"))
        } else if (LogInSubSystem.isLoggedIn(context)) {
            setSyncProgress(0)

            LogInSubSystem.silentLogIn(context, object : LogInSubSystem.LoginListener {
                override fun onLogInFailed() {
                    val throwable: Throwable? = Throwable("silentLogIn failed")
                    setSyncProgress(100)
                    AppLog.debug(TAG, "syncAllData, silentLogIn onError " + throwable?.message)
                    if (throwable != null) {
                        listener.onError(throwable)
                    } else {
                        listener.onSuccess()
                    }
                }

                override fun onLogIn() {
                    setSyncProgress(30)
                    AppLog.debug(TAG, "syncAllData, silentLogIn onSuccess")
                    // Called only for its side effect of creating local hint data before any type
                    // is synced.
                    SaveGameHintData.getLocalData(context) // force create local data

                    val dataTypes = SaveGameTypeRegistry.getTypes()
                    val dataCount = dataTypes.size
                    val remaining = AtomicInteger(dataCount)

                    for (type in dataTypes) {
                        sync(context, type, object : SyncListener {
                            override fun onSuccess() {
                                if (remaining.decrementAndGet() == 0) {
                                    setSyncProgress(100)
                                    listener.onSuccess()
                                } else {
                                    // The 70 points above the 30 reached at log-in are spread
                                    // evenly over the types. For example, with 10 types, after 3
                                    // successes remaining is 7 and progress is 100 - (7 * 70) / 10
                                    // = 51. Errors do not move progress until the last one
                                    // finishes.
                                    setSyncProgress(100 - ((remaining.get() * 70) / dataCount))
                                }
                            }

                            override fun onError(throwable: Throwable) {
                                AppLog.debug(TAG, "syncAllData, sync, type=$type, onError=$throwable")
                                if (remaining.decrementAndGet() == 0) {
                                    setSyncProgress(100)
                                    listener.onError(throwable)
                                }
                            }
                        }, believeLocal, true)
                    }
                }
            })
        } else {
            listener.onError(Throwable("Not log in yet"))
        }
    }

    /**
     * Only mergeWhenLogIn is passed through untouched to the data classes; believeLocal also
     * decides the order of steps. When true, local data is uploaded first and the fetched online
     * object is merged and applied only after that upload succeeds. When false, the online object
     * is merged and applied straight away. A null online record is reported as an error and
     * nothing is uploaded or applied.
     */
    fun sync(context: Context, type: String, listener: SyncListener, believeLocal: Boolean, mergeWhenLogIn: Boolean) {
        if (!isLogInEnabled()) {
            listener.onError(Throwable("Log in not enabled"))
            return
        }
        if (!LogInSubSystem.isLoggedIn(context)) {
            listener.onError(Throwable("Not log in yet"))
            return
        }

        AppLog.debug(TAG, "sync $type believeLocal=$believeLocal mergeWhenLogIn=$mergeWhenLogIn")

        LogInSubSystem.fetchSavedData(context, type, object : LogInSubSystem.DataListener {
            override fun onError(throwable: Throwable) {
                AppLog.debug(TAG, "sync, fetchSavedData, onFail " + throwable.message)
                listener.onError(throwable)
            }

            override fun onData(data: SaveGameBaseData?) {
                if (data == null) {
                    AppLog.debug(TAG, "mergeLocalGameData type=$type onData null")
                    listener.onError(Throwable("mergeLocalGameData type=$type onData null"))
                } else if (believeLocal) {
                    // Uploads the snapshot taken before the merge, so the online copy holds the
                    // local state as it was when sync began.
                    uploadData(context, type, getLocalData(context, type), object : LogInSubSystem.FinishListener {
                        override fun onError(throwable: Throwable) {
                            AppLog.debug(TAG, "sync, uploadSaveGame, onError ${throwable.message}")
                            listener.onError(throwable)
                        }

                        override fun onSuccess() {
                            applyToLocalGameData(context, type, mergeLocalData(context, type, data, believeLocal, mergeWhenLogIn)!!, listener)
                        }
                    }) {}
                } else {
                    applyToLocalGameData(context, type, mergeLocalData(context, type, data, believeLocal, mergeWhenLogIn)!!, listener)
                }
            }
        })
    }

    /**
     * Uploads every registered type's local snapshot without fetching or merging. Progress starts
     * at 0, rises to 30 after log-in, and ends at 100 when the last type succeeds. The listener is
     * called only by the type that finishes last, with that type's outcome.
     */
    fun uploadAllDataToOnline(context: Context, listener: SyncListener) {
        AppLog.debug(TAG, "uploadAllDataToOnline")
        if (!isLogInEnabled()) {
            listener.onError(Throwable("Log in not enabled"))
            return
        }
        if (!LogInSubSystem.isLoggedIn(context)) {
            listener.onError(Throwable("Not log in yet"))
            return
        }

        setSyncProgress(0)

        LogInSubSystem.silentLogIn(context, object : LogInSubSystem.LoginListener {
            override fun onLogInFailed() {
                val throwable: Throwable? = Throwable("silentLogIn failed")
                AppLog.debug(TAG, "uploadAllDataToOnline, silentLogIn onError " + throwable?.message)
                setSyncProgress(100)

                if (throwable != null) {
                    listener.onError(throwable)
                } else {
                    listener.onSuccess()
                }
            }

            override fun onLogIn() {
                setSyncProgress(30)

                AppLog.debug(TAG, "uploadAllDataToOnline, silentLogIn onSuccess")
                SaveGameHintData.getLocalData(context) // force create local data

                val dataTypes = SaveGameTypeRegistry.getTypes()
                val dataCount = dataTypes.size
                // One flag per registry index, so a type that reports onError more than once is
                // counted only once.
                val hasUploadError = BooleanArray(dataCount)
                val remaining = AtomicInteger(dataCount)

                for (i in 0 until dataCount) {
                    val type = dataTypes[i]

                    uploadData(context, type, getLocalData(context, type), object : LogInSubSystem.FinishListener {
                        override fun onError(throwable: Throwable) {
                            if (!hasUploadError[i]) {
                                hasUploadError[i] = true
                                AppLog.debug(TAG, "uploadAllDataToOnline, uploadData, type=$type, onError=$throwable")
                                // getAndDecrement returns the value before the decrement, so 1
                                // means this was the last type still pending.
                                if (remaining.getAndDecrement() == 1) {
                                    listener.onError(throwable)
                                }
                            }
                        }

                        override fun onSuccess() {
                            if (remaining.getAndDecrement() == 1) {
                                setSyncProgress(100)
                                listener.onSuccess()
                            } else {
                                // For example, with 4 types, after the first success remaining is
                                // 3 and progress is 100 - (3 * 100) / 4 = 25.
                                setSyncProgress(100 - ((remaining.get() * 100) / dataCount))
                            }
                        }
                    }) {}
                }
            }
        })
    }

    /**
     * A new 1×1 RGB_565 bitmap is built for each upload and passed to uploadSaveGame.
     */
    private fun createPlaceholderBitmap(): Bitmap {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
    }

    /**
     * The id is created once with a random UUID and stored, so later calls on the same install
     * return the same value until the preference is removed. checkDeviceInfo compares this id with
     * the instanceId in the online device record.
     */
    fun getOrCreateDeviceId(context: Context): String {
        val prefsKey = "PalGames_prefSavedGameDeviceId"
        var deviceId: String
        if (SharedPrefsStore.hasKey(context, prefsKey)) {
            deviceId = SharedPrefsStore.getString(context, prefsKey) ?: ""
        } else {
            deviceId = UUID.randomUUID().toString()
            SharedPrefsStore.putString(context, prefsKey, deviceId)
        }
        return deviceId
    }

    /**
     * Fixed at build time; when false, every sync, upload and device check fails with "Log in not
     * enabled".
     */
    fun isLogInEnabled(): Boolean {
        return BuildConfig.enableLogIn
    }

    /**
     * Result callback for single-type and whole-set sync and upload operations; each operation
     * here calls exactly one of the two methods.
     */
    interface SyncListener {

        fun onSuccess()

        fun onError(throwable: Throwable)
    }

    /**
     * Outcome of checkDeviceInfo: an error, no device record online, a record from this device, or
     * a record from a different device.
     */
    interface CheckDeviceInfoListener {
        fun onCheckError(throwable: Throwable)

        fun onFirstLogIn()

        fun onLogInOnSameDevice()

        fun onLogInOnAnotherDevice()
    }
}
