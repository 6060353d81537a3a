package com.game.paint.manager

import androidx.lifecycle.MutableLiveData
import com.game.paint.FeatureToggles
import com.game.paint.manager.resource.PeriodicalHintManager
import com.game.paint.manager.resource.RewardHintCounter
import com.game.paint.utils.SharedPrefsStore
import android.content.Context

/**
 * Manager class for handling operations related to hint rewards in the game.
 *
 * This class is responsible for managing the hint count, including adding hints,
 * resetting hint count, and updating the live data for hint count and unlimited hint status.
 *
 */
object HintRewardManager {

    /**
     * Tag used for logging.
     */
    private val TAG = HintRewardManager::class.java.simpleName

    /**
     * The initial count of hints.
     */
    val initialHintCount = if (FeatureToggles.isVerboseLogging()) 3 else 5

    /**
     * The max count of hints.
     */
    val maxHintCount = if (FeatureToggles.isVerboseLogging()) 5 else 15

    /**
     * The periodical max count of hints.
     */
    val periodicalMaxHintCount = if (FeatureToggles.isVerboseLogging()) 8 else 15

    /**
     * Amount of hints to refresh
     */
    val hintRefreshAmount = if (FeatureToggles.isVerboseLogging()) 1 else 5

    /**
     * Amount of free bonus hints.
     */
    val freeHintBonus = if (FeatureToggles.isVerboseLogging()) 1 else 0

    /**
     * Resource for managing the hint count.
     */
    private val hintCountResource by lazy {
        RewardHintCounter()
    }

    /**
     * Resource for managing periodical hint count.
     */
    private val periodicalHintCountResource by lazy {
        PeriodicalHintManager()
    }

    /**
     * LiveData for indicating whether unlimited hints are available.
     */
    val unlimitedHintLiveData = MutableLiveData<Boolean>().apply {
        // postValue applies on the main thread later, so value is null until then.
        postValue(
            SharedPrefsStore.getBoolean("PalGames_prefGrantUnlimitedHints")
        )
    }

    /**
     * Add hints to the current count.
     *
     * @param count The number of hints to add.
     */
    fun addHints(count: Int) {
        // Zero is ignored as well as negatives, so a periodical fill count of 0 changes nothing.
        if (count <= 0) return
        hintCountResource.addRewardHints(count)
    }

    /**
     * Add periodical hints to the current count.
     */
    fun addPeriodicalHints() {
        // The due count goes through addHints, so a non-positive result adds no hints.
        addHints(periodicalHintCountResource.takeFillCountIfDue())
    }

    /**
     * Get LiveData representing the current hint count.
     *
     * @return [MutableLiveData] containing the current hint count.
     */
    fun getHintCountLiveData(): MutableLiveData<Int> {
        return hintCountResource.getRewardHintCount()
    }

    /**
     * Reset the hint count.
     */
    fun resetHintCount() {
        hintCountResource.refreshRewardHintCount()
    }

    /**
     * Set the Flag representing whether unlimited hints are available, and update the live data flag.
     *
     * @param flag Flag representing whether unlimited hints are available.
     */
    fun setUnlimitedHints(context: Context, flag: Boolean) {
        val cachedFlag =
            SharedPrefsStore.getBoolean(context, "PalGames_prefGrantUnlimitedHints")
        // The preference write and the device info check run only when the stored flag changes.
        if (cachedFlag != flag) {
            SharedPrefsStore.putBoolean(context, "PalGames_prefGrantUnlimitedHints", flag)
            SaveGameDataManager.checkDeviceInfoForType(
                context,
                "app_type_shared_preference"
            )
        }
        // Posted even when unchanged, so observers always receive the requested flag.
        unlimitedHintLiveData.postValue(flag)
    }

    /**
     * Set the count of hints, and update the live data immediately.
     *
     * @param count The number of hints to set.
     */
    fun setHintCount(count: Int) {
        // Unlike addHints, 0 is accepted here; the count is not limited to maxHintCount.
        if (count < 0) return
        hintCountResource.setRewardHintCount(count)
    }

    /**
     * Update the config of periodical hints.
     *
     * @param enable Flag this feather is enabled or not.
     * @param interval The interval to fill the hints.
     */
    fun updatePeriodicalHints(enable: Boolean, interval: Int) {
        // The config is applied first, so the fill check below uses the new enable flag and
        // interval.
        periodicalHintCountResource.setHintEnabled(enable, interval)

        // Hints that are due under the new config are added right away instead of waiting for a
        // later call.
        addPeriodicalHints()
    }
}
