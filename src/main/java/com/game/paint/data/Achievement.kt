/*
 * Keeps an achievement's set of unlocked keys and a count of claimed levels, and works out the
 * reached level by counting keys against ascending thresholds. notifyAchieve adds new keys, and
 * claimRewards turns levels that were reached but not claimed into coins; both then save. Each
 * save runs on the IO scheduler. The observer then runs on the main thread: it marks achievements
 * unlocked, calls the optional listener and asks SaveGameDataManager to check device info.
 */
package com.game.paint.data

import android.content.Context
import com.game.paint.manager.AchievementManager
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.manager.SaveGameDataManager
import com.game.paint.utils.AppLog
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class Achievement(val id: Int) {

    /**
     * Number of levels whose rewards have been claimed; claimRewards uses it as the index into
     * getRewards.
     */
    var progress: Int = 0
    var unlockedKeys:MutableSet<String> = mutableSetOf()

    abstract fun getMaxProgress(): Int
    abstract fun getRewards(): List<Int>

    /**
     * Number of thresholds reached by the unlocked keys.
     */
    fun getLevel(): Int {
        var level = 0

        val count = unlockedKeys.size
        // Stops at the first threshold not met, so thresholds must ascend; with [1, 5, 10] and 6
        // keys the level is 2.
        getThresholds().forEach { threshold ->
            if (count >= threshold) {
                level++
            } else {
                return level
            }
        }
        return level
    }

    abstract fun getThresholds(): List<Int>

    fun notifyAchieve(
        context: Context,
        data: String,
        listener: AchievementListener? = null
    ) {
        AppLog.debug(TAG, "notifyAchieve $id $data")
        if (!isEnabled()) return
        // Duplicate keys are ignored, and no keys are added once the count reaches the last
        // threshold.
        if (!unlockedKeys.contains(data) && unlockedKeys.size < getThresholds().last()) {
            val lastLevel = getLevel()
            unlockedKeys.add(data)
            // The listener is passed only when this key raised the level, so onAchieve fires on
            // level-ups, not on every key.
            if (lastLevel != getLevel()) {
                saveAsync(context, listener)
                return
            }
            saveAsync(context)
        }
    }

    /**
     * Adds up the rewards of all reached but unclaimed levels and marks them claimed.
     */
    fun claimRewards(context: Context): Int {
        var earnedCoins = 0
        // With progress 0 and level 2, this adds rewards[0] and rewards[1] and leaves progress at
        // 2; getRewards needs an entry for every level.
        while (progress < getLevel()) {
            earnedCoins += getRewards()[progress]
            progress++
        }
        saveAsync(context)
        return earnedCoins
    }

    /**
     * Only clears memory; nothing is saved until saveAsync is called.
     */
    fun reset() {
        progress = 0
        unlockedKeys.clear()
    }

    interface AchievementListener {
        fun onAchieve(achievement: Achievement)
    }

    fun saveAsync(
        context: Context,
        listener: AchievementListener? = null,
    ) {
        Completable.create { emitter: CompletableEmitter ->
            saveToDatabase(this, emitter)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AchievementSaveObserver(listener, this, context))
    }

    private class AchievementSaveObserver(private val listener: AchievementListener?, private val achievement: Achievement, private val context: Context) :
        CompletableObserver {

        override fun onSubscribe(d: Disposable) {}

        override fun onComplete() {
            AchievementManager.setAchievementsUnlocked(true)
            listener?.onAchieve(achievement)
            val applicationContext = context.applicationContext
            SaveGameDataManager.checkDeviceInfoForType(
                applicationContext,
                "app_type_achievement"
            )
        }

        /**
         * On failure the listener is not called, and the changed state stays only in memory.
         */
        override fun onError(e: Throwable) {
            AppLog.warn(TAG, "Save achievement to db failed: " + e.message)
        }

    }

    companion object {
        const val STATE_LOCKED = 0
        const val STATE_UNLOCKED = 1
        private val TAG = Achievement::class.java.simpleName

        private fun saveToDatabase(achievement: Achievement, emitter: CompletableEmitter) {
            PaintingTaskHelper.saveAchievement(achievement)
            emitter.onComplete()
        }

        /**
         * Whether achievements are enabled.
         */
        fun isEnabled() = true

        fun getAchievement(achievementId: Int) = EntryRegistry.entriesById[achievementId]

    }
}
