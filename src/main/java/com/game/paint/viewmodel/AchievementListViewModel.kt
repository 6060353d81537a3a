package com.game.paint.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.game.paint.data.Achievement
import com.game.paint.manager.AchievementManager
import com.game.paint.manager.resource.Resource

/**
 * A ViewModel for managing achievements data.
 *
 * @property appContext The application context.
 * @constructor Creates an AchievementListViewModel instance with the given [appContext].
 */
class AchievementListViewModel(val appContext: Application) : AndroidViewModel(appContext) {
    /**
     * The list is fetched from AchievementManager only on first access. Both getters then return
     * that same LiveData instance.
     */
    private val achievementListSource by lazy {
        AchievementManager.getAchievementList()
    }

    /**
     * The pair comes straight from AchievementManager and is computed again on every call, using
     * the application context.
     */
    fun getAchievementProgress(): Pair<Int, Int> {
        return AchievementManager.countAchievementPoints(appContext)
    }
    /**
     * Returns the LiveData object containing the list of achievements.
     */
    fun getAchievementList():LiveData<Resource<List<Achievement>>> {
        return getAchievementListData()
    }

    /**
     * Returns the LiveData object containing the list of achievements.
     */
    fun getAchievementListData(): LiveData<Resource<List<Achievement>>> {
        return achievementListSource
    }

    /**
     * Enables or disables achievements.
     * @param enabled whether achievements are enabled
     */
    fun setAchievementEnabled(enabled: Boolean) {
        val aMgr = AchievementManager
        aMgr.setAchievementsUnlocked(enabled)
    }
}
