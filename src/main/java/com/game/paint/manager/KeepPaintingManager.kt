/*
 * Decides whether to bring back a painting that is still processing after the game starts, limited
 * to five a day. The ids already shown are kept in SharedPrefsStore together with the date they
 * belong to. Every read of the shown set first calls resetDailyIfNeeded, so a new date empties the
 * set before it is counted or searched. findNextPainting combines the feature toggle, the daily
 * cap and the shown set to pick a task, and must run off the main thread.
 */
package com.game.paint.manager

import androidx.annotation.WorkerThread
import com.game.paint.FeatureToggles
import com.game.paint.GameApplication
import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.utils.SharedPrefsStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object KeepPaintingManager {
    /** 持续的最大时间，单位毫秒 */
    const val MAX_ELAPSED_MILLIS = 5000
    const val MAX_DAILY_SHOWS = 5
    private var enabled = false

    /**
     * 判断是否让游戏启动后在延迟弹出游戏
     */
    fun shouldKeep(): Boolean {
        // True only while enabled and within the first 5000 ms reported by
        // GameApplication.getAppRunningTime.
        return enabled && GameApplication.getAppRunningTime() < MAX_ELAPSED_MILLIS
    }

    /**
     * 检查是否到了第二天，如果是，将重置之前的数据
     */
    fun resetDailyIfNeeded() {
        val today = getTodayDate()
        // The stored date is compared as a yy_MM_dd string in the default locale, so any change of
        // day, forward or back, clears the set.
        if (today != SharedPrefsStore.getString("PalGames_prefKeepPaintingTodayDate")) {
            SharedPrefsStore.putString("PalGames_prefKeepPaintingTodayDate", today)
            SharedPrefsStore.putStringSet("PalGames_prefKeepPaintingShownSet", HashSet())
        }
    }

    /**
     * 寻找一个未来得及显示的游戏，如果没有找到则返回为 null
     * 不能在主线程调用!
     */
    @WorkerThread
    fun findNextPainting(): PaintingTaskBrief? {
        if (FeatureToggles.isFastPath()) {
            return null
        }
        // 每天最多展示 5 次
        if (getShownCountToday() >= MAX_DAILY_SHOWS) {
            return null
        }
        val states = PaintingTaskHelper.getExecuteStatesByStatus(ExecuteStatus.Processing)
        if (states.isEmpty()) {
            return null
        }

        val set = getShownSet()
        for (state in states) {
            // States are checked in the order PaintingTaskHelper returns them. The first id not
            // yet shown wins, and the method returns null if every id has already been shown.
            if (!set.contains(state.id)) {
                return PaintingTaskHelper.getPaintingTaskBrief(state.id)
            }
        }
        return null
    }

    fun isEnabled(): Boolean{
        return enabled
    }

    fun setEnabled(enable: Boolean){
        enabled = enable
    }

    fun getShownCountToday(): Int {
        resetDailyIfNeeded()
        return getShownSet().size
    }

    fun getShownSet(): Set<String> {
        resetDailyIfNeeded()
        return SharedPrefsStore.getStringSet("PalGames_prefKeepPaintingShownSet")
    }

    fun getTodayDate(): String{
        val simpleDateFormat = SimpleDateFormat("yy_MM_dd", Locale.getDefault())
        return simpleDateFormat.format(Date())
    }
}
