/*
 * Keeps five game settings in one JSON-serializable snapshot and moves them between that snapshot
 * and SharedPrefsStore. getLocalData builds a snapshot from the stored prefs, and applyToLocal
 * writes a snapshot's values back into them. mergeLocalData overwrites the snapshot's fields with
 * the stored prefs when its first flag is set. All three methods use the same five preference
 * keys. For each key the fallback default matches the constructor default for that field, so a
 * missing pref and a freshly built object hold the same value.
 */
package com.game.paint.model

import android.content.Context
import androidx.annotation.WorkerThread
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.BuildConfig
import com.game.paint.utils.SharedPrefsStore

@JsonObject
class SaveGameSettingsData(
    @JsonField(name = ["highlight_area"])
    var highlightArea: Int = 4,

    @JsonField(name = ["finish_vibration"])
    var finishVibration: Boolean = BuildConfig.vibrateDefaultValue,

    @JsonField(name = ["fill_animation"])
    var fillAnimation: Boolean = BuildConfig.paintAnimEffect,

    @JsonField(name = ["show_double_hints_gift"])
    var showDoubleHintsGift: Boolean = true,

    @JsonField(name = ["show_complete_in_library"])
    var showCompleteInLibrary: Boolean = true
) : SaveGameBaseData() {

    /**
     * Each field is compared with its stored value, read with the same default that getLocalData
     * uses, and written only when the two differ. For example, a stored highlight value of 4 and a
     * highlightArea of 4 cause no write.
     */
    override fun applyToLocal(context: Context) {
        // With the key absent and highlightArea still at 4, the default makes the values equal, so
        // no write happens and the key stays absent.
        var value = SharedPrefsStore.getInt(context, "PalGames_prefHighlightAreaPattern", 4)
        if (value != highlightArea) {
            SharedPrefsStore.putInt(context, "PalGames_prefHighlightAreaPattern", highlightArea)
        }

        var valueBoolean =
            SharedPrefsStore.getBoolean(context, "PalGames_prefFinishedVibration", BuildConfig.vibrateDefaultValue)
        if (valueBoolean != finishVibration) {
            SharedPrefsStore.putBoolean(context, "PalGames_prefFinishedVibration", finishVibration)
        }

        valueBoolean = SharedPrefsStore.getBoolean(context, "PalGames_prefAnimEffectThumbnail", BuildConfig.paintAnimEffect)
        if (valueBoolean != fillAnimation) {
            SharedPrefsStore.putBoolean(context, "PalGames_prefAnimEffectThumbnail", fillAnimation)
        }

        valueBoolean =
            SharedPrefsStore.getBoolean(context, "PalGames_prefShowDoubleHints", true)
        if (valueBoolean != showDoubleHintsGift) {
            SharedPrefsStore.putBoolean(context, "PalGames_prefShowDoubleHints", showDoubleHintsGift)
        }

        valueBoolean =
            SharedPrefsStore.getBoolean(context, "PalGames_prefShowCompleteInLibrary", true)
        if (valueBoolean != showCompleteInLibrary) {
            SharedPrefsStore.putBoolean(context, "PalGames_prefShowCompleteInLibrary", showCompleteInLibrary)
        }
    }

    /**
     * Only the first flag is checked. When it is false, or the second flag has any value, the
     * snapshot is left as it is. When it is true, each read passes the field's current value as
     * the fallback, so a key that was never stored keeps the snapshot's value instead of resetting
     * it.
     */
    override fun mergeLocalData(context: Context, unused: Boolean, unused2: Boolean) {
        if (unused) {
            // merge all
            highlightArea = SharedPrefsStore.getInt(context, "PalGames_prefHighlightAreaPattern", highlightArea)
            finishVibration = SharedPrefsStore.getBoolean(context, "PalGames_prefFinishedVibration", finishVibration)
            fillAnimation = SharedPrefsStore.getBoolean(context, "PalGames_prefAnimEffectThumbnail", fillAnimation)
            showDoubleHintsGift = SharedPrefsStore.getBoolean(context, "PalGames_prefShowDoubleHints", showDoubleHintsGift)
            showCompleteInLibrary = SharedPrefsStore.getBoolean(context, "PalGames_prefShowCompleteInLibrary", showCompleteInLibrary)
        }
    }

    companion object {
        /** Always called on a background thread. */
        @WorkerThread
        fun getLocalData(context: Context): SaveGameSettingsData {
            // Every read uses the same default as the matching constructor parameter, so with no
            // prefs stored the result equals SaveGameSettingsData().
            val highlightArea = SharedPrefsStore.getInt(context, "PalGames_prefHighlightAreaPattern", 4)

            val finishVibration =
                SharedPrefsStore.getBoolean(context, "PalGames_prefFinishedVibration", BuildConfig.vibrateDefaultValue)

            val fillAnimation = SharedPrefsStore.getBoolean(context, "PalGames_prefAnimEffectThumbnail", BuildConfig.paintAnimEffect)

            val showDoubleHintsGift =
                SharedPrefsStore.getBoolean(context, "PalGames_prefShowDoubleHints", true)

            val showCompleteInLibrary =
                SharedPrefsStore.getBoolean(context, "PalGames_prefShowCompleteInLibrary", true)

            // The arguments are positional and must follow the constructor's parameter order.
            return SaveGameSettingsData(highlightArea, finishVibration, fillAnimation, showDoubleHintsGift, showCompleteInLibrary)
        }

        @WorkerThread
        fun clearLocalData(context: Context) {
        }
    }
}
