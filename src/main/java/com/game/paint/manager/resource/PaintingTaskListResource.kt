package com.game.paint.manager.resource

import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.database.entity.ExecuteState
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.utils.AppLog
import com.game.paint.utils.SharedPrefsStore
import app.painting.paging.filterPagedList
import io.reactivex.disposables.Disposable
import app.painting.paging.PaintingTaskDataSourceFactory
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver

/**
 * Exposes a paged task list through stateLiveData as LOADING, SUCCESS or ERROR resources. Every
 * list the pager emits gets the stored execute states copied onto its briefs before it is
 * published; unless Settings' "Show completed in Library" is on, finished pictures are left out.
 */
class PaintingTaskListResource(val taskListKey: String, useCache: Boolean, showFooter: Boolean, resetTracker: Boolean = false, from: String = "") {
    companion object {
        private const val pageSize = 30
        private const val initialLoadSize = 30
        private const val prefetchDistance = 10
        private val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(initialLoadSize)
            .setEnablePlaceholders(false)
            .setPrefetchDistance(prefetchDistance)
            .build()

        /** Settings' "Show completed in Library", off until it is turned on, as the switch shows. */
        private fun showsCompleted() = SharedPrefsStore.getBoolean("PalGames_prefShowCompleteInLibrary")

        // Copies the first stored execute state of each task onto the matching briefs.
        private fun applyExecuteStates(list: PagedList<PaintingTaskBrief>?, emitter: SingleEmitter<PagedList<PaintingTaskBrief>>) {
            val executeStates = PaintingTaskHelper.getExecuteStates()
            // Only the first entry for an id is kept, so the per-brief scan below can stop at the
            // first match.
            val seen = HashSet<String>()
            val uniqueStates = ArrayList<ExecuteState>()
            for (entry in executeStates) {
                if (seen.add(entry.id)) {
                    uniqueStates.add(entry)
                }
            }
            list?.iterator()?.forEach {
                // These defaults apply when no state matches, so values from an earlier pass are
                // always overwritten.
                var status = ExecuteStatus.None
                var lastUpdatedTime = 0L
                var percentage = 0
                for (entry in uniqueStates) {
                    if (entry.id == it.id) {
                        // valueOf throws for a status name that ExecuteStatus does not declare.
                        status = ExecuteStatus.valueOf(entry.status)
                        lastUpdatedTime = entry.updatedTime
                        if (status == ExecuteStatus.Processing && entry.executedRegions.isNotEmpty()) {
                            val executedRegions = entry.executedRegions.split(",")
                            // progress only when the section count is known and not exceeded
                            if (entry.sectionCount > 0 && executedRegions.size <= entry.sectionCount) {
                                // Integer division, e.g. 7 of 40 sections gives 700 / 40 = 17. One
                                // of 200 gives 0, which becomes 1, so a started task never shows
                                // 0%.
                                percentage = executedRegions.size * 100 / entry.sectionCount
                                if (percentage == 0) {
                                    percentage = 1
                                }
                            }
                        }
                        break
                    }
                }
                it.jigsawPiecesResId = 0
                it.jigsawIsRotate = false
                it.jigsawIsLandscape = false
                it.executeStatus = status
                it.lastUpdateTime = lastUpdatedTime
                it.percentage = percentage
            }
            // A null or empty list is reported as an error, so the state becomes ERROR rather than
            // SUCCESS with no items.
            if (list == null || list.isEmpty()) {
                emitter.onError(Throwable("list is empty"))
            } else {
                emitter.onSuccess(list)
            }
        }
    }

    /**
     * Null until the first refreshTaskList call. Until then containsTask returns false and
     * invalidateData only moves the factory's page.
     */
    private var pagedList = null as LiveData<PagedList<PaintingTaskBrief>>?
    val stateLiveData = MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>()
    private val dataSourceFactory = PaintingTaskDataSourceFactory(taskListKey, useCache, showFooter, resetTracker, from)
    var taskType = 0

    /** The copy last published without finished pictures, and the paged list it was filtered from. */
    @Volatile
    private var filtered: Pair<PagedList<PaintingTaskBrief>, PagedList<PaintingTaskBrief>>? = null

