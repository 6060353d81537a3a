package com.game.paint.manager.resource

import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import com.game.paint.data.Achievement
import com.game.paint.data.EntryRegistry
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.utils.AppLog
import io.reactivex.disposables.Disposable
import vg.i0_2
import vg.k0_2
import vg.l0_2

/**
 * init starts a load, so achievementsLiveData goes to LOADING as soon as an instance is created.
 */
class AchievementListResource() {
    companion object {
        private val TAG = AchievementListResource::class.java.simpleName

        private fun queryAchievements(emitter: k0_2<List<Achievement>>) {
            val unlockedIdList = EntryRegistry.idList
            val dbDailyList = PaintingTaskHelper.achievementBriefs

            // add registered achievements that are missing from the stored list
            for (id in unlockedIdList) {
                val brief: Achievement? = EntryRegistry.findEntry(id)
                if (brief != null && !dbDailyList.contains(brief)) {
                    dbDailyList.add(brief)
                }
            }
            val filtered = ArrayList<Achievement>()
            // Only ids in EntryRegistry.idList survive this step, so the comparator never gets an
            // index of -1.
            for (daily in dbDailyList) {
                if (unlockedIdList.contains(daily.id)) {
                    filtered.add(daily)
                }
            }
            // The result follows idList order. For example, idList [5, 2, 9] yields ids 5, 2, 9
            // whatever order they were stored in.
            val sorted = filtered.sortedWith(AchievementOrderComparator(unlockedIdList)).toMutableList()
            // An empty result is reported as ERROR rather than SUCCESS with an empty list.
            if (sorted.isEmpty()) {
                emitter.onError(Throwable("achievement list is empty"))
            } else {
                emitter.onSuccess(sorted)
            }
        }
    }

    private var achievements = null as List<Achievement>?
    val achievementsLiveData = MutableLiveData<Resource<List<Achievement>>>()

    init {
        refreshAchievements()
    }

    fun fetchAchievements(observer: l0_2<List<Achievement>>) {
        i0_2.B<List<Achievement>> { emitter -> queryAchievements(emitter) }
                .d1(jh.b_2.d())
                .I0(yg.a_2.c())
                .b(observer)
    }

    class AchievementOrderComparator(private val ids: List<Int>) : Comparator<Achievement> {
        override fun compare(o1: Achievement, o2: Achievement): Int {
            return compareValues(ids.indexOf(o1.id), ids.indexOf(o2.id))
        }
    }

    @UiThread
    fun refreshAchievements(forceUpdate: Boolean = true) {
        val observer = object : l0_2<List<Achievement>> {
            override fun a(d: Disposable) {}
            override fun onSuccess(list: List<Achievement>) {
                achievementsLiveData.value = Resource(Status.SUCCESS, list, null)
            }

            override fun onError(e: Throwable) {
                AppLog.warnWithTrace(TAG, "filterDaily onError", e)
                achievementsLiveData.value = Resource(Status.ERROR, null, e.message)
            }
        }
        if (achievements == null || forceUpdate) {
            // LOADING is set before the fetch so observers see the reload begin.
            achievementsLiveData.value = Resource(Status.LOADING, null, null)
            fetchAchievements(observer)
        }
    }
}
