/*
 * Builds a list of locally stored painting tasks for one filter type and publishes it through
 * liveData as LOADING, then SUCCESS or ERROR. reload reads execute states and a brief list through
 * PaintingTaskHelper on an io thread. It copies each task's status, last update time and progress
 * percentage from its state. Tasks that pass the filter go into fullList, while colorList keeps
 * every task. The result is posted on the main thread, and setting liveData.value requires that
 * thread, so the object should be created there because the constructor already calls reload.
 */
package com.game.paint.manager.resource

import androidx.lifecycle.MutableLiveData
import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.data.PaintingTaskBriefList
import com.game.paint.manager.PaintingTaskHelper
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Type 2 keeps collected, unfinished tasks. Type 3 keeps the user's own unreported UGC tasks. Type
 * 1 keeps Done tasks and type 0 keeps Processing tasks from the sorted list. Any other value
 * yields an empty fullList.
 */
class LocalTaskListResource(private val filterType: Int) {
    val liveData = MutableLiveData<Resource<PaintingTaskBriefList>>()
    /**
     * Subscription of the latest reload; it is disposed before a new one starts.
     */
    private var disposable: Disposable? = null

    init {
        reload()
    }

    /**
     * Searches colorList, not the filtered fullList, so a task hidden by the filter still counts.
     * Returns false for an empty id or before a successful load.
     */
    fun hasTaskBrief(id: String): Boolean {
        if (id.isEmpty()) return false
        return liveData.value?.dataOrNull?.colorList?.any { it.id == id } == true
    }

    fun reload() {
        // A reload already in flight is not restarted.
        if (liveData.value?.isLoading == true) return
        disposable?.let { if (!it.isDisposed) it.dispose() }

        liveData.value = Resource.loading(null)
        Single.create<PaintingTaskBriefList> { emitter ->
            val executeStates = PaintingTaskHelper.getExecuteStates()
            // distinctBy keeps the first state for each task id, and the loops below stop at the
            // first match.
            val states = executeStates.distinctBy { it.id }
            val ugcList = ArrayList<PaintingTaskBrief>()
            val taskBriefList = when (filterType) {
                2 -> {
                    PaintingTaskHelper.getPaintingTaskBriefList().apply {
                        colorList.forEach { task ->
                            var executeStatus = ExecuteStatus.None
                            var percentage = 0
                            var updateAt = 0L
                            for (state in states) {
                                if (state.id == task.id) {
                                    // valueOf throws for an unknown status name; Single.create
                                    // routes that to onError, so the whole load ends as ERROR.
                                    executeStatus = ExecuteStatus.valueOf(state.status)
                                    updateAt = state.updatedTime
                                    val executedRegions = state.executedRegions.split(",")
                                    // Progress counts comma-separated region entries against
                                    // sectionCount. For example, 50 of 200 gives 25, while 1 of
                                    // 400 gives 0 and is raised to 1, so started work never shows
                                    // 0%. More entries than sections, or a sectionCount of 0,
                                    // leaves the percentage at 0.
                                    if (state.executedRegions.isNotEmpty() && state.sectionCount > 0 && executedRegions.size <= state.sectionCount) {
                                        percentage = executedRegions.size * 100 / state.sectionCount
                                        percentage = if (percentage == 0) 1 else percentage
                                    }
                                    break
                                }
                            }
                            // Jigsaw fields are cleared on every task in this list.
                            task.jigsawPiecesResId = 0
                            task.jigsawIsRotate = false
                            task.jigsawIsLandscape = false
                            task.executeStatus = executeStatus
                            task.lastUpdateTime = updateAt
                            task.percentage = percentage
                            // Only fullList is filtered; colorList still holds every task with its
                            // updated fields.
                            if (executeStatus != ExecuteStatus.Done && task.isCollect == 1) {
                                ugcList.add(task)
                            }
                        }
                        this.fullList = ugcList
                    }
                }
                3 -> {
                    PaintingTaskHelper.getResourcePaintingTaskBriefList().apply {
                        var jigsawPiecesResId = 0
                        var isRotate = false
                        colorList.forEach { task ->
                            var executeStatus = ExecuteStatus.None
                            var percentage = 0
                            var updateAt = 0L

                            for (state in states) {
                                if (state.id == task.id) {
                                    executeStatus = ExecuteStatus.valueOf(state.status)
                                    updateAt = state.updatedTime
                                    val executedRegions = state.executedRegions.split(",")
                                    if (state.executedRegions.isNotEmpty() && state.sectionCount > 0 && executedRegions.size <= state.sectionCount) {
                                        percentage = executedRegions.size * 100 / state.sectionCount
                                        percentage = if (percentage == 0) 1 else percentage
                                    }
                                    break
                                }
                            }
                            task.jigsawPiecesResId = jigsawPiecesResId
                            task.jigsawIsRotate = isRotate
                            task.jigsawIsLandscape = false
                            // Every task here is marked as UGC and has its likes cleared, whether
                            // or not it is kept.
                            task.isUgc = true
                            task.executeStatus = executeStatus
                            task.lastUpdateTime = updateAt
                            task.percentage = percentage
                            task.likes = 0
                            if (task.ugcOwn && !task.ugcReported) {
                                ugcList.add(task)
                            }
                        }
                        this.fullList = ugcList
                    }
                }
                else -> {
                    PaintingTaskHelper.getSortedPaintingTaskBriefs().apply {
                        var jigsawPiecesResId = 0
                        var isRotate = false
                        colorList.forEach { task ->
                            var executeStatus = ExecuteStatus.None
                            var percentage = 0
                            var updateAt = 0L

                            for (state in states) {
                                if (state.id == task.id) {
                                    executeStatus = ExecuteStatus.valueOf(state.status)
                                    updateAt = state.updatedTime
                                    // 只有doing显示进度
                                    if (filterType == 0 && executeStatus == ExecuteStatus.Processing) {
                                        state.executedRegions?.let {
                                            if(it.isNotEmpty()) {
                                                val executedRegions: List<String> = it.split(",")
                                                if (state.sectionCount > 0 && executedRegions.size <= state.sectionCount) {
                                                    percentage =
                                                        executedRegions.size * 100 / state.sectionCount
                                                    percentage = if (percentage == 0) 1 else percentage
                                                }
                                            }
                                        }

                                    }
                                    break
                                }
                            }

                            task.jigsawPiecesResId = jigsawPiecesResId
                            task.jigsawIsRotate = isRotate
                            task.jigsawIsLandscape = false
                            task.executeStatus = executeStatus
                            task.lastUpdateTime = updateAt
                            task.percentage = percentage
                            // A task with no matching state stays ExecuteStatus.None and is
                            // excluded by both conditions.
                            if ((filterType == 1 && executeStatus == ExecuteStatus.Done)
                                || (filterType == 0 && executeStatus == ExecuteStatus.Processing)) {
                                ugcList.add(task)
                            }
                        }
                        this.fullList = ugcList
                    }
                }
            }
            emitter.onSuccess(taskBriefList)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SingleObserver<PaintingTaskBriefList> {
                override fun onSubscribe(d: Disposable) {
                    disposable =d
                }

                override fun onSuccess(t: PaintingTaskBriefList) {
                    liveData.value = Resource.success(t)
                }

                override fun onError(e: Throwable) {
                    // The LOADING value already cleared the data, so the error carries only the
                    // message.
                    liveData.value = Resource.error(e.message, null)
                }
            })
    }
}
