/*
 * Loads one category's painting task briefs from the server into a page-keyed paged list, keyed by
 * page number. loadInitial always fetches page 1 and stores a non-empty answer in the list cache;
 * when it gets nothing or throws, it falls back to loadFromCache. loadAfter then walks pages 2, 3
 * and onward, writing each page number into the tracker that the factory shares. Every page passes
 * through markStatuses before delivery, and the first page may gain an inserted transfer entry.
 * Each load posts LOADING to status and then SUCCESS or ERROR, using postValue because loads run
 * on the fetch thread.
 */
package app.painting.paging

import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.data.PaintingTaskBriefList
import com.game.paint.data.TransferInfo
import com.game.paint.manager.CategoryRegistry
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.manager.resource.Status
import com.game.paint.request.CommonApi
import com.game.paint.request.RequestManager
import com.game.paint.tracking.CrashReporter
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.AppLog
import com.game.paint.utils.PaintingTaskListCacheUtils

class PaintingTaskPageKeyedDataSource(
    private val listKey: String,
    private val useCache: Boolean,
    private val showFooter: Boolean,
    private val currentPage: PaintingTaskDataSourceFactory.PageTracker,
    val from: String = ""
) : PageKeyedDataSource<Int, PaintingTaskBrief>() {
    private val status = MutableLiveData<Status>()
    /**
     * Returns a call that has not yet run; both loads run it with execute(), which blocks the
     * paging fetch thread until the answer arrives.
     */
    private fun fetchPage(page: Int, pageSize: Int) =
        // Bits 0x8 and 0x10: live and isNew take their defaults.
        CommonApi.CommonApiDefaults.callPaintingTaskList(RequestManager.getCommonApi(), listKey, page, pageSize, 0, false, 0x18, null)

    fun getStatusLiveData() = status

    /**
     * Sets executeStatus on each brief in place and returns the same list. For each brief, the
     * first state whose id matches wins, and a brief with no match gets None. A Processing state
     * on a brief at 100 percent shows as Done: a state (7, "Processing") on brief 7 with
     * percentage 100 yields Done. An unknown status name makes valueOf throw, which the callers'
     * try blocks turn into an error result.
     */
    private fun markStatuses(data: List<PaintingTaskBrief>): List<PaintingTaskBrief> {
        val executeStates = PaintingTaskHelper.getExecuteStates()
        for (taskBrief in data) {
            var executeStatus = ExecuteStatus.None
            for (state in executeStates) {
                if (state.id == taskBrief.id) {
                    executeStatus = ExecuteStatus.valueOf(state.status)
                    if (taskBrief.percentage == 100 && executeStatus == ExecuteStatus.Processing) {
                        executeStatus = ExecuteStatus.Done
                    }
                    break
                }
            }
            taskBrief.executeStatus = executeStatus
        }
        return data
    }

    /**
     * Reads the cache only when from is "gallery" and the category has not been registered yet. It
     * registers the category before reading, so a second fallback for the same pair gets nothing.
     * It always calls onResult exactly once: with cached data and SUCCESS, or with an empty page
     * and ERROR.
     */
    private fun loadFromCache(callback: PageKeyedDataSource.LoadInitialCallback<Int, PaintingTaskBrief>) {
        try {
            val taskBriefList = mutableListOf<PaintingTaskBrief>()
            val transInfo = TransferInfo()
            var cacheResponse: PaintingTaskBriefList? = null
            //已经加载过缓存的category 缓存设置为无效
            if (!CategoryRegistry.hasCategory(from, listKey)) {
                if (from == "gallery") {
                    CategoryRegistry.addCategory(from, listKey)
                    cacheResponse = PaintingTaskListCacheUtils.loadTaskList(listKey)
                }
            }
            if (cacheResponse != null && cacheResponse.colorList.isNotEmpty()) {
                AppLog.warn("tag_data", "loadInitial -> useCacheData")
                transInfo.transferUrl = cacheResponse.transferUrl
                transInfo.transferImg = cacheResponse.transferImg
                // The response counts transferIndex from 1, so subtracting one gives a list index:
                // transferIndex 3 puts the transfer entry at position 2, after the first two
                // briefs.
                transInfo.transferIndex = cacheResponse.transferIndex - 1
                PaintingTaskManager.taskListResources[listKey]?.taskType = cacheResponse.taskType
                taskBriefList.addAll(cacheResponse.colorList)
                val briefList = markStatuses(taskBriefList)
                AppLog.debug("tag_data", "loadInitial -> success: $listKey ${briefList.size}")
                var data = briefList
                if (data.isNotEmpty() && transInfo.isTransferable) {
                    // markStatuses returns a read-only List type, so the list is copied into a
                    // mutable one before insertion.
                    data = data.toMutableList()
                    val index = transInfo.transferIndex
                    // itemType 5 marks an inserted transfer entry that carries only an image and a
                    // URL.
                    val paintingTaskBrief = PaintingTaskBrief(itemType = 5).apply {
                        transferImg = transInfo.transferImg
                        transferUrl = transInfo.transferUrl
                    }
                    data.add(index, paintingTaskBrief)
                }
                // Previous key 0 leads nowhere because loadBefore never calls back; next key 2
                // makes the first loadAfter ask for page 2.
                callback.onResult(data, 0, 2)
                status.postValue(Status.SUCCESS)
            } else {
                callback.onResult(emptyList(), 0, 2)
                status.postValue(Status.ERROR)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onResult(emptyList(), 0, 2)
            status.postValue(Status.ERROR)
        }
    }

    /**
     * Sends the no-data event with the category and a reason. The reason is "null" when there is
     * no throwable, or the class name plus a crash report when the message is empty. Otherwise it
     * is the message, cut to its first 100 characters, so a 150-character message sends only
     * characters 0 through 99.
     */
    private fun reportError(t: Throwable?) {
        EventReporter.sendEvent("ErrorMessage_NoData_onCreate", Bundle().apply {
            putString("category", listKey)
            if (t == null) {
                putString("reason", "null")
            } else if (TextUtils.isEmpty(t.message)) {
                putString("reason", t.javaClass.canonicalName)
                CrashReporter.reportThrowable(t)
            } else {
                putString("reason", if (t.message!!.length > 100) t.message?.substring(0, 100) else t.message)
            }
        })
    }

    /**
     * Never calls back, so nothing is ever loaded before the initial page.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, PaintingTaskBrief>) {
    }

    /**
     * Every outcome, failures included, answers with next key page + 1. A failed page therefore
     * yields an empty result and the following request still targets the next page number.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, PaintingTaskBrief>) {
        val page = params.key
        // Stored in the shared tracker. After invalidation, loadInitial fetches page 1 and
        // continues from page 2.
        currentPage.page = page
        val requestSize: Int = params.requestedLoadSize
        AppLog.info("tag_data", "loadAfter -> key: $page, size: $requestSize ")
        status.postValue(Status.LOADING)
        try {
            val response = fetchPage(page, requestSize).execute()
            if (!response.isSuccessful) {
                AppLog.warn("tag_data", "loadAfter.onFailure ${response.message()}")
                callback.onResult(emptyList(), page + 1)
                status.postValue(Status.ERROR)
            } else {
                val body = response.body()
                if (body == null) {
                    AppLog.debug("tag_data", "Null request response")
                    callback.onResult(emptyList(), page + 1)
                    status.postValue(Status.ERROR)
                    return
                }
                val data: PaintingTaskBriefList? = body.data
                AppLog.debug("tag_data", "loadAfter.data: $data")
                // A body without data counts as an empty page rather than a failure, so status is
                // SUCCESS here.
                if (data == null) {
                    callback.onResult(emptyList(), page + 1)
                    status.postValue(Status.SUCCESS)
                    return
                }
                PaintingTaskManager.taskListResources[listKey]?.taskType = data.taskType
                var taskBriefList = data.colorList
                taskBriefList = markStatuses(taskBriefList)
                AppLog.debug("tag_data", "loadAfter -> success: $listKey ${taskBriefList.size}")
                callback.onResult(taskBriefList, page + 1)
                status.postValue(Status.SUCCESS)
            }
        } catch (e: Exception) {
            callback.onResult(emptyList(), page + 1)
            status.postValue(Status.ERROR)
        }
    }

    /**
     * Always asks for page 1 with the requested initial size and ignores the tracker's page. An
     * empty outcome falls back to the cache. An exception also falls back to the cache and is then
     * reported.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, PaintingTaskBrief>) {
        val requestSize = params.requestedLoadSize
        AppLog.debug(
            "tag_data",
            "loadInitial -> size=$requestSize," + " currentPage=${currentPage.page}," + " from=$from " + " listKey=${listKey}, $this"
        )
        status.postValue(Status.LOADING)
        try {
            val taskBriefList = mutableListOf<PaintingTaskBrief>()
            val transInfo = TransferInfo()
            AppLog.warn("tag_data", "loadInitial -> useServiceData")
            val response = fetchPage(1, requestSize).execute()
            if (response.isSuccessful) {
                var cacheResponse: PaintingTaskBriefList? = null
                if (response.body() != null) {
                    cacheResponse = response.body()!!.data
                }
                // A null body or null data leaves taskBriefList empty, which routes to the cache
                // fallback below.
                if (cacheResponse != null) {
                    //save data to cache; an empty answer keeps the last cache for the fallback below
                    if (cacheResponse.colorList.isNotEmpty()) PaintingTaskListCacheUtils.saveTaskList(listKey, cacheResponse)
                    transInfo.transferUrl = cacheResponse.transferUrl
                    transInfo.transferImg = cacheResponse.transferImg
                    transInfo.transferIndex = cacheResponse.transferIndex - 1
                    PaintingTaskManager.taskListResources[listKey]?.taskType = cacheResponse.taskType
                    taskBriefList.addAll(cacheResponse.colorList)
                }
            } else {
                AppLog.warn(
                    "tag_data", "PaintingTaskPageKeyedDataSource.onFailure $listKey page 1 ${response.code()} ${response.errorBody()?.string()} ${response.message()}"
                )
            }
            // Non-success, null data and an empty colorList all end up here. The return keeps
            // onResult from being called a second time after loadFromCache has already answered.
            if (taskBriefList.isEmpty()) {
                AppLog.debug("tag_data", "loadInitial -> failed: $listKey ${currentPage.page}")
                loadFromCache(callback)
                return
            }
            var briefList = markStatuses(taskBriefList)
            AppLog.debug("tag_data", "loadInitial -> success: $listKey ${briefList.size}")
            if (briefList.isNotEmpty() && transInfo.isTransferable) {
                briefList = briefList.toMutableList()
                val index = transInfo.transferIndex
                val paintingTaskBrief = PaintingTaskBrief(itemType = 5).apply {
                    transferImg = transInfo.transferImg
                    transferUrl = transInfo.transferUrl
                }
                briefList.add(index, paintingTaskBrief)
            }
            // Server data is page 1, so the next loadAfter requests page 2 whatever the tracker holds.
            callback.onResult(briefList, 0, 2)
            status.postValue(Status.SUCCESS)
        } catch (e: Exception) {
            // The fallback answers the callback first, so the list is not left waiting on
            // reporting.
            loadFromCache(callback)
            reportError(e)
        }
    }
}