    /** Kept here, since a PagedList holds its callbacks weakly. */
    private var pagesAdded: PagedList.Callback? = null

    /** The paged list that [list] was filtered from, when it is the copy this resource published. */
    fun sourceOf(list: PagedList<PaintingTaskBrief>): PagedList<PaintingTaskBrief>? = filtered?.takeIf { it.first === list }?.second

    /**
     * Searches only the items already loaded into the current paged list. An empty id never
     * matches.
     */
    fun containsTask(id: String): Boolean {
        if (id.isEmpty()) return false
        pagedList?.value?.forEach {
            if (it.id == id) {
                return true
            }
        }
        return false
    }

    fun invalidateData() {
        // The factory's page moves before the invalidation, so the data source created afterwards
        // sees the new page.
        dataSourceFactory.nextPage()
        pagedList?.value?.dataSource?.invalidate()
    }

    private fun loadFiltered(list: PagedList<PaintingTaskBrief>, observer: SingleObserver<PagedList<PaintingTaskBrief>>) {
        Single.create<PagedList<PaintingTaskBrief>> { emitter -> applyExecuteStates(list, emitter) }
            .map { if (showsCompleted()) it else leaveOutFinished(it) }
            // One thread, so passes over the same briefs run one at a time and publish in order.
            .subscribeOn(io.reactivex.schedulers.Schedulers.single())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * A copy of [list] without finished pictures. Later pages don't reach a copy, so an empty copy,
     * or one whose end is reached, asks [list] for its next page (which filters it again).
     */
    private fun leaveOutFinished(list: PagedList<PaintingTaskBrief>): PagedList<PaintingTaskBrief> {
        val nextPage = object : PagedList.BoundaryCallback<PaintingTaskBrief>() {
            override fun onZeroItemsLoaded() = list.loadAround(list.size - 1)
            override fun onItemAtEndLoaded(itemAtEnd: PaintingTaskBrief) = list.loadAround(list.size - 1)
        }
        val copy = list.filterPagedList(nextPage) { _, brief -> brief.executeStatus != ExecuteStatus.Done }
        filtered = copy to list
        return copy
    }

    @UiThread
    fun refreshTaskList(forceUpdate: Boolean = true) {
        AppLog.debug("tag_data", "refreshTaskList, taskListKey: $taskListKey, forceUpdate: $forceUpdate")
        // skip while a load is still running
        if (stateLiveData.value?.isLoading == true)
            return

        val filterSingleObserver = object : SingleObserver<PagedList<PaintingTaskBrief>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onSuccess(list: PagedList<PaintingTaskBrief>) {
                AppLog.debug("tag_data", "filterSingleObserver onSuccess size=${list.size}")
                stateLiveData.value = Resource(Status.SUCCESS, list, null)
            }
            override fun onError(e: Throwable) {
                AppLog.warnWithTrace("tag_data", "filterSingleObserver onError", e)
                stateLiveData.value = Resource(Status.ERROR, null, e.message)
            }
        }
        // the first time create pagedList.
        if (pagedList == null) {
            stateLiveData.value = Resource(Status.LOADING, null, null)
            // build the pagedList and filter every list it emits
            pagedList = LivePagedListBuilder(dataSourceFactory, pagedListConfig).build()
            // observeForever has no lifecycle owner, and this class never removes the observer.
            pagedList?.observeForever { data ->
                loadFiltered(data, filterSingleObserver)
                // A page that loads later doesn't reach a filtered copy: the list is filtered again.
                pagesAdded = object : PagedList.Callback() {
                    override fun onInserted(position: Int, count: Int) {
                        if (!showsCompleted()) loadFiltered(data, filterSingleObserver)
                    }
                    override fun onChanged(position: Int, count: Int) {}
                    override fun onRemoved(position: Int, count: Int) {}
                }.also { data.addWeakCallback(null, it) }
            }
        } else {
            // The current list stays in the LOADING resource, so observers can keep showing it
            // during the reload.
            stateLiveData.value = Resource(Status.LOADING, pagedList?.value, null)
            if (forceUpdate) {
                // The list is invalidated either way. forceUpdate only adds a page reset before
                // the invalidation.
                dataSourceFactory.resetPage()
            }
            pagedList?.value?.dataSource?.invalidate()
        }
    }
}
