/*
 * Holds a snapshot of preference-backed game flags, timestamps, a task-id set and two strings, and
 * serializes it to JSON through the LoganSquare annotations on the constructor properties.
 * getLocalData builds a snapshot by reading each value from SharedPrefsStore. mergeLocalData folds
 * the stored values into an existing snapshot, and applyToLocal writes a snapshot's values back to
 * the store. Each property is paired with one fixed preference key, and that key string is
 * repeated in all three methods, so a key change must be made in each place. The JSON names in the
 * annotations are separate from the preference keys, and they are what the mapper reads and
 * writes.
 */
package com.game.paint.model

import android.content.Context
import androidx.annotation.WorkerThread
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.utils.SharedPrefsStore

/**
 * Constructor parameter order matters because getLocalData passes all seventeen values
 * positionally, so swapping two parameters of the same type would swap their values without a
 * compile error; the defaults let the mapper create an instance with no arguments.
 */
@JsonObject
class SaveGameSharedPreferenceData(

    @JsonField(name = ["sp_continue_clicked"])
    var spContinueClicked: Boolean = false,

    @JsonField(name = ["sp_unlock_task_id_set_string"])
    var spUnlockTaskIdSetString: MutableSet<String> = mutableSetOf(),

    @JsonField(name = ["sp_last_show_promotion_timestamp"])
    var spLastShowPromotionTimestamp: Long = 0,

    @JsonField(name = ["sp_install_channel"])
    var spInstallChannel: String = "",

    @JsonField(name = ["sp_last_launch_timestamp"])
    var spLastLaunchTimestamp: Long = 0,

    @JsonField(name = ["sp_last_local_push_timestamp"])
    var spLastLocalPushTimestamp: Long = 0,

    @JsonField(name = ["sp_privacy_policy_agreed"])
    var spPrivacyPoliceAgreed: Boolean = false,

    @JsonField(name = ["sp_rate_us_dialog_shown"])
    var spRateUsDialogShown: Boolean = false,

    @JsonField(name = ["sp_unlimited_hints_promotion_dialog_shown"])
    var spUnlimitedHintsPromotionDialogShown: Boolean = false,

    @JsonField(name = ["sp_collect_dialog_shown"])
    var spCollectDialogShown: Boolean = false,

    @JsonField(name = ["sp_reward_loading_dialog_when_painting_shown"])
    var spRewardLoadingDialogWhenPaintingShown: Boolean = false,
    @JsonField(name = ["sp_start_painting_guide_shown"])
    var spStartPaintingGuideShown: Boolean = false,
    @JsonField(name = ["sp_paint_guide_shown"])
    var spPaintGuideShown: Boolean = false,

    @JsonField(name = ["sp_hint_guide_shown"])
    var spHintGuideShown: Boolean = false,

    @JsonField(name = ["sp_long_press_guide_shown"])
    var spLongPressGuideShown: Boolean = false,

    @JsonField(name = ["sp_jigsaw_background"])
    var spJigsawBackground: String = "",

    @JsonField(name = ["sp_free_diamond_dialog_shown"])
    var spFreeDiamondDialogShown: Boolean = false

) :
    SaveGameBaseData() {
    // Pushes this snapshot into the preference store field by field: each value is read back first
    // and written only when it differs, so unchanged keys cause no store write. This is a plain
    // overwrite with no merging: a stored launch timestamp of 1500 with a snapshot value of 1500
    // is left alone, while a snapshot value of 1200 replaces it even though it is older. Any local
    // value that should survive must therefore already have been merged into the snapshot.
    override fun applyToLocal(context: Context) {
        val spContinueClickedLocal =
            SharedPrefsStore.getBoolean(context, "PalGames_prefAppContinueClicked", false)
        if (spContinueClickedLocal != spContinueClicked)
            SharedPrefsStore.putBoolean(context, "PalGames_prefAppContinueClicked", spContinueClicked)

        val spUnlockTaskIdSetStringLocal =
            SharedPrefsStore.getStringSet(context, "PalGames_prefTaskIdSetShownEnterAd")
        // Kotlin's != calls equals, and set equality compares contents, so the same ids in a
        // different order or set implementation count as equal and skip the write.
        if (spUnlockTaskIdSetStringLocal != spUnlockTaskIdSetString)
            SharedPrefsStore.putStringSet(context, "PalGames_prefTaskIdSetShownEnterAd", spUnlockTaskIdSetString)

        val spLastShowPromotionTimestampLocal =
            SharedPrefsStore.getLong(context, "prefLastChristmasPromotionTimestamp")
        if (spLastShowPromotionTimestampLocal != spLastShowPromotionTimestamp)
            SharedPrefsStore.putLong(
                context,
                "prefLastChristmasPromotionTimestamp",
                spLastShowPromotionTimestamp
            )

        val spInstallChannelLocal =
            SharedPrefsStore.getString(context, "PalGames_pref_install_channel")
        // A missing key gives null from getString, which never equals the non-null property, so
        // the channel is written in that case, even when it is the empty string.
        if (spInstallChannelLocal != spInstallChannel)
            SharedPrefsStore.putString(context, "PalGames_pref_install_channel", spInstallChannel)

        val spLastLaunchTimestampLocal =
            SharedPrefsStore.getLong(context, "PalGames_prefAppLastLaunchTimestamp")
        if (spLastLaunchTimestampLocal != spLastLaunchTimestamp)
            SharedPrefsStore.putLong(context, "PalGames_prefAppLastLaunchTimestamp", spLastLaunchTimestamp)

        val spLastLocalPushTimestampLocal =
            SharedPrefsStore.getLong(context, "PalGames_prefAppLastLocalPushTimestamp")
        if (spLastLocalPushTimestampLocal != spLastLocalPushTimestamp)
            SharedPrefsStore.putLong(
                context,
                "PalGames_prefAppLastLocalPushTimestamp",
                spLastLocalPushTimestamp
            )

        val spPrivacyPoliceAgreedLocal =
            SharedPrefsStore.getBoolean(context, "prefPrivacyPolicyDialogAgreed")
        if (spPrivacyPoliceAgreedLocal != spPrivacyPoliceAgreed)
            SharedPrefsStore.putBoolean(context, "prefPrivacyPolicyDialogAgreed", spPrivacyPoliceAgreed)

        val spRateUsDialogShownLocal =
            SharedPrefsStore.getBoolean(context, "PalGames_prefRateUsDialogShowed")
        if (spRateUsDialogShownLocal != spRateUsDialogShown)
            SharedPrefsStore.putBoolean(context, "PalGames_prefRateUsDialogShowed", spRateUsDialogShown)

        val spUnlimitedHintsPromotionDialogShownLocal =
            SharedPrefsStore.getBoolean(context, "prefUnlimitedHintsPromotionDialogShown")
        if (spUnlimitedHintsPromotionDialogShownLocal != spUnlimitedHintsPromotionDialogShown)
            SharedPrefsStore.putBoolean(
                context,
                "prefUnlimitedHintsPromotionDialogShown",
                spUnlimitedHintsPromotionDialogShown
            )

        val spCollectDialogShownLocal =
            SharedPrefsStore.getBoolean(context, "prefHashShowCollect")
        if (spCollectDialogShownLocal != spCollectDialogShown)
            SharedPrefsStore.putBoolean(context, "prefHashShowCollect", spCollectDialogShown)

        val spRewardLoadingDialogWhenPaintingShownLocal =
            SharedPrefsStore.getBoolean(
                context,
                "PalGames_prefRewardLoadingDialogWhenPaintingShown"
            )
        if (spRewardLoadingDialogWhenPaintingShownLocal != spRewardLoadingDialogWhenPaintingShown)
            SharedPrefsStore.putBoolean(
                context,
                "PalGames_prefRewardLoadingDialogWhenPaintingShown",
                spRewardLoadingDialogWhenPaintingShown
            )

        val spStartPaintingGuideShownLocal =
            SharedPrefsStore.getBoolean(context, "PalGames_prefStartPaintGuideShown")
        if (spStartPaintingGuideShownLocal != spStartPaintingGuideShown)
            SharedPrefsStore.putBoolean(context, "PalGames_prefStartPaintGuideShown", spStartPaintingGuideShown)

        val spPaintGuideShownLocal =
            SharedPrefsStore.getBoolean(context, "PalGames_prefPaintGuideShown")
        if (spPaintGuideShownLocal != spPaintGuideShown)
            SharedPrefsStore.putBoolean(context, "PalGames_prefPaintGuideShown", spPaintGuideShown)

        val spHintGuideShownLocal =
            SharedPrefsStore.getBoolean(context, "PalGames_prefHintGuideShown")
        if (spHintGuideShownLocal != spHintGuideShown)
            SharedPrefsStore.putBoolean(context, "PalGames_prefHintGuideShown", spHintGuideShown)

        val spLongPressGuideShownLocal =
            SharedPrefsStore.getBoolean(context, "PalGames_prefLongPressGuideShown")
        if (spLongPressGuideShownLocal != spLongPressGuideShown)
            SharedPrefsStore.putBoolean(context, "PalGames_prefLongPressGuideShown", spLongPressGuideShown)

        // Same comparison as the install channel: a null stored background always differs, so the
        // snapshot's value, empty or not, is written.
        val spJigsawBackgroundLocal =
            SharedPrefsStore.getString(context, "prefJigsawBackground")
        if (spJigsawBackgroundLocal != spJigsawBackground)
            SharedPrefsStore.putString(context, "prefJigsawBackground", spJigsawBackground)

        val spFreeDiamondDialogShownLocal =
            SharedPrefsStore.getBoolean(context, "prefFreeDiamondDialogShown")
        if (spFreeDiamondDialogShownLocal != spFreeDiamondDialogShown)
            SharedPrefsStore.putBoolean(
                context,
                "prefFreeDiamondDialogShown",
                spFreeDiamondDialogShown
            )
    }

    // Folds the stored preference values into this snapshot so that nothing recorded on either
    // side is lost. Flags are ORed, timestamps take the larger value, the id set becomes the
    // union, and each of the two strings keeps this snapshot's value unless it is empty.
    override fun mergeLocalData(context: Context, overwrite: Boolean, fullOverwrite: Boolean) {
        // Once a flag is true on either side it stays true: false here and true in the store gives
        // true, and this method never turns a true flag back to false.
        spContinueClicked = spContinueClicked
                || SharedPrefsStore.getBoolean(context, "PalGames_prefAppContinueClicked", false)

        // addAll changes the existing set in place, so anyone holding a reference to this set sees
        // the union; {"a"} here and {"b"} stored gives {"a", "b"}, and duplicate ids collapse into
        // one entry.
        spUnlockTaskIdSetString.addAll(
            SharedPrefsStore.getStringSet(
                context,
                "PalGames_prefTaskIdSetShownEnterAd"
            )
        )

        // coerceAtLeast keeps the later of the two timestamps: 1000 here and 1500 stored gives
        // 1500, while 2000 here and 1500 stored keeps 2000.
        spLastShowPromotionTimestamp = spLastShowPromotionTimestamp.coerceAtLeast(
            SharedPrefsStore.getLong(
                context,
                "prefLastChristmasPromotionTimestamp"
            )
        )

        // A non-empty channel in the snapshot wins. Only an empty one is filled from the store,
        // and a missing stored key (null) leaves it as the empty string.
        if (spInstallChannel.isEmpty())
            spInstallChannel =
                SharedPrefsStore.getString(context, "PalGames_pref_install_channel") ?: ""

        spLastLaunchTimestamp = spLastLaunchTimestamp.coerceAtLeast(
            SharedPrefsStore.getLong(
                context,
                "PalGames_prefAppLastLaunchTimestamp"
            )
        )

        spLastLocalPushTimestamp = spLastLocalPushTimestamp.coerceAtLeast(
            SharedPrefsStore.getLong(
                context,
                "PalGames_prefAppLastLocalPushTimestamp"
            )
        )

        spPrivacyPoliceAgreed = spPrivacyPoliceAgreed
                || SharedPrefsStore.getBoolean(context, "prefPrivacyPolicyDialogAgreed")

        spRateUsDialogShown = spRateUsDialogShown
                || SharedPrefsStore.getBoolean(context, "PalGames_prefRateUsDialogShowed")

        spUnlimitedHintsPromotionDialogShown = spUnlimitedHintsPromotionDialogShown
                || SharedPrefsStore.getBoolean(context, "prefUnlimitedHintsPromotionDialogShown")

        spCollectDialogShown = spCollectDialogShown
                || SharedPrefsStore.getBoolean(context, "prefHashShowCollect")

        spRewardLoadingDialogWhenPaintingShown = spRewardLoadingDialogWhenPaintingShown
                || SharedPrefsStore.getBoolean(context, "PalGames_prefRewardLoadingDialogWhenPaintingShown")

        spStartPaintingGuideShown = spStartPaintingGuideShown
                || SharedPrefsStore.getBoolean(context, "PalGames_prefStartPaintGuideShown")

        spPaintGuideShown = spPaintGuideShown
                || SharedPrefsStore.getBoolean(context, "PalGames_prefPaintGuideShown")

        spHintGuideShown = spHintGuideShown
                || SharedPrefsStore.getBoolean(context, "PalGames_prefHintGuideShown")

        spLongPressGuideShown = spLongPressGuideShown
                || SharedPrefsStore.getBoolean(context, "PalGames_prefLongPressGuideShown")

        // Same rule as the install channel: the stored background is taken only when this one is
        // empty.
        if (spJigsawBackground.isEmpty())
            spJigsawBackground =
                SharedPrefsStore.getString(context, "prefJigsawBackground") ?: ""

        spFreeDiamondDialogShown = spFreeDiamondDialogShown
                || SharedPrefsStore.getBoolean(context, "prefFreeDiamondDialogShown")
    }

    companion object {
        @WorkerThread
        fun getLocalData(context: Context): SaveGameSharedPreferenceData {
            // Only the first flag passes an explicit false default; the other reads rely on
            // SharedPrefsStore's own defaults.
            return SaveGameSharedPreferenceData(
                SharedPrefsStore.getBoolean(context, "PalGames_prefAppContinueClicked", false),
                SharedPrefsStore.getStringSet(context, "PalGames_prefTaskIdSetShownEnterAd"),
                SharedPrefsStore.getLong(context, "prefLastChristmasPromotionTimestamp"),
                SharedPrefsStore.getString(context, "PalGames_pref_install_channel") ?: "",
                SharedPrefsStore.getLong(context, "PalGames_prefAppLastLaunchTimestamp"),
                SharedPrefsStore.getLong(context, "PalGames_prefAppLastLocalPushTimestamp"),
                SharedPrefsStore.getBoolean(context, "prefPrivacyPolicyDialogAgreed"),
                SharedPrefsStore.getBoolean(context, "PalGames_prefRateUsDialogShowed"),
                SharedPrefsStore.getBoolean(context, "prefUnlimitedHintsPromotionDialogShown"),
                SharedPrefsStore.getBoolean(context, "prefHashShowCollect"),
                SharedPrefsStore.getBoolean(context, "PalGames_prefRewardLoadingDialogWhenPaintingShown"),
                SharedPrefsStore.getBoolean(context, "PalGames_prefStartPaintGuideShown"),
                SharedPrefsStore.getBoolean(context, "PalGames_prefPaintGuideShown"),
                SharedPrefsStore.getBoolean(context, "PalGames_prefHintGuideShown"),
                SharedPrefsStore.getBoolean(context, "PalGames_prefLongPressGuideShown"),
                SharedPrefsStore.getString(context, "prefJigsawBackground") ?: "",
                SharedPrefsStore.getBoolean(context, "prefFreeDiamondDialogShown")
            )
        }

        /**
         * The body is empty, so a call changes neither the store nor any snapshot.
         */
        @WorkerThread
        fun clearLocalData(context: Context) {
            // Local shared preference data is left untouched.
        }
    }
}
