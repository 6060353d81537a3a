/*
 * Loads, prepares and saves one painting task's on-disk resources and progress, and publishes the
 * outcome through two LiveData values observed on the main thread. Construction starts the load
 * through resetTask and the animation setup through markAnimStart. A load downloads the content
 * zip or the finished image, unpacks a zip already downloaded, or goes straight to parsing once
 * resources are ready, and records each resource status step through PaintingTaskHelper. Each load
 * runs in an RxJava Single on the io scheduler and reports to one shared observer, while save,
 * restart and delete share a second disposable and restore the earlier state when they end. A
 * Handler moves the progress number forward in half-second ticks between the fixed steps that the
 * worker code posts.
 */
package com.game.paint.manager.resource

import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import com.game.paint.FeatureToggles
import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintingTask
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.data.ResourceStatus
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.manager.getTaskDir
import com.game.paint.manager.hasEnoughFreeSpace
import com.game.paint.tracking.CrashReporter
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.AppLog
import com.game.paint.utils.FileUtils
import com.game.paint.utils.ResUtils
import com.game.paint.utils.TaskDrawingFacility
import download.FetchManager
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * When taskBrief is given, every path that needs the brief uses it instead of asking
 * PaintingTaskHelper.getPaintingTaskBrief; when it is null, each path does the lookup itself. The
 * init block sets taskState with setValue, which LiveData allows only on the main thread. The
 * Handler is bound to the constructing thread's Looper. So an instance has to be constructed on
 * the main thread.
 */
open class PaintingTaskResource(val application: Application, val taskId: String, taskBrief: PaintingTaskBrief?) {

    /**
     * Holds the loading, success or error Resource for the task. It is written with setValue, so
     * only main-thread code and the main-thread observers below may change it.
     */
    val taskState = MutableLiveData<Resource<PaintingTask>>()
    var taskBrief: PaintingTaskBrief? = taskBrief
    /**
     * Shared task object that every path changes in place; its title falls back to the id when no
     * brief is given.
     */
    var task = PaintingTask(application, taskId, taskBrief?.title ?: taskId)
    /**
     * Loading percentage, written only through setProgress. That uses postValue, so worker threads
     * can call it, but values posted in quick succession may be merged so that only the last one
     * reaches observers.
     */
    val progress = MutableLiveData<Int>()
    /**
     * Runs handleProgressMessage on the constructing thread's Looper for the delayed ticks that
     * sendProgressMessage queues.
     */
    private val handler: Handler = Handler { msg -> handleProgressMessage(msg) }
    /**
     * Subscription of the current load run: resetTask, the two offline prepares or
     * handleDownloadResult. Each of these disposes the previous run before starting, so only the
     * latest run's result reaches taskState.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Used the same way by save, restart and delete, and kept apart from loadDisposable, so a save
     * does not cancel a running load.
     */
    var taskDisposable: Disposable? = null

    /**
     * Starts the resource load first and then the animation setup; callers only need to observe
     * taskState and progress afterwards.
     */
    init {
        resetTask()
        markAnimStart()
    }

    /**
     * Each tick adds one to the current progress and queues the next tick of the same kind; a null
     * progress counts as 0. A low tick stops once the value reaches 22, a high tick once it
     * reaches 100. For example, a high chain started at 90 takes ten ticks, about five seconds at
     * 500 ms each. Returning false lets the Handler's own handleMessage run as well.
     */
    private fun handleProgressMessage(message: Message): Boolean {
        if (message.what == MSG_PROGRESS_LOW) {
            var value = progress.value
            if (value == null) value = 0
            if (value < 22) {
                setProgress(value + 1)
                sendProgressMessage(MSG_PROGRESS_LOW)
            }
        } else if (message.what == MSG_PROGRESS_HIGH) {
            var value = progress.value
            if (value == null) value = 0
            if (value < 100) {
                setProgress(value + 1)
                sendProgressMessage(MSG_PROGRESS_HIGH)
            }
        }
        return false
    }

    /**
     * Shared observer for all load paths. A task counts as success only when its resource status
     * is Ready and its parsed status is READY. Anything else, including the Downloading emissions
     * from the download callbacks and the Downloaded emission from handleDownloadResult, is
     * published as loading with the task attached. Errors are published with their message and no
     * data.
     */
    private fun createTaskObserver(): SingleObserver<PaintingTask> {
        return object : SingleObserver<PaintingTask> {
            override fun onSubscribe(d: Disposable) {
                // Stored so that the next load call can dispose this run.
                loadDisposable = d
            }

            override fun onSuccess(task: PaintingTask) {
                AppLog.debug(TAG, "onSuccess, resourceStatus: " + task.resourceStatus)
                if (task.resourceStatus == ResourceStatus.Ready && task.status == PaintingTask.Status.READY) {
                    taskState.value = Resource.success(task)
                } else {
                    taskState.value = Resource.loading(task)
                }
            }

            override fun onError(e: Throwable) {
                AppLog.warnWithTrace(TAG, "onError", e)
                taskState.value = Resource.error(e.message, null)
            }
        }
    }

