/*
 * Holds the hint counter and two reward timestamps as a LoganSquare-serializable save snapshot,
 * and moves them between that snapshot and SharedPrefsStore. getLocalData builds a snapshot from
 * the stored preferences, mergeLocalData folds the stored values into a snapshot obtained
 * elsewhere, applyToLocal writes a snapshot back, and clearLocalData resets the stored values.
 * type and offset travel only through JSON; none of these methods reads or writes them to
 * preferences.
 */
package com.game.paint.model

import android.content.Context
import androidx.annotation.WorkerThread
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.manager.HintRewardManager
import com.game.paint.utils.SharedPrefsStore

/**
 * hintCount defaults to HintRewardManager.initialHintCount, so JSON without hint_count parses to
 * the initial count rather than zero; type defaults to 1 and the other longs to 0.
 */
@JsonObject
class SaveGameHintData(

    @set:JvmName("setHintCount")
    @JsonField(name = arrayOf("hint_count"))
    var hintCount: Int = HintRewardManager.initialHintCount,

    @set:JvmName("setLastRewardTimestamp")
    @JsonField(name = arrayOf("last_reward_timestamp"))
    var lastRewardTimestamp: Long = 0,

    @set:JvmName("setPeriodicalFillTimeStamp")
    @JsonField(name = arrayOf("periodical_fill_timestamp"))
    var periodicalFillTimeStamp: Long = 0,

    @set:JvmName("setType")
    @JsonField(name = arrayOf("type"))
    var type: Long = 1,

    @set:JvmName("setOffset")
    @JsonField(name = arrayOf("offset"))
    var offset: Long = 0
) : SaveGameBaseData() {

    /**
     * Each preference is written only when it differs from the snapshot, so unchanged values cause
     * no store write.
     */
    override fun applyToLocal(context: Context) {
        if (SharedPrefsStore.getInt(context, "PalGames_prefRewardHintCount") != hintCount) {
            SharedPrefsStore.putInt(context, "PalGames_prefRewardHintCount", hintCount)
        }
        if (SharedPrefsStore.getLong(context, "PalGames_prefLastRewardHintTimestamp") != lastRewardTimestamp) {
            SharedPrefsStore.putLong(context, "PalGames_prefLastRewardHintTimestamp", lastRewardTimestamp)
        }
        if (SharedPrefsStore.getLong(context, "PalGames_prefPeriodicalHintFillTimestamp") != periodicalFillTimeStamp) {
            SharedPrefsStore.putLong(context, "PalGames_prefPeriodicalHintFillTimestamp", periodicalFillTimeStamp)
        }
    }

    /**
     * firstSync replaces the snapshot's values with the local ones; otherwise, when isSync is set,
     * local progress is combined with it. With both flags false the snapshot is left unchanged.
     */
    override fun mergeLocalData(context: Context, firstSync: Boolean, isSync: Boolean) {
        val localHintCount =
            SharedPrefsStore.getInt(context, "PalGames_prefRewardHintCount")
        val localLastRewardTimestamp =
            SharedPrefsStore.getLong(context, "PalGames_prefLastRewardHintTimestamp")
        val localPeriodicalFillTimeStamp =
            SharedPrefsStore.getLong(context, "PalGames_prefPeriodicalHintFillTimestamp")

        if (firstSync) {
            hintCount = localHintCount
            lastRewardTimestamp = localLastRewardTimestamp
            periodicalFillTimeStamp = localPeriodicalFillTimeStamp
        } else if (isSync) {
            // Only hints above the initial count count as local gains. Example: if
            // initialHintCount were 3, snapshot 5 and local 7 give 5 + (7 - 3) = 9, while local 2
            // adds nothing because the difference is clamped at 0.
            hintCount += (localHintCount - HintRewardManager.initialHintCount).coerceAtLeast(0)
            // Both timestamps keep the later of the snapshot and local values.
            lastRewardTimestamp = lastRewardTimestamp.coerceAtLeast(localLastRewardTimestamp)
            periodicalFillTimeStamp = periodicalFillTimeStamp.coerceAtLeast(localPeriodicalFillTimeStamp)
        }
    }

    companion object {

        @WorkerThread
        fun getLocalData(context: Context): SaveGameHintData {
            // type and offset are not stored locally, so they take their constructor defaults
            // here.
            return SaveGameHintData(
                hintCount = SharedPrefsStore.getInt(context, "PalGames_prefRewardHintCount"),
                lastRewardTimestamp = SharedPrefsStore.getLong(context, "PalGames_prefLastRewardHintTimestamp"),
                periodicalFillTimeStamp =  SharedPrefsStore.getLong(context, "PalGames_prefPeriodicalHintFillTimestamp")
            )
        }

        @WorkerThread
        fun clearLocalData(context: Context) {
            // The count is reset to the initial value rather than removed, matching the default a
            // new snapshot carries.
            SharedPrefsStore.putInt(
                context,
                "PalGames_prefRewardHintCount",
                HintRewardManager.initialHintCount
            )
            // Timestamps are removed outright, so later reads get whatever
            // SharedPrefsStore.getLong returns for a missing key.
            SharedPrefsStore.remove(
                context,
                "PalGames_prefLastRewardHintTimestamp"
            )
            SharedPrefsStore.remove(
                context,
                "PalGames_prefPeriodicalHintFillTimestamp"
            )
        }
    }
}
