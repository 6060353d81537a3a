/*
 * Grants a daily batch of hints when the periodical hint option is on. Its state is kept in
 * preferences and in the companion hintInfo shared by all instances. Construction and
 * setHintEnabled reload hintInfo from preferences, and takeFillCountIfDue reads and updates it.
 */
package com.game.paint.manager.resource

import com.game.paint.manager.HintRewardManager
import com.game.paint.model.PeriodicalHintInfo
import com.game.paint.utils.SharedPrefsStore
import java.util.concurrent.TimeUnit

class PeriodicalHintManager {
    init {
        loadHintInfo()
    }

    /**
     * Returns countPerTime and records the time only when more than 24 hours have passed since the
     * last fill. Otherwise it returns 0, so repeated calls within a day grant nothing.
     */
    fun takeFillCountIfDue(): Int {
        val currentTime = System.currentTimeMillis()
        return if (hintInfo.enable && currentTime - hintInfo.lastFillTime > TimeUnit.DAYS.toMillis(1)) {
            hintInfo.lastFillTime = currentTime
            SharedPrefsStore.putLong("PalGames_prefPeriodicalHintFillTimestamp", currentTime)
            hintInfo.countPerTime
        } else {
            0
        }
    }

    /**
     * Does nothing when the stored flag already equals enabled; disabling stores a count of 0.
     */
    fun setHintEnabled(enabled: Boolean, count: Int = HintRewardManager.maxHintCount) {
        if (enabled == SharedPrefsStore.getBoolean("PalGames_prefPeriodicalHintEnable")) {
            return
        }
        SharedPrefsStore.putBoolean("PalGames_prefPeriodicalHintEnable", enabled)
        SharedPrefsStore.putInt("PalGames_prefPeriodicalHintCount", if (enabled) count else 0)
        loadHintInfo()
    }

    private fun loadHintInfo() {
        val optionHint = SharedPrefsStore.getBoolean("PalGames_prefPeriodicalHintEnable")
        val lastFillTime = SharedPrefsStore.getLong("PalGames_prefPeriodicalHintFillTimestamp")
        hintInfo = if (optionHint) {
            val count = SharedPrefsStore.getInt("PalGames_prefPeriodicalHintCount")
            PeriodicalHintInfo(optionHint, count, lastFillTime)
        } else {
            PeriodicalHintInfo(optionHint, 0, lastFillTime)
        }
    }

    companion object {
        var hintInfo = PeriodicalHintInfo(enable = false, countPerTime = 0, lastFillTime = 0)
    }
}