    /**
     * Deletes the task's generated files in the background and tells the callback whether either
     * PaintingTaskHelper count was above zero. With deleteFiles false, the resource status is set
     * to None and resourceCount stays 0, so the result rests on stateCount alone. An empty id
     * reports false at once and leaves state untouched. While the work runs, taskState shows
     * loading(null); afterwards it gets back its earlier value, or success(task) when there was
     * none.
     */
    @MainThread
    open fun deleteExecuteDataAsync(deleteFiles: Boolean, callback: ResultCallback<Boolean>?) {
        if (TextUtils.isEmpty(taskId)) {
            callback?.onResult(false)
            return
        }
        // Disposing a save, restart or delete that is still in flight stops its result from
        // reaching its observer, so its callback is not called.
        val oldDisposable = taskDisposable
        if (oldDisposable != null && !oldDisposable.isDisposed) {
            oldDisposable.dispose()
        }

        // Captured before the loading state is set, so it can be restored when the work ends.
        val oldValue = taskState.value
        taskState.value = Resource.loading(null)

        Single.create<Boolean> { emitter ->
            val startTime = System.currentTimeMillis()
            val stateCount: Int = PaintingTaskHelper.countExecuteStates(taskId)
            var resourceCount = 0
            if (deleteFiles) {
                resourceCount = PaintingTaskHelper.countResourceStates(taskId)
            } else {
                PaintingTaskHelper.updateResourceStatus(taskId, ResourceStatus.None)
            }
            AppLog.debug(TAG, "Delete executed data tasks " + (System.currentTimeMillis() - startTime) + " ms")
            PaintingTaskHelper.countTaskInfos(taskId)
            // Always called with fromStart true, so preview files are removed along with the rest.
            deleteTaskFiles(true)
            emitter.onSuccess(stateCount > 0 || resourceCount > 0)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSubscribe(d: Disposable) {
                    taskDisposable = d
                }

                override fun onSuccess(result: Boolean) {
                    // Restores the state from before the call; success(task) is used only when
                    // nothing had been published yet.
                    taskState.value = if (oldValue != null) oldValue else Resource.success(task)
                    callback?.onResult(result)
                }

                override fun onError(e: Throwable) {
                    AppLog.warnWithTrace(TAG, "saveTaskTaskResourceStatusSync, onError", e)
                    taskState.value = if (oldValue != null) oldValue else Resource.error(e.message, task)
                    callback?.onError(e)
                }
            })
    }

    /**
     * Prepares a bundled task whose files should already be unpacked. When hasRequiredFiles finds
     * all four files, it stores Ready, parses the task and emits it; otherwise it fails with a
     * missing-files error. Progress is posted at 10, 50 and 90, then the high tick chain carries
     * it toward 100. resetTask calls this whenever ResUtils.containsResource is true.
     */
    fun prepareOfflineApkTask() {
        if (TextUtils.isEmpty(taskId)) {
            taskState.value = Resource.error("Invalid data", null)
            CrashReporter.reportThrowable(RuntimeException("handlePrepareOfflineApkTask invalid data: id is empty"))
            return
        }
        val oldDisposable = loadDisposable
        if (oldDisposable != null && !oldDisposable.isDisposed) {
            oldDisposable.dispose()
        }
        taskState.value = Resource.loading(null)
        Single.create<PaintingTask> { emitter ->
            val startTime = System.currentTimeMillis()
            // This local holds the brief, so the PaintingTask member is reached through
            // this@PaintingTaskResource below.
            val task = taskBrief ?: PaintingTaskHelper.getPaintingTaskBrief(taskId)
            if (task == null) {
                if (!emitter.isDisposed) {
                    emitter.onError(Throwable("Invalid data"))
                    CrashReporter.reportThrowable(RuntimeException("handlePrepareOfflineApkTask invalid data: task is null"))
                }
                return@create
            }
            setProgress(10)
            if (hasRequiredFiles()) {
                setProgress(50)
                val time = System.currentTimeMillis()
                // A negative id from the helper is treated as a failed insert.
                val id: Long = PaintingTaskHelper.insertResourceWithStatus(task, ResourceStatus.Ready)
                AppLog.debug(TAG, "Save ready takes " + (System.currentTimeMillis() - time) + " ms")
                if (id < 0) {
                    if (!emitter.isDisposed) emitter.onError(Throwable("Fail to save database"))
                    return@create
                }
                setProgress(90)
                this@PaintingTaskResource.task.resourceStatus = ResourceStatus.Ready
                val prepareTime = System.currentTimeMillis()
                // A parse exception is sent as an error but the code below still runs; its later
                // emissions are skipped because the emitter counts as disposed once it has
                // finished.
                try {
                    prepareTaskData()
                } catch (e: Exception) {
                    if (!emitter.isDisposed) emitter.onError(e)
                }
                AppLog.debug(TAG, "Prepare task takes " + (System.currentTimeMillis() - prepareTime) + " ms")
                // prepareTaskData can leave the task in ERROR without throwing, so the status is
                // checked on its own.
                if (this@PaintingTaskResource.task.status === PaintingTask.Status.ERROR) {
                    if (!emitter.isDisposed) emitter.onError(Throwable("Fail to prepare painting task"))
                } else {
                    if (!emitter.isDisposed) {
                        sendProgressMessage(MSG_PROGRESS_HIGH)
                        emitter.onSuccess(this@PaintingTaskResource.task)
                    }
                }
                return@create
            }
            if (!emitter.isDisposed) emitter.onError(Throwable("miss some files"))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createTaskObserver())
    }

    /**
     * Prepares a task whose content zip is already on disk. The status goes to Downloaded, then
     * the zip is unpacked (on the fast path, only the finished file is checked), then Ready is
     * stored and the task data is parsed. Each database write happens before the in-memory
     * resourceStatus changes, so a failed insert leaves the task at its earlier status. Progress
     * steps are 10, 50, 70 and 90.
     */
    fun prepareOfflineTask() {
        if (TextUtils.isEmpty(taskId)) {
            taskState.value = Resource.error("Invalid data", null)
            CrashReporter.reportThrowable(RuntimeException("handlePrepareOfflineTask invalid data: id is empty"))
            return
        }
        val oldDisposable = loadDisposable
        if (oldDisposable != null && !oldDisposable.isDisposed) {
            oldDisposable.dispose()
        }
        taskState.value = Resource.loading(null)
        Single.create<PaintingTask> { emitter ->
            var time = System.currentTimeMillis()
            val task: PaintingTaskBrief? = taskBrief ?: PaintingTaskHelper.getPaintingTaskBrief(taskId)

            if (task == null) {
                if (!emitter.isDisposed) {
                    emitter.onError(Throwable("Invalid data"))
                    CrashReporter.reportThrowable(RuntimeException("handlePrepareOfflineTask invalid data: task is null"))
                }
                return@create
            }

            setProgress(10)
            var id: Long = PaintingTaskHelper.insertResourceWithStatus(task, ResourceStatus.Downloaded)
            AppLog.debug(TAG, "Save downloaded takes " + (System.currentTimeMillis() - time) + " ms")
            if (id < 0) {
                if (!emitter.isDisposed) emitter.onError(Throwable("Fail to save database"))
                return@create
            }

            setProgress(50)
            this@PaintingTaskResource.task.resourceStatus = ResourceStatus.Downloaded
            time = System.currentTimeMillis()
            // On the fast path nothing is unpacked; this step only checks that the finished image
            // already exists.
            val isUnzipped = if (this@PaintingTaskResource.isSvgOrResourceTree()) unzipTaskResource() else isTaskFileExists()
            AppLog.debug(TAG, "Unzip task file takes " + (System.currentTimeMillis() - time) + " ms")
            if (!isUnzipped) {
                if (!emitter.isDisposed) emitter.onError(Throwable("Fail to unzip"))
                return@create
            }

            setProgress(70)
            time = System.currentTimeMillis()
            id = PaintingTaskHelper.insertResourceWithStatus(task, ResourceStatus.Ready)
            AppLog.debug(TAG, "Save ready takes " + (System.currentTimeMillis() - time) + " ms")
            if (id < 0) {
                if (!emitter.isDisposed) emitter.onError(Throwable("Fail to save database"))
                return@create
            }

            setProgress(90)
            this@PaintingTaskResource.task.resourceStatus = ResourceStatus.Ready
            time = System.currentTimeMillis()
            try {
                prepareTaskData()
            } catch (e: Exception) {
                if (!emitter.isDisposed) emitter.onError(e)
            }
            AppLog.debug(TAG, "Prepare task takes " + (System.currentTimeMillis() - time) + " ms")

            if (this@PaintingTaskResource.task.status === PaintingTask.Status.ERROR) {
                if (!emitter.isDisposed) emitter.onError(Throwable("Fail to prepare painting task"))
            } else {
                if (!emitter.isDisposed) {
                    sendProgressMessage(MSG_PROGRESS_HIGH)
                    emitter.onSuccess(this@PaintingTaskResource.task)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createTaskObserver())
    }

    /**
     * Starts the task over. It deletes the generated files and, when deleteTaskFiles reports that
     * something was removed, sets the resource status back to None. Then it writes a fresh
     * Processing execute state with no regions, the current executed count, zero seconds and the
     * current mark flag. The callback gets true when the insert id is not negative.
     */
    open fun restartExecuteData(source: String?, callback: ResultCallback<Boolean>?) {
        if (TextUtils.isEmpty(taskId)) {
            callback?.onResult(false)
            return
        }
        val oldDisposable = taskDisposable
        if (oldDisposable != null && !oldDisposable.isDisposed) {
            oldDisposable.dispose()
        }

        val oldValue = taskState.value
        taskState.value = Resource.loading(null)

        Single.create<Boolean> { emitter ->
            val startTime = System.currentTimeMillis()
            // The resource status is reset only when a file was actually deleted, so a task with
            // nothing on disk keeps its stored status.
            if (deleteTaskFiles(true)) {
                PaintingTaskHelper.updateResourceStatus(taskId, ResourceStatus.None)
            }
            // Empty region text and zero seconds start the saved progress over.
            val id = PaintingTaskHelper.insertExecuteState(taskId, "", ExecuteStatus.Processing, task.executedCount, 0, task.markEnabled)
            AppLog.debug(TAG, "Restart executed data tasks " + (System.currentTimeMillis() - startTime) + " ms")
            emitter.onSuccess(id >= 0)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSubscribe(d: Disposable) {
                    taskDisposable = d
                }

                override fun onSuccess(result: Boolean) {
                    taskState.value = if (oldValue != null) oldValue else Resource.success(task)
                    callback?.onResult(result)
                }

                override fun onError(e: Throwable) {
                    AppLog.warnWithTrace(TAG, "saveTaskTaskResourceStatusSync, onError", e)
                    taskState.value = if (oldValue != null) oldValue else Resource.error(e.message, task)
                    callback?.onError(e)
                }
            })
    }

    /**
     * Saves the current painting progress: region text, execute status, executed count,
     * accumulated seconds and mark flag. Unless shouldSkipHeavy is set, it then writes the preview
     * images. With shouldRecon set and a facility given, the facility's pre-decode is cancelled
     * first, on the calling thread. As with the other save operations, taskState shows
     * loading(null) meanwhile and the callback learns whether the insert id was not negative.
     */
    open fun handleSaveExecuteStatus(facility: TaskDrawingFacility?, shouldRecon: Boolean = false, shouldSkipHeavy: Boolean, callback: ResultCallback<Boolean>?) {
        if (TextUtils.isEmpty(taskId)) {
            callback?.onResult(false)
            return
        }
        val oldDisposable = taskDisposable
        if (oldDisposable != null && !oldDisposable.isDisposed) {
            oldDisposable.dispose()
        }

        val oldValue = taskState.value
        taskState.value = Resource.loading(null)

        if (shouldRecon && facility != null) {
            facility.cancelPreDecode()
        }
        Single.create<Boolean> { emitter ->
            val startTime = System.currentTimeMillis()
            // Read on the io thread from the shared task object, so the values are those at the
            // moment the work runs, not when the call was made.
            val regionIdsText = task.toRegionString()
            val executeStatus = task.executeStatus

            // Stored seconds are added to this session's seconds; for example, 120 stored plus 30
            // gives 150. A stored value below zero makes the total -1. That -1 is then
            // stored, so later saves keep writing -1.
            var elapsedSeconds = task.consumeElapsedSeconds()
            val executeState = PaintingTaskHelper.getExecuteState(taskId)
            if (executeState != null) {
                if (executeState.seconds >= 0) {
                    elapsedSeconds += executeState.seconds
                } else {
                    elapsedSeconds = -1
                }
            } else {
                // No stored state means no earlier save exists for this task; the event carries
                // this session's seconds only.
                val params = Bundle()
                params.putString("cardName", taskId)
                params.putInt("time", elapsedSeconds)
                EventReporter.sendEvent("PaintingTaskActivity_FirstBack", params)
            }
            // A finished task is reported only with a positive total, so -1 or 0 seconds produce
            // no finish event.
            if (ExecuteStatus.Done == executeStatus) {
                if (elapsedSeconds > 0) {
                    val params = Bundle()
                    params.putString("cardName", taskId)
                    params.putInt("time", elapsedSeconds)
                    EventReporter.sendEvent("TaskFinishedActivity_PaintingFinished", params)
                }
            }

            val id = PaintingTaskHelper.insertExecuteState(taskId, regionIdsText, executeStatus, task.executedCount, elapsedSeconds, task.markEnabled)
            // Cleared only after the state row has been written with the consumed seconds.
            task.startTime = 0
            if (!shouldSkipHeavy) {
                // Images are written only while some regions are still unexecuted; once the region
                // count equals executedCount, nothing is saved here.
                if (facility != null && facility.task.getRegionCount() != facility.task.executedCount) {
                    saveFacilityBitmaps(facility)
                }
            }

            AppLog.debug(TAG, "Save executed data tasks " + (System.currentTimeMillis() - startTime) + " ms")
            emitter.onSuccess(id >= 0)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Boolean> {
                override fun onSubscribe(d: Disposable) {
                    taskDisposable = d
                }

                override fun onSuccess(result: Boolean) {
                    taskState.value = if (oldValue != null) oldValue else Resource.success(task)
                    callback?.onResult(result)
                }

                override fun onError(e: Throwable) {
                    AppLog.warnWithTrace(TAG, "saveTaskTaskResourceStatusSync, onError", e)
                    taskState.value = if (oldValue != null) oldValue else Resource.error(e.message, task)
                    callback?.onError(e)
                }
            })
    }

    /**
     * True whenever the fast-path toggle is off. The load paths then unpack the content zip;
     * otherwise they only check for the finished image.
     */
    fun isSvgOrResourceTree(): Boolean {
        return !FeatureToggles.instance.isFastPath()
    }

    // Writes the executed image (if any) and the preview thumbnail via temp files.
    private fun saveFacilityBitmaps(facility: TaskDrawingFacility) {
        try {
            val previewBitmap = if (facility.isSvgMode()) {
                facility.peekPageBitmap(application)
            } else {
                facility.buildMergedBitmap(application)
            }
            if (previewBitmap != null) {
                val executedFinalPath: String = if (previewBitmap.config === Bitmap.Config.RGB_565) {
                    task.getExecuted565Path(application)
                } else {
                    task.getExecutedPath(application)
                }
                val finalFile = File(executedFinalPath)
                // The old final image is removed before the new one is written, so the rename
                // below has a free target.
                finalFile.delete()
                val executedTempPath = task.getExecutedTmpPath(application)
                val out = FileOutputStream(executedTempPath)
                previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                try {
                    out.flush()
                } catch (e: IOException) {
                    // flush failures of the executed image are not reported
                } finally {
                    try {
                        out.close()
                    } catch (e: IOException) {
                    }
                }
                val tempFile = File(executedTempPath)
                tempFile.renameTo(finalFile)
                // Only has an effect when renameTo did not move the temp file.
                tempFile.delete()
            }
            // Height 0 lets the facility use its default preview size.
            val thumbnailBitmap = facility.createThumbnail(application, 0)
            val previewFinalPath = task.getPreviewPath(application)
            val previewTempPath = task.getPreviewTmpPath(application)

            val out = FileOutputStream(previewTempPath)
            thumbnailBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            // Recycled straight after compressing, so the thumbnail must not be used past this
            // point.
            thumbnailBitmap.recycle()
            try {
                out.flush()
            } catch (e: IOException) {
                CrashReporter.reportThrowable(e)
            } finally {
                try {
                    out.close()
                } catch (e: IOException) {
                    CrashReporter.reportThrowable(e)
                }
            }
            File(previewTempPath).renameTo(File(previewFinalPath))
            File(previewTempPath).delete()
        } catch (e: FileNotFoundException) {
            CrashReporter.reportThrowable(e)
        }
    }

    /**
     * Makes the task's animation available. For a bundled task, the anim zip is unpacked and its
     * config loaded directly on the calling thread. Otherwise, on the io scheduler, an existing
     * anim zip is unpacked and its config parsed. A missing zip with an anim URL starts a download
     * whose completion calls this method again, which then finds the zip. Failures are only
     * logged, and a missing brief is also sent to CrashReporter.
     */
    fun markAnimStart() {
        AppLog.debug(TAG, "handleTaskAnim, id: $taskId")
        if (TextUtils.isEmpty(taskId)) {
            return
        }
        if (ResUtils.containsResource(taskId)) {
            unzipTaskFile()
            loadAnimConfig()
            return
        }
        Completable.create { emitter ->
            val localTaskBrief = taskBrief ?: PaintingTaskHelper.getPaintingTaskBrief(taskId)
            if (localTaskBrief == null) {
                if (!emitter.isDisposed) {
                    emitter.onError(Throwable("Invalid data"))
                    CrashReporter.reportThrowable(RuntimeException("handleTaskAnim invalid data: task is null"))
                }
                return@create
            }
            // Whether the zip exists, not the directory, decides if the anim is unpacked again.
            val animZipPath = PaintingTask.HELPER.getAnimZipPath(application, taskId)
            if (File(animZipPath).exists()) {
                unzipTaskFile()
                loadAnimConfig()
            } else if (!TextUtils.isEmpty(localTaskBrief.animUrl)) {
                downloadTaskAnimFile()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    AppLog.warn(TAG, "handleTaskAnim failed: ${e.message}")
                }

                override fun onComplete() {}
            })
    }

    /**
     * Main load path, run on construction. Progress starts at 0, then 2 and 3 while the brief and
     * the stored resource status are read. None starts a download, of the finished image when
     * hasNoFinish is set and of the content zip otherwise. Downloaded unpacks or checks the files;
     * on failure it deletes them and downloads again, on success it stores Ready and drops the
     * content zip. Any other status goes straight to parsing.
     */
    fun resetTask() {
        AppLog.debug(TAG, "handleTaskResource, id: $taskId")
        setProgress(0)
        if (TextUtils.isEmpty(taskId)) {
            taskState.value = Resource.error("Invalid data", null)
            CrashReporter.reportThrowable(RuntimeException("handleTaskResource invalid data: id is empty"))
            return
        }
        // Bundled tasks never download; they are prepared from files already in place.
        if (ResUtils.containsResource(taskId)) {
            prepareOfflineApkTask()
            return
        }

        val oldDisposable = loadDisposable
        if (oldDisposable != null && !oldDisposable.isDisposed) {
            oldDisposable.dispose()
        }
        taskState.value = Resource.loading(null)

        Single.create<PaintingTask> { emitter ->
            setProgress(2)
            val localTaskBrief = taskBrief ?: PaintingTaskHelper.getPaintingTaskBrief(taskId)
            if (localTaskBrief == null) {
                if (!emitter.isDisposed) {
                    emitter.onError(Throwable("Invalid data"))
                    CrashReporter.reportThrowable(RuntimeException("handleTaskResource invalid data: task is null"))
                }
                return@create
            }

            // The stored status picks the branch below; it is copied onto the task so that later
            // steps and the observer see it.
            task.resourceStatus = PaintingTaskHelper.getResourceStatus(taskId)
            setProgress(3)

            if (task.resourceStatus === ResourceStatus.None) {
                if (localTaskBrief.hasNoFinish) {
                    downloadFinishFile(emitter)
                } else {
                    downloadTaskFile(emitter)
                }
                // In the download branches the Single is finished later by the download callback,
                // not by this block.
                return@create
            }

            if (task.resourceStatus === ResourceStatus.Downloaded) {
                val isUnzipped = if (isSvgOrResourceTree()) unzipTaskResource() else isTaskFileExists()
                if (!isUnzipped) {
                    // Partial files and the content zip are removed before the new download
                    // starts.
                    deleteTaskFiles(true)
                    deleteTaskInfoFile()
                    PaintingTaskHelper.countExecuteStates(taskId)
                    if (localTaskBrief.hasNoFinish) {
                        downloadFinishFile(emitter)
                    } else {
                        downloadTaskFile(emitter)
                    }
                    return@create
                }
                setProgress(60)
                val id = PaintingTaskHelper.insertResourceWithStatus(localTaskBrief, ResourceStatus.Ready)
                setProgress(80)
                if (id < 0) {
                    if (!emitter.isDisposed) emitter.onError(Throwable("Fail to save database"))
                    return@create
                }
                // Once Ready is stored, the content zip is deleted.
                deleteTaskInfoFile()
                task.resourceStatus = ResourceStatus.Ready
            }

            // A later load may have disposed this run while it worked; in that case it stops
            // before parsing.
            if (emitter.isDisposed) return@create

            setProgress(90)
            try {
                prepareTaskData()
            } catch (e: Exception) {
                if (!emitter.isDisposed) emitter.onError(e)
            }

            // Starts the high tick chain even when parsing failed; the chain stops at 100 either
            // way.
            sendProgressMessage(MSG_PROGRESS_HIGH)

            if (task.status === PaintingTask.Status.ERROR) {
                if (!emitter.isDisposed) emitter.onError(Throwable("Fail to prepare painting task"))
            } else {
                if (!emitter.isDisposed) emitter.onSuccess(task)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createTaskObserver())
    }

    /**
     * Moves a task from Downloaded to Ready after a download. Each failure is sent to
     * CrashReporter and also reported as a ResourceError event whose errorType names the failed
     * step: db, unzip, saveReady or prepare. Progress jumps to 90 and then advances through 91, 92
     * and 93.
     */
    fun handleDownloadResult() {
        AppLog.debug(TAG, "handleTaskResourceDownloadResult, id: $taskId")
        setProgress(90)
        if (TextUtils.isEmpty(taskId)) {
            taskState.value = Resource.error("Invalid data", null)
            CrashReporter.reportThrowable(RuntimeException("handleTaskResourceDownloadResult invalid data: id is empty"))
            return
        }
        val oldDisposable = loadDisposable
        if (oldDisposable != null && !oldDisposable.isDisposed) {
            oldDisposable.dispose()
        }
        taskState.value = Resource.loading(null)

        Single.create<PaintingTask> { emitter ->
            var time = System.currentTimeMillis()
            val localTaskBrief = taskBrief ?: PaintingTaskHelper.getPaintingTaskBrief(taskId)
            if (localTaskBrief == null) {
                if (!emitter.isDisposed) {
                    emitter.onError(Throwable("Invalid data"))
                    CrashReporter.reportThrowable(RuntimeException("handleTaskResourceDownloadResult invalid data: task is null"))
                }
                return@create
            }

            setProgress(91)
            // Downloaded is written before unpacking, so if work stops after this point the next
            // resetTask finds Downloaded and tries the unpack again.
            val id = PaintingTaskHelper.insertResourceWithStatus(localTaskBrief, ResourceStatus.Downloaded)
            AppLog.debug(TAG, "Save downloaded takes " + (System.currentTimeMillis() - time) + " ms")
            if (id < 0) {
                if (!emitter.isDisposed) emitter.onError(Throwable("Fail to save database"))
                CrashReporter.reportThrowable(RuntimeException("Failed to save downloaded into database $taskId"))
                reportDownloadError("db")
                return@create
            }

            setProgress(92)
            task.resourceStatus = ResourceStatus.Downloaded

            // With nobody observing taskState, unpacking and the Ready write are skipped. The task
            // is parsed and emitted with status Downloaded, which the shared observer publishes as
            // loading. The Downloaded row stays in the database, so a later resetTask unpacks it.
            if (!taskState.hasObservers()) {
                if (!emitter.isDisposed) {
                    sendProgressMessage(MSG_PROGRESS_HIGH)
                    try {
                        prepareTaskData()
                        emitter.onSuccess(task)
                    } catch (e: Exception) {
                        if (!emitter.isDisposed) emitter.onError(e)
                    }
                }
                return@create
            }

            time = System.currentTimeMillis()
            val isUnzipped = if (this@PaintingTaskResource.isSvgOrResourceTree()) unzipTaskResource() else isTaskFileExists()
            AppLog.debug(TAG, "Unzip task file takes " + (System.currentTimeMillis() - time) + " ms")
            if (!isUnzipped) {
                // The content zip is removed after a failed unpack.
                deleteTaskInfoFile()
                PaintingTaskHelper.countExecuteStates(taskId)
                if (!emitter.isDisposed) emitter.onError(Throwable("Fail to unzip"))
                CrashReporter.reportThrowable(RuntimeException("Failed to unzip $taskId"))
                reportDownloadError("unzip")
                return@create
            }

            setProgress(93)
            time = System.currentTimeMillis()
            val readyId = PaintingTaskHelper.insertResourceWithStatus(localTaskBrief, ResourceStatus.Ready)
            AppLog.debug(TAG, "Save ready takes " + (System.currentTimeMillis() - time) + " ms")
            if (readyId < 0) {
                if (!emitter.isDisposed) emitter.onError(Throwable("Fail to save database"))
                CrashReporter.reportThrowable(RuntimeException("Failed to save ready into database $taskId"))
                reportDownloadError("saveReady")
                return@create
            }

            task.resourceStatus = ResourceStatus.Ready
            time = System.currentTimeMillis()
            try {
                prepareTaskData()
            } catch (e: Exception) {
                if (!emitter.isDisposed) emitter.onError(e)
            }
            AppLog.debug(TAG, "Prepare task takes " + (System.currentTimeMillis() - time) + " ms")
            if (task.status === PaintingTask.Status.ERROR) {
                if (!emitter.isDisposed) emitter.onError(Throwable("Fail to prepare painting task"))
                CrashReporter.reportThrowable(RuntimeException("Failed to prepare painting task $taskId"))
                reportDownloadError("prepare")
            } else {
                if (!emitter.isDisposed) {
                    sendProgressMessage(MSG_PROGRESS_HIGH)
                    emitter.onSuccess(task)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createTaskObserver())
    }

    /**
     * Sends a ResourceError event with the task id and the name of the failed step.
     */
    private fun reportDownloadError(type: String) {
        val tag = getErrorTag()
        val params = Bundle().apply {
            putString("cardName", taskId)
            putString("errorType", type)
        }
        EventReporter.sendEvent(tag, params)
    }

    /**
     * Only one tick chain runs at a time: pending ticks of both kinds are cleared before the new
     * first tick is queued 500 ms later. The message code decides whether the chain stops at 22 or
     * at 100.
     */
    private fun sendProgressMessage(now: Int) {
        handler.removeMessages(MSG_PROGRESS_LOW)
        handler.removeMessages(MSG_PROGRESS_HIGH)
        handler.sendEmptyMessageDelayed(now, MSG_INTERVAL_TIME)
    }

    /**
     * Parses the config file into the task, then applies the stored execute state. Without one,
     * the status is None and region info is parsed from an empty string; with one, the status,
     * executed regions and mark flag come from it, and markEnabled is true only when lockColor is
     * exactly 1. ExecuteStatus.valueOf throws IllegalArgumentException for a stored name that is
     * not a constant, and the method declares IOException and ClassNotFoundException, so callers
     * wrap it in try/catch.
     */
    @WorkerThread
    @Throws(IOException::class, ClassNotFoundException::class)
    open fun prepareTaskData() {
        val configString = FileUtils.readTextFile(PaintingTask.HELPER.getConfigPath(application, taskId))
        PaintingTask.HELPER.parseTaskInfo(task, configString, task.isAutoChangeColorEnabled)

        val executeState = PaintingTaskHelper.getExecuteState(taskId)
        if (executeState == null) {
            task.executeStatus = ExecuteStatus.None
            task.parseRegionInfo("")
        } else {
            task.executeStatus = ExecuteStatus.valueOf(executeState.status)
            task.parseRegionInfo(executeState.executedRegions)
            task.markEnabled = executeState.lockColor == 1
        }
    }

    /**
     * Parses the anim config only when its file exists; otherwise the task's animation fields stay
     * as they are.
     */
    @WorkerThread
    fun loadAnimConfig() {
        val animConfigPath = PaintingTask.HELPER.getAnimConfigPath(application, taskId)
        if (File(animConfigPath).exists()) {
            val configString = FileUtils.readTextFile(animConfigPath)
            PaintingTask.HELPER.parseAnimConfig(task, configString)
        }
    }

    fun resetProgressTask() {
        task.reset()
    }

    /**
     * postValue makes this callable from the io threads and from the download callbacks.
     */
    private fun setProgress(value: Int) {
        progress.postValue(value)
    }

    /**
     * Unpacks the anim zip into the anim directory, creating the directory first if needed. An
     * empty directory path returns false without touching the disk; otherwise the result is
     * whatever FileUtils.unpackZip returns.
     */
    @WorkerThread
    fun unzipTaskFile(): Boolean {
        val animDir = PaintingTask.HELPER.getAnimDirPath(application, taskId)
        return if (animDir.isEmpty()) {
            false
        } else {
            val animDirFile = File(animDir)
            if (!animDirFile.exists()) {
                animDirFile.mkdir()
            }

            val zipPath = PaintingTask.HELPER.getAnimZipPath(application, taskId)

            return FileUtils.unpackZip(zipPath, animDir)
        }
    }

    /**
     * Unpacks the content zip into the task directory, creating the directory first if needed. An
     * empty task directory path returns false without unpacking.
     */
    @WorkerThread
    fun unzipTaskResource(): Boolean {
        val taskDir = getTaskDir(application, taskId)
        return if (taskDir.isEmpty()) {
            false
        } else {
            val taskDirFile = File(taskDir)
            if (!taskDirFile.exists()) {
                taskDirFile.mkdir()
            }
            FileUtils.unpackZip(PaintingTask.HELPER.getContentZipPath(application, taskId), taskDir)
        }
    }

    /**
     * Fast-path check used instead of unpacking: true when the finished image exists.
     */
    @WorkerThread
    fun isTaskFileExists(): Boolean {
        val finishedPath = task.getFinishedPath(application)
        return File(finishedPath).exists()
    }

    /**
     * True only when the task directory exists and holds all four of config, contourv, finished
     * and thumbs.jpg; an empty or missing directory gives false.
     */
    @WorkerThread
    open fun hasRequiredFiles(): Boolean {
        val taskDir = getTaskDir(application, taskId)
        if (TextUtils.isEmpty(taskDir)) return false
        val taskDirFile = File(taskDir)
        return if (taskDirFile.exists() && taskDirFile.isDirectory) {
            val configFile = File(taskDirFile.path + "/config")
            val contourvFile = File(taskDirFile.path + "/contourv")
            val finishedFile = File(taskDirFile.path + "/finished")
            val thumbnailFile = File(taskDirFile.path + "/thumbs.jpg")
            finishedFile.exists() && thumbnailFile.exists() && configFile.exists() && contourvFile.exists()
        } else {
            false
        }
    }

    /**
     * Deletes the anim zip and then the anim directory path, returning true when either delete
     * succeeded. An empty path or a missing file is skipped and does not count.
     */
    fun deleteAnimFiles(): Boolean {
        var changed = false
        val animZipPath = PaintingTask.HELPER.getAnimZipPath(application, taskId)
        if (!TextUtils.isEmpty(animZipPath)) {
            val animFile = File(animZipPath)
            if (animFile.exists()) {
                changed = animFile.delete()
            }
        }
        val animDirPath = PaintingTask.HELPER.getAnimDirPath(application, taskId)
        if (!TextUtils.isEmpty(animDirPath)) {
            val animDirFile = File(animDirPath)
            if (animDirFile.exists()) {
                // The delete comes before ||, so it runs even when changed is already true; the
                // later deletes in this class follow the same order.
                changed = animDirFile.delete() || changed
            }
        }
        return changed
    }

    /**
     * Deletes the two executed images, the normal one and the RGB_565 one, and returns true when
     * either was removed. The 565 file is checked only when the normal executed path is not empty.
     */
    @WorkerThread
    fun deleteConfigFiles(): Boolean {
        var changed = false
        val executedPath = PaintingTask.HELPER.getExecutedPath(application, taskId)
        if (!TextUtils.isEmpty(executedPath)) {
            val executedFile = File(executedPath)
            changed = if (executedFile.exists()) {
                executedFile.delete()
            } else {
                false
            }
            val executed565Path = PaintingTask.HELPER.getExecuted565Path(application, taskId)
            val executed565File = File(executed565Path)
            if (executed565File.exists()) {
                changed = executed565File.delete() || changed
            }
        }
        return changed
    }

    /**
     * Deletes the preview image and the preview-with-thumbnail image; true when either delete
     * succeeded.
     */
    @WorkerThread
    fun deleteOfflineFiles(): Boolean {
        var deleted = false
        val previewPath = PaintingTask.HELPER.getPreviewPath(application, taskId)
        if (!TextUtils.isEmpty(previewPath)) {
            val previewFile = File(previewPath)
            if (previewFile.exists()) {
                deleted = previewFile.delete()
            }
        }
        val previewThumbnails = PaintingTask.HELPER.getPreviewWithThumbnailPath(application, taskId)
        if (!TextUtils.isEmpty(previewThumbnails)) {
            val thumbnailFile = File(previewThumbnails)
            if (thumbnailFile.exists()) {
                deleted = thumbnailFile.delete() || deleted
            }
        }
        return deleted
    }

    /**
     * Deletes the task's files and returns true when any delete succeeded. For a bundled task,
     * only the executed images go, plus the preview images when fromStart is set; the
     * non-short-circuit or runs deleteConfigFiles in every case. For other tasks, the loss covers
     * config, both contours, colorize data, the executed images and, unless kept, the finished
     * image. fromStart adds the preview images, and the content zip and anim files are always
     * deleted last.
     */
    @WorkerThread
    fun deleteTaskFiles(fromStart: Boolean = false): Boolean {
        // A bundled picture keeps the files unpacked from tasks.zip; only its progress images go.
        if (ResUtils.containsResource(taskId)) return deleteConfigFiles() or (fromStart && deleteOfflineFiles())
        var changed = false
        val configPath = PaintingTask.HELPER.getConfigPath(application, taskId)
        if (!TextUtils.isEmpty(configPath)) {
            val configFile = File(configPath)
            if (configFile.exists()) {
                changed = configFile.delete()
            }
        }

        val contourFPath = PaintingTask.HELPER.getContourFPath(application, taskId)
        if (!TextUtils.isEmpty(contourFPath)) {
            val contourFFile = File(contourFPath)
            if (contourFFile.exists()) {
                changed = contourFFile.delete() || changed
            }
        }

        val contourVPath = PaintingTask.HELPER.getContourVPath(application, taskId)
        if (!TextUtils.isEmpty(contourVPath)) {
            val contourVFile = File(contourVPath)
            if (contourVFile.exists()) {
                changed = contourVFile.delete() || changed
            }
        }

        val colorizePath = PaintingTask.HELPER.getColorizePath(application, taskId)
        if (!TextUtils.isEmpty(colorizePath)) {
            val colorizeFile = File(colorizePath)
            if (colorizeFile.exists()) {
                changed = colorizeFile.delete() || changed
            }
        }

        val executedPath = PaintingTask.HELPER.getExecutedPath(application, taskId)
        if (!TextUtils.isEmpty(executedPath)) {
            val executedFile = File(executedPath)
            if (executedFile.exists()) {
                changed = executedFile.delete() || changed
            }
        }

        val executed565Path = PaintingTask.HELPER.getExecuted565Path(application, taskId)
        if (!TextUtils.isEmpty(executed565Path)) {
            val executed565File = File(executed565Path)
            if (executed565File.exists()) {
                changed = executed565File.delete() || changed
            }
        }

        // The finished image stays when the task is Done or when there is no brief URL, which
        // includes a null taskBrief. For example, a Done task keeps it even on a restart, while an
        // unfinished task with a URL loses it.
        val keepFinishedFile = task.executeStatus === ExecuteStatus.Done || taskBrief?.url == null
        if (!keepFinishedFile) {
            val finishedPath = PaintingTask.HELPER.getFinishedPath(application, taskId)
            if (!TextUtils.isEmpty(finishedPath)) {
                val finishedFile = File(finishedPath)
                if (finishedFile.exists()) {
                    changed = finishedFile.delete() || changed
                }
            }
        }

        if (fromStart) {
            val previewPath = PaintingTask.HELPER.getPreviewPath(application, taskId)
            if (!TextUtils.isEmpty(previewPath)) {
                val previewFile = File(previewPath)
                if (previewFile.exists()) {
                    changed = previewFile.delete() || changed
                }
            }

            val previewWithThumbnailPath = PaintingTask.HELPER.getPreviewWithThumbnailPath(application, taskId)
            if (!TextUtils.isEmpty(previewWithThumbnailPath)) {
                val previewThumbnailFile = File(previewWithThumbnailPath)
                if (previewThumbnailFile.exists()) {
                    changed = previewThumbnailFile.delete() || changed
                }
            }
            deleteConfigFiles()
        }

        // The content zip and anim files are deleted on every call, with or without fromStart, and
        // both calls run before the results are combined.
        val infoDeleted = deleteTaskInfoFile()
        val animDeleted = deleteAnimFiles()
        return changed || infoDeleted || animDeleted
    }

    /**
     * Deletes the downloaded content zip; false when the path is empty, the file is missing or the
     * delete fails.
     */
    private fun deleteTaskInfoFile(): Boolean {
        val zipPath = PaintingTask.HELPER.getContentZipPath(application, taskId)
        if (!TextUtils.isEmpty(zipPath)) {
            val zipFile = File(zipPath)
            if (zipFile.exists()) {
                return zipFile.delete()
            }
        }
        return false
    }

    /**
     * Downloads only the finished image straight to its final path, with the low tick chain
     * running until the callback reports progress. The checks run in order: brief present, finish
     * URL present, enough free space, non-empty target path. The first one that fails ends the
     * Single with its error, and no download starts.
     */
    fun downloadFinishFile(emitter: SingleEmitter<PaintingTask>) {
        AppLog.debug(TAG, "downloadFinishFile")
        sendProgressMessage(MSG_PROGRESS_LOW)
        val task = taskBrief ?: PaintingTaskHelper.getPaintingTaskBrief(taskId)
        if (task == null) {
            if (!emitter.isDisposed) emitter.onError(Throwable("Unknown task"))
            return
        }

        val finishUrl = task.finish
        if (finishUrl == null) {
            if (!emitter.isDisposed) emitter.onError(Throwable("Null finish url"))
            return
        }

        if (!hasEnoughFreeSpace(application)) {
            if (!emitter.isDisposed) emitter.onError(Throwable("No enough storage"))
            return
        }

        val finishPath = PaintingTask.HELPER.getFinishedPath(application, taskId)
        if (TextUtils.isEmpty(finishPath)) {
            if (!emitter.isDisposed) emitter.onError(Throwable("Fail to download"))
            return
        }

        val time = System.currentTimeMillis()
        FetchManager.download(taskId, finishUrl, finishPath, FinishDownloadCallback(time, this, emitter))
    }

    /**
     * Starts the anim download with no emitter and no progress updates; a missing brief or a null
     * anim URL returns quietly.
     */
    fun downloadTaskAnimFile() {
        AppLog.debug(TAG, "downloadTaskAnimFile")
        val task = taskBrief ?: PaintingTaskHelper.getPaintingTaskBrief(taskId)
        if (task == null) return
        val animUrl = task.animUrl ?: return
        val animPath = PaintingTask.HELPER.getAnimZipPath(application, taskId)
        val time = System.currentTimeMillis()
        FetchManager.download(taskId, animUrl, animPath, AnimDownloadCallback(time, this))
    }

    /**
     * Follows the same checks as downloadFinishFile, but fetches the content zip from the brief's
     * url into the path that unzipTaskResource later unpacks.
     */
    fun downloadTaskFile(emitter: SingleEmitter<PaintingTask>) {
        AppLog.debug(TAG, "downloadTaskFile")
        sendProgressMessage(MSG_PROGRESS_LOW)
        val task = taskBrief ?: PaintingTaskHelper.getPaintingTaskBrief(taskId)
        if (task == null) {
            if (!emitter.isDisposed) emitter.onError(Throwable("Unknown task"))
            return
        }

        val url = task.url
        if (url == null) {
            if (!emitter.isDisposed) emitter.onError(Throwable("Null url"))
            return
        }

        if (!hasEnoughFreeSpace(application)) {
            if (!emitter.isDisposed) emitter.onError(Throwable("No enough storage"))
            return
        }

        val contentZipPath = PaintingTask.HELPER.getContentZipPath(application, taskId)
        if (TextUtils.isEmpty(contentZipPath)) {
            if (!emitter.isDisposed) emitter.onError(Throwable("Fail to download"))
            return
        }

        val time = System.currentTimeMillis()
        FetchManager.download(taskId, url, contentZipPath, TaskDownloadCallback(time, this, emitter))
    }

    /**
     * Event name shared by reportDownloadError and both error callbacks of the download classes.
     */
    private fun getErrorTag(): String {
        return "ResourceError"
    }

    /**
     * MSG_PROGRESS_LOW and MSG_PROGRESS_HIGH are Handler message codes; MSG_INTERVAL_TIME is the
     * delay in milliseconds between ticks.
     */
    companion object {
        private const val TAG = "AppPaintingTaskResource"
        private const val MSG_PROGRESS_LOW = 22
        private const val MSG_PROGRESS_HIGH = 90 + 5
        private const val MSG_INTERVAL_TIME = 500L
    }

    /**
     * Connects FetchManager callbacks for the finished-image download to the load Single. The
     * first progress report completes the Single with status Downloading, which is published as
     * loading; after that the emitter counts as disposed, so later reports only move the progress
     * number. An error is reported as a ResourceError event and then ends the Single if it has not
     * finished yet.
     */
    private class FinishDownloadCallback(
        private val startTime: Long,
        private val owner: PaintingTaskResource,
        private val emitter: SingleEmitter<PaintingTask>
    ) : FetchManager.DownloadCallback {
        override fun onError(taskId: String, errorMsg: String, cause: Throwable?) {
            AppLog.debug(TAG, "onDownloadFailed " + taskId + " " + errorMsg + " " + cause?.message)
            val tag = owner.getErrorTag()
            val params = Bundle().apply {
                putString("cardName", taskId)
                putString("errorType", "download")
                putString("errorMsg", errorMsg)
                // Kotlin's toString on a null cause gives the text null, so errorMsg2 is always
                // set.
                val causeMsg = cause.toString()
                // substring(0..99) keeps the first 100 characters: a 150-character cause is cut to
                // 100, and one of exactly 100 is kept whole.
                putString(
                    "errorMsg2",
                    if (causeMsg.length > 100) causeMsg.substring(0..99) else causeMsg
                )
            }
            EventReporter.reportRaw(tag, params)
            if (!emitter.isDisposed) emitter.onError(Throwable("Fail to download: $errorMsg"))
        }

        override fun onCompleted(taskId: String) {
            val elapsed = System.currentTimeMillis() - startTime
            AppLog.debug(TAG, "onDownloadSuccess $taskId, duration = $elapsed")
            // Only marks the download through PaintingTaskManager; this callback does not touch
            // the emitter or the task.
            PaintingTaskManager.markDownloaded(taskId)
        }

        /**
         * Stops the tick chain so the reported percent takes over. The value is 22 + 68 * percent
         * / 100 with integer division, so 0 maps to 22, 50 to 56 and 100 to 90.
         */
        override fun onProgress(taskId: String, percent: Int) {
            AppLog.debug(TAG, "onDownloading $taskId $percent")
            owner.handler.removeMessages(MSG_PROGRESS_LOW)
            owner.handler.removeMessages(MSG_PROGRESS_HIGH)
            owner.setProgress(22 + (90 - 22) * percent / 100)
            if (!emitter.isDisposed) {
                owner.task.resourceStatus = ResourceStatus.Downloading
                emitter.onSuccess(owner.task)
            }
        }
    }

    /**
     * Anim downloads report nothing to the UI. On completion, markAnimStart runs again and now
     * unpacks the downloaded zip and loads its config.
     */
    private class AnimDownloadCallback(private val startTime: Long, private val owner: PaintingTaskResource) : FetchManager.DownloadCallback {
        override fun onError(taskId: String, errorMsg: String, cause: Throwable?) {
            AppLog.debug(TAG, "onDownloadFailed " + taskId + " " + errorMsg + " " + cause?.message)
        }

        override fun onCompleted(taskId: String) {
            val elapsed = System.currentTimeMillis() - startTime
            AppLog.debug(TAG, "onDownloadSuccess $taskId, duration = $elapsed")
            owner.markAnimStart()
        }

        override fun onProgress(taskId: String, percent: Int) {
            AppLog.debug(TAG, "onDownloading $taskId $percent")
        }
    }

    /**
     * Handles the content zip download started by downloadTaskFile the same way
     * FinishDownloadCallback handles the finished image.
     */
    private class TaskDownloadCallback(
        private val startTime: Long,
        private val owner: PaintingTaskResource,
        private val emitter: SingleEmitter<PaintingTask>
    ) : FetchManager.DownloadCallback {
        override fun onError(taskId: String, errorMsg: String, cause: Throwable?) {
            AppLog.debug(TAG, "onDownloadFailed " + taskId + " " + errorMsg + " " + cause?.message)
            val tag = owner.getErrorTag()
            val params = Bundle().apply {
                putString("cardName", taskId)
                putString("errorType", "download")
                putString("errorMsg", errorMsg)
                val causeMsg = cause.toString()
                putString(
                    "errorMsg2",
                    if (causeMsg.length > 100) causeMsg.substring(0..99) else causeMsg
                )
            }
            EventReporter.reportRaw(tag, params)
            if (!emitter.isDisposed) emitter.onError(Throwable("Fail to download: $errorMsg"))
        }

        override fun onCompleted(taskId: String) {
            val elapsed = System.currentTimeMillis() - startTime
            AppLog.debug(TAG, "onDownloadSuccess $taskId, duration = $elapsed")
            PaintingTaskManager.markDownloaded(taskId)
        }

        /**
         * Uses the same mapping as the finish download: 25 percent gives 22 + 1700 / 100 = 39.
         */
        override fun onProgress(taskId: String, percent: Int) {
            AppLog.debug(TAG, "onDownloading $taskId $percent")
            owner.handler.removeMessages(MSG_PROGRESS_LOW)
            owner.handler.removeMessages(MSG_PROGRESS_HIGH)
            owner.setProgress(22 + (90 - 22) * percent / 100)
            if (!emitter.isDisposed) {
                owner.task.resourceStatus = ResourceStatus.Downloading
                emitter.onSuccess(owner.task)
            }
        }
    }

}
