/*
 * Builds the list of unlocked achievements and publishes it through achievementsLiveData as
 * LOADING, then SUCCESS or ERROR. Construction starts the first load. The query runs on an IO
 * thread: it merges registry entries into the stored briefs, keeps only unlocked ids, and orders
 * them as the registry lists them. Results come back on the main thread, where they are cached in
 * achievements.
 */
package com.game.paint.manager.resource

import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import com.game.paint.data.Achievement
import com.game.paint.data.EntryRegistry
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.utils.AppLog
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver

class AchievementListResource() {
    companion object {
        private val TAG = AchievementListResource::class.java.simpleName

        private fun queryAchievements(emitter: SingleEmitter<List<Achievement>>) {
            val unlockedIdList = EntryRegistry.INSTANCE.idList
            val dbDailyList = PaintingTaskHelper.getAchievementBriefs()

            // add registered achievements that are missing from the stored list
            for (id in unlockedIdList) {
                // Registry entries that are not yet among the stored briefs are appended, using
                // Achievement's own equality for the check.
                val brief: Achievement? = EntryRegistry.INSTANCE.findEntry(id)
                if (brief != null && !dbDailyList.contains(brief)) {
                    dbDailyList.add(brief)
                }
            }
            val filtered = ArrayList<Achievement>()
            for (daily in dbDailyList) {
                if (unlockedIdList.contains(daily.id)) {
                    filtered.add(daily)
                }
            }
            // Orders items by the position of their id in the registry list. For ids [7, 3, 9], id
            // 3 (index 1) sorts before id 9 (index 2). indexOf never returns -1 here, because the
            // filter above kept only listed ids.
            val sorted = filtered.sortedWith(AchievementOrderComparator(unlockedIdList)).toMutableList()
            // An empty result is reported as an error, so observers see ERROR and never an empty
            // SUCCESS.
            if (sorted.isEmpty()) {
                emitter.onError(Throwable("achievement list is empty"))
            } else {
                emitter.onSuccess(sorted)
            }
        }
    }

    /**
     * Holds the last successful list. refreshAchievements reads it only to decide whether a load
     * is needed.
     */
    private var achievements = null as List<Achievement>?
    val achievementsLiveData = MutableLiveData<Resource<List<Achievement>>>()

    init {
        refreshAchievements()
    }

    /**
     * The query runs on the IO scheduler and the observer is called on the main thread, so it may
     * set LiveData values directly.
     */
    fun fetchAchievements(observer: SingleObserver<List<Achievement>>) {
        Single.create<List<Achievement>> { emitter -> queryAchievements(emitter) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    class AchievementOrderComparator(private val ids: List<Int>) : Comparator<Achievement> {
        override fun compare(o1: Achievement, o2: Achievement): Int {
            return compareValues(ids.indexOf(o1.id), ids.indexOf(o2.id))
        }
    }

    @UiThread
    fun refreshAchievements(forceUpdate: Boolean = true) {
        val observer = object : SingleObserver<List<Achievement>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onSuccess(list: List<Achievement>) {
                achievements = list
                achievementsLiveData.value = Resource(Status.SUCCESS, list, null)
            }

            override fun onError(e: Throwable) {
                AppLog.warnWithTrace(TAG, "filterDaily onError", e)
                achievementsLiveData.value = Resource(Status.ERROR, null, e.message)
            }
        }
        // With the default forceUpdate of true, every call reloads. Passing false reloads only
        // while no list has loaded yet.
        if (achievements == null || forceUpdate) {
            achievementsLiveData.value = Resource(Status.LOADING, null, null)
            fetchAchievements(observer)
        }
    }
}
