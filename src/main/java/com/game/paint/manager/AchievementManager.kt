package com.game.paint.manager

import android.content.Context
import androidx.lifecycle.LiveData
import com.game.paint.data.Achievement
import com.game.paint.data.EntryRegistry
import com.game.paint.manager.resource.AchievementListResource
import com.game.paint.manager.resource.Resource

/**
 * Manager class for handling achievements in the game.
 *
 * This class is responsible for managing achievements, including claiming rewards
 * and updating the achievement list.
 *
 */
object AchievementManager {

    /**
     * Resource containing the list of achievements.
     */
    private val achievementListResource by lazy {
        AchievementListResource()
    }

    /**
     * Count the achievements that are claimed.
     *
     * @param context The context of the application.
     * @return [Pair] of the total number of achievement points and ticket rewards earned.
     */
    fun countAchievementPoints(context: Context): Pair<Int, Int> {
        var totalPoints = 0
        var totalTickets = 0

        val entryIds = EntryRegistry.INSTANCE.getPendingIds()
        entryIds.forEach {
            // Ids with no matching entry are skipped, so they add nothing to either total.
            val entry = EntryRegistry.INSTANCE.findEntry(it) ?: return@forEach
            // Rewards are claimed for every found entry, even one whose max progress is neither 0
            // nor 1; that entry's count then goes into neither total.
            val rewardCount = entry.claimRewards(context)
            when (entry.getMaxProgress()) {
                0 -> totalPoints += rewardCount
                1 -> totalTickets += rewardCount
            }
        }

        // First is points and second is tickets; with no pending ids both are 0.
        return Pair(totalPoints, totalTickets)
    }

    /**
     * Get the current list of achievements.
     *
     * @return [LiveData] containing the current list of achievements.
     */
    fun getAchievementList(): LiveData<Resource<List<Achievement>>> {
        return achievementListResource.achievementsLiveData
    }

    /**
     * Refresh the list of achievements and update the data.
     */
    fun setAchievementsUnlocked(unlocked: Boolean) {
        achievementListResource.refreshAchievements(unlocked)
    }
}
