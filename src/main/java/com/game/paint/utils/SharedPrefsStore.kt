/*
 * Wraps one private SharedPreferences file, named by miscPrefsKey, behind typed get, put, remove,
 * contains and listener methods, and holds the key strings stored in that file. Most operations
 * come as a pair: one takes a Context, and the other gets one from AppContextHolder through
 * defaultPreferences. Both forms reach the file through miscPrefs, so they share the same stored
 * data. Reads go straight to the platform getters with a fixed or caller-given default. Writes
 * branch on the API level, handing the file name to PrefsHelper below 26 and editing the file with
 * apply from 26 up. The object also carries one mutable in-memory field, taskLimit.
 */
package com.game.paint.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.prefs.PrefsHelper

/**
 * Being a Kotlin object, this is a single process-wide instance, so the constants and the
 * taskLimit field are shared by every caller.
 */
object SharedPrefsStore {

    // Name of the shared preferences file holding the misc values
    const val miscPrefsKey = "PalGames_misc_prefs"


    /**
     * Going through applicationContext means the returned preferences do not hold on to an
     * Activity or Service passed in by the caller. Within one process, getSharedPreferences
     * returns the same cached instance for a given name, so every method here works on one shared
     * in-memory object. MODE_PRIVATE limits the file to this app.
     */
    fun miscPrefs(context: Context): SharedPreferences =

        context.applicationContext.getSharedPreferences(miscPrefsKey, Context.MODE_PRIVATE)

    /**
     * Every overload without a Context parameter routes through here. Because it still ends in
     * miscPrefs, it reads and writes exactly the same file as the Context overloads; only the
     * source of the Context differs.
     */
    fun defaultPreferences(): SharedPreferences {
        return miscPrefs(AppContextHolder.getContext())
    }

    /**
     * A missing key yields the empty string rather than null, so an absent key and a stored ""
     * look alike; use contains to tell them apart. Reading a key that was stored with another
     * type, such as an Int, makes the platform throw ClassCastException.
     */
    fun getString(context: Context, key: String): String? = miscPrefs(context).getString(key, "")

    /**
     * Same lookup as the Context overload, with "" as the fallback for a missing key.
     */
    fun getString(key: String): String? = defaultPreferences().getString(key, "")

    /**
     * The second argument is only the fallback and is never written. For example, getString("k",
     * "x") returns "x" while "k" is absent and returns the stored string once one exists.
     */
    fun getString(key: String, value: String): String? = defaultPreferences().getString(key, value)

    /**
     * The platform set must not be modified by callers, so it is copied into a fresh HashSet that
     * callers may change freely. Changes to the copy do not reach the file until putStringSet is
     * called. A missing key gives a new empty set, never null.
     */
    fun getStringSet(context: Context, key: String): MutableSet<String> = HashSet(miscPrefs(context).getStringSet(key, mutableSetOf()))

    /**
     * Same copy-on-read as the Context overload, so the result can be edited and passed back to
     * putStringSet.
     */
    fun getStringSet(key: String): MutableSet<String> = HashSet(defaultPreferences().getStringSet(key, mutableSetOf()))


    /**
     * True as soon as the key exists, whatever its type or value, including a stored "" or 0 that
     * the getters would not distinguish from absence.
     */
    fun contains(context: Context, key: String): Boolean {
        return miscPrefs(context).contains(key)
    }

    /**
     * Same existence check, reached through defaultPreferences.
     */
    fun contains(key: String): Boolean {
        return defaultPreferences().contains(key)
    }

    /**
     * Same check as contains(context, key) on the same file; the two are interchangeable.
     */
    fun hasKey(context: Context, key: String): Boolean {
        return miscPrefs(context).contains(key)
    }

    /**
     * With the key absent, getBoolean(ctx, k) returns false, while getBoolean(ctx, k, true)
     * returns true. Once the key is stored, the default is ignored.
     */
    fun getBoolean(context: Context, key: String, defaultValue: Boolean = false): Boolean {
        val miscFile: SharedPreferences = miscPrefs(context)
        return miscFile.getBoolean(key, defaultValue)
    }

    /**
     * Same behavior as the Context overload, including the false default.
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        val pref: SharedPreferences = defaultPreferences()
        return pref.getBoolean(key, defaultValue)
    }

    /**
     * Unlike getInt and getLong, there is no overload with a built-in default, so callers must
     * choose one.
     */
    fun getFloat(context: Context, key: String, defaultValue: Float): Float {
        val miscPrefs: SharedPreferences = miscPrefs(context)
        return miscPrefs.getFloat(key, defaultValue)
    }

    /**
     * The caller-given default is returned only while the key is absent.
     */
    fun getFloat(key: String, defaultValue: Float): Float {
        val pref: SharedPreferences = defaultPreferences()
        return pref.getFloat(key, defaultValue)
    }

    /**
     * Delegates with 0 as the default, so a missing key and a stored 0 return the same value.
     */
    fun getInt(context: Context, key: String): Int {
        return getInt(context, key, 0)
    }

    /**
     * A key stored as a Long or String here throws ClassCastException instead of falling back to
     * the default.
     */
    fun getInt(context: Context, key: String, defaultValue: Int): Int {
        val miscPrefs: SharedPreferences = miscPrefs(context)
        return miscPrefs.getInt(key, defaultValue)
    }

    /**
     * Delegates to the two-argument form with 0, matching the Context overload.
     */
    fun getInt(key: String): Int {
        return getInt(key, 0)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        val pref: SharedPreferences = defaultPreferences()
        return pref.getInt(key, defaultValue)
    }

    /**
     * The default is fixed at 0 and there is no Context overload that takes a default. A caller
     * that needs another fallback must use getLong(key, defaultValue).
     */
    fun getLong(context: Context, key: String): Long {
        val miscPrefs: SharedPreferences = miscPrefs(context)
        return miscPrefs.getLong(key, 0)
    }

    /**
     * Same 0 default as the Context overload.
     */
    fun getLong(key: String): Long {
        val pref: SharedPreferences = defaultPreferences()
        return pref.getLong(key, 0)
    }

    /**
     * Only the context-less family offers a Long read with a caller-chosen default.
     */
    fun getLong(key: String, defaultValue: Long): Long {
        val pref: SharedPreferences = defaultPreferences()
        return pref.getLong(key, defaultValue)
    }

    /**
     * The platform keeps change listeners only weakly, so the caller must hold a strong reference
     * or the listener can be collected and stop firing. Pair each call with unregisterListener
     * using the same instance.
     */
    fun registerListener(context: Context, listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        miscPrefs(context).registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Removal has no API-level branch: it always goes through the editor, unlike the put methods.
     * apply updates memory at once and writes to disk in the background without reporting failure.
     */
    fun remove(context: Context, key: String) {
        miscPrefs(context).edit().remove(key).apply()
    }

    /**
     * Same removal through defaultPreferences, also committed with apply.
     */
    fun remove(key: String) {
        defaultPreferences().edit().remove(key).apply()
    }

    // Below API 26 the writes go through PrefsHelper instead of the editor
    fun putBoolean(context: Context, key: String, value: Boolean) {
        // SDK_INT 25 or lower takes the PrefsHelper path; 26 and above take the editor path. On
        // the PrefsHelper path the context argument is not used, and only the file name
        // miscPrefsKey identifies the target.
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putBoolean(miscPrefsKey, key, value)
        } else {
            // apply changes the in-memory values right away, so a later get in this process sees
            // the new value. The disk write happens asynchronously and returns no result.
            miscPrefs(context).edit().putBoolean(key, value).apply()
        }
    }

    /**
     * Below 26 this makes exactly the same PrefsHelper call as the Context overload, so the two
     * forms differ only on the editor path.
     */
    fun putBoolean(key: String, value: Boolean) {
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putBoolean(miscPrefsKey, key, value)
        } else {
            // The same file as miscPrefs(context), reached through defaultPreferences.
            val pref = defaultPreferences()
            pref.edit().putBoolean(key, value).apply()
        }
    }

    /**
     * Same API-level split as putBoolean. A Float written here must be read back with getFloat, or
     * the platform throws ClassCastException.
     */
    fun putFloat(context: Context, key: String, value: Float) {
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putFloat(miscPrefsKey, key, value)
        } else {
            miscPrefs(context).edit().putFloat(key, value).apply()
        }
    }

    /**
     * Context-less twin of the Context putFloat, with the same branch and the same target file.
     */
    fun putFloat(key: String, value: Float) {
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putFloat(miscPrefsKey, key, value)
        } else {
            val pref = defaultPreferences()
            pref.edit().putFloat(key, value).apply()
        }
    }

    /**
     * An Int written here and read with getLong, or the other way round, throws rather than
     * converting, so each key should keep one numeric type.
     */
    fun putInt(context: Context, key: String, value: Int) {
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putInt(miscPrefsKey, key, value)
        } else {
            miscPrefs(context).edit().putInt(key, value).apply()
        }
    }

    /**
     * Same split between PrefsHelper and the editor, with the file resolved through
     * defaultPreferences on API 26 and up.
     */
    fun putInt(key: String, value: Int) {
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putInt(miscPrefsKey, key, value)
        } else {
            defaultPreferences().edit().putInt(key, value).apply()
        }
    }

    /**
     * Paired with getLong, which returns 0 for keys never written here.
     */
    fun putLong(context: Context, key: String, value: Long) {
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putLong(miscPrefsKey, key, value)
        } else {
            miscPrefs(context).edit().putLong(key, value).apply()
        }
    }

    /**
     * Context-less Long write, following the same API 26 branch.
     */
    fun putLong(key: String, value: Long) {
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putLong(miscPrefsKey, key, value)
        } else {
            defaultPreferences().edit().putLong(key, value).apply()
        }
    }

    /**
     * An empty value is stored as a real entry, so contains then reports true even though
     * getString returns "" either way.
     */
    fun putString(context: Context, key: String, value: String) {
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putString(miscPrefsKey, key, value)
        } else {
            miscPrefs(context).edit().putString(key, value).apply()
        }
    }

    /**
     * Same branch as the Context overload, with the file reached through defaultPreferences.
     */
    fun putString(key: String, value: String) {
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putString(miscPrefsKey, key, value)
        } else {
            defaultPreferences().edit().putString(key, value).apply()
        }
    }

    /**
     * The set is handed on as given. To change a stored set, read a copy with getStringSet, edit
     * it, and pass it back here.
     */
    fun putStringSet(context: Context, key: String, value: MutableSet<String>) {
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putStringSet(miscPrefsKey, key, value)
        } else {
            val miscPrefs = miscPrefs(context)
            miscPrefs.edit().putStringSet(key, value).apply()
        }
    }

    /**
     * Context-less twin of the Context putStringSet, taking the same API-level branch.
     */
    fun putStringSet(key: String, value: MutableSet<String>) {
        if (Build.VERSION.SDK_INT < 26) {
            PrefsHelper.putStringSet(miscPrefsKey, key, value)
        } else {
            val pref = defaultPreferences()
            pref.edit().putStringSet(key, value).apply()
        }
    }

    /**
     * Removes the listener only if it is the same instance passed to registerListener. Because
     * miscPrefs returns the cached instance for this name, both calls act on the same preferences
     * object.
     */
    fun unregisterListener(context: Context, listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        miscPrefs(context).unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Only the string values matter on disk. Renaming a constant is harmless, but changing its
     * string orphans any data already stored under the old key. Nothing here ties a key to a value
     * type, so each key must be read with the getter matching how it was written.
     */
    const val sharedKey = "PalGames_prefShared"
    const val privacyPolicyDialogAgreedKey = "prefPrivacyPolicyDialogAgreed"
    const val installTimestampMillisKey = "PalGames_prefInstallTimestampMillis"
    const val checkServerDataKey = "PalGames_prefCheckServerData"
    const val hasShownLongPressHintKey = "prefHasShownLongPressHint"
    const val lastShowBlackFridayGuideDateKey = "prefLastShowBlackFridayGuideDate"
    const val lastShowBlackFridayRewardDateKey = "prefLastShowBlackFridayRewardDate"
    const val paintTaskListActivitySkinNotificationKey = "paintTaskListActivitySkinNotification"
    const val dailyRewardGetRecordKey = "prefDailyRewardGetRecord"
    const val unlimitedHintsPromotionDialogShownKey = "prefUnlimitedHintsPromotionDialogShown"
    const val taskIdSetOpenGiftKey = "prefTaskIdSetOpenGift"
    const val freeDiamondDialogShownKey = "prefFreeDiamondDialogShown"
    const val pref2020HalloweenObtainKey = "pref2020HalloweenObtain"
    const val isUnlimitedPropsCountKey = "PalGames_prefIsUnlimitedPropsCount"
    const val showStarsAnimationKey = "PalGames_prefShowStarsAnimation"
    const val taskFinishIdSetKey = "PalGames_prefTaskFinishIdSet"
    const val debugCardEventKey = "prefDebugCardEvent"
    const val debugAllPuzzleEventKey = "PalGames_prefDebugAllPuzzleEvent"
    const val pref2020XmasFestivalFinishTaskSetKey = "pref2020XmasFestivalFinishTaskSet"
    const val puzzleEventInfoKey = "PalGames_prefPuzzleEventInfo"
    const val unLockAllEventsImageKey = "PalGames_prefUnLockAllEventsImage"
    const val cardEventInfoKey = "PalGames_prefCardEventInfo"
    const val cardEventIabTaskIdSetKey = "PalGames_prefCardEventIabTaskIdSet"
    const val cardEventUnlockCouponKey = "PalGames_prefCardEventUnlockCoupon"
    const val pref2022XmasCheckInDaySetKey = "pref2022XmasCheckInDaySet"
    const val pref2022XmasCheckInRewardWeekStartTimeKey = "pref2022XmasCheckInRewardWeekStartTime"
    const val pref2022XmasCheckInRewardSetKey = "pref2022XmasCheckInRewardSet"
    const val pref2022XmasCheckInRewardTaskIdSetKey = "pref2022XmasCheckInRewardTaskIdSet"
    const val pref2023ValentinesTaskIdSetKey = "pref2023ValentinesTaskIdSet"
    const val pref2023ValentinesDayCompleteIdSetKey = "pref2023ValentinesDayCompleteIdSet"
    const val pref2023ValentinesCountKey = "pref2023ValentinesCount"
    const val pref2023EasterStartAtKey = "pref2023EasterStartAt"
    const val pref2023EasterEndAtKey = "pref2023EasterEndAt"
    const val alreadyShowTaskIdKey = "prefAlreadyShowTaskId"
    const val alreadyShowDailyPageKey = "prefAlreadyShowDailyPage"
    const val alreadyShowDailyGuideKey = "prefAlreadyShowDailyGuide"
    const val alreadyShowEventUnlockGuideDialogKey = "prefAlreadyShowEventUnlockGuideDialog"
    const val keyMovieDialogKey = "prefKeyMovieDialog"
    const val dailyTodayTaskRewardListKey = "prefDailyTodayTaskRewardList"
    /**
     * The value ends in an underscore. Lookups match the exact string, so any text joined to it
     * forms a separate key.
     */
    const val dailyAchieveBadgeStatusKey = "prefDailyAchieveBadgeStatus_"

    /**
     * Declared as val rather than const, so it is read through a getter instead of being inlined
     * at call sites. It cannot be used where a compile-time constant is required.
     */
    val todayDoneTaskKey = "PalGames_prefTodayDoneTask"

    const val isFirstShareTodayKey = "isFirstShareToday"
    const val isFirstPageKey = "prefIsFirstPage"
    const val dailyTabLastActivatedTimestampKey = "prefDailyTabLastActivatedTimestamp"
    const val discoverTabLastActivatedTimestampKey = "prefDiscoverTabLastActivatedTimestamp"
    const val moduleTabLastActivatedTimestampKey = "prefModuleTabLastActivatedTimestamp"
    const val eventTabLastActivatedTimestampKey = "prefEventTabLastActivatedTimestamp"
    const val magnifyZoomInKey = "prefMagnifyZoomIn"
    const val playingTimeInSecKey = "prefPlayingTimeInSec"
    const val playingTimeDateKey = "prefPlayingTimeDate"
    const val playingTimeClaimKey = "prefPlayingTimeClaim"
    const val clickToSyncShownKey = "prefClickToSyncShown"
    const val taskIdSetShownEnterAdKey = "PalGames_prefTaskIdSetShownEnterAd"
    const val alreadyShowGreetGuideDialogKey = "prefAlreadyShowGreetGuideDialog"
    const val watchAdToUnlockDialogShownKey = "prefWatchAdToUnlockDialogShown"
    const val watchAdToUnlockDialogShownSetKey = "prefWatchAdToUnlockDialogShownSet"
    const val tabDailyShowNewLabelKey = "prefTabDailyShowNewLabel"
    const val tabDiscoverShowNewLabelKey = "prefTabDiscoverShowNewLabel"
    const val rewardLoadingDialogWhenPaintingShownKey = "PalGames_prefRewardLoadingDialogWhenPaintingShown"
    const val rewardLoadingDialogEdgeFirstShownKey = "prefRewardLoadingDialogEdgeFirstShown"
    const val watchAdDialogShownKey = "prefWatchAdDialogShown"
    const val keySwimDialogKey = "prefKeySwimDialog"
    const val keySwimRewardDialogKey = "prefKeySwimRewardDialog"
    const val keySwimGetRewardKey = "prefKeySwimGetReward"
    const val swimTaskIdSetKey = "PalGames_prefSwimTaskIdSet"
    const val swimTaskFinishedIdSetKey = "PalGames_prefSwimTaskFinishedIdSet"
    const val swimTaskUnlockIdSetKey = "prefSwimTaskUnlockIdSet"
    const val swimEventStartAtKey = "prefSwimEventStartAt"
    const val swimEventEndAtKey = "prefSwimEventEndAt"
    const val highlightAreaPatternKey = "PalGames_prefHighlightAreaPattern"
    const val edgeFirstCountKey = "PalGames_prefEdgeFirstCount"
    const val guideShowCountKey = "prefGuideShowCount"
    const val screenOrientationRotationKey = "prefScreenOrientationRotation"
    const val rewardHintCountKey = "PalGames_prefRewardHintCount"
    const val lastRewardHintTimestampKey = "PalGames_prefLastRewardHintTimestamp"
    const val startPaintGuideShownKey = "PalGames_prefStartPaintGuideShown"
    const val paintGuideShownKey = "PalGames_prefPaintGuideShown"
    const val hintGuideShownKey = "PalGames_prefHintGuideShown"
    const val longPressGuideShownKey = "PalGames_prefLongPressGuideShown"
    const val showDoubleHintsKey = "PalGames_prefShowDoubleHints"
    const val autoChangeColorKey = "PalGames_prefAutoChangeColor"
    const val periodicalHintEnableKey = "PalGames_prefPeriodicalHintEnable"
    const val periodicalHintCountKey = "PalGames_prefPeriodicalHintCount"
    const val periodicalHintFillTimestampKey = "PalGames_prefPeriodicalHintFillTimestamp"
    const val lastSyncTimeStringKey = "PalGames_prefLastSyncTimeString"
    const val lastSyncStateKey = "PalGames_prefLastSyncState"
    const val libraryTaskListKey = "PalGames_prefLibraryTaskList"
    const val libraryTaskClickCountKey = "prefLibraryTaskClickCount"
    const val achieveIgnoreDateKey = "PalGames_prefAchieveIgnoreDate"
    const val achieveFinishIdKey = "PalGames_prefAchieveFinishId"
    const val achievementReturnDayCloseDayKey = "pref_achievement_return_day_close_day"
    const val finishOneTaskKey = "PalGames_prefFinishOneTask"
    const val keepPaintingShownSetKey = "PalGames_prefKeepPaintingShownSet"
    const val keepPaintingTodayDateKey = "PalGames_prefKeepPaintingTodayDate"
    const val lastOpenNewDateKey = "PalGames_prefLastOpenNewDate"
    const val getFreePropsKey = "prefGetFreeProps"
    const val appContinueClickedKey = "PalGames_prefAppContinueClicked"
    const val appLastLaunchTimestampKey = "PalGames_prefAppLastLaunchTimestamp"
    const val appLastLocalPushTimestampKey = "PalGames_prefAppLastLocalPushTimestamp"
    const val requestNotificationPermissionDateKey = "PalGames_prefRequestNotificationPermissionDate"
    const val currentDayFinishTaskCountKey = "prefCurrentDayFinishTaskCount"
    const val isWidgetNewUserKey = "prefIsWidgetNewUser"
    const val isOpenWidgetPageKey = "prefIsOpenWidgetPage"
    /**
     * Like todayDoneTaskKey, this and several of the record keys below are plain vals, so they
     * cannot appear in const contexts such as annotation arguments.
     */
    val allTaskFinishRecordKey = "prefAllTaskFinishRecord"
    val categoryTaskFinishRecordKey = "prefCategoryTaskFinishRecord"
    const val isFirstClickAddWidgetKey = "prefIsFirstClickAddWidget"
    val dailyTaskFinishRecordKey = "prefDailyTaskFinishRecord"
    val recommendTaskFinishRecordKey = "prefRecommendTaskFinishRecord"
    val taskAutoShowDateKey = "PalGames_prefTaskAutoShowDate"
    val taskExecuteRecordKey = "prefTaskExecuteRecord"
    val taskSignRecordKey = "prefTaskSignRecord"
    val taskGuideShownKey = "prefTaskGuideShown"
    val taskRemindMeOnKey = "PalGames_prefTaskRemindMeOn"
    const val taskDateListKey = "PalGames_prefTaskDateList"
    const val removeWatermarkTaskIdListKey = "PalGames_prefRemoveWatermarkTaskIdList"
    const val transferCancelListKey = "PalGames_prefTransferCancelList"
    const val needCheckDeepLinkConfigurationKey = "PalGames_prefNeedCheckDeepLinkConfiguration"
    const val alreadyShowNewsGuideKey = "prefAlreadyShowNewsGuide"
    const val alreadyShowCalendarGuideDialogKey = "prefAlreadyShowCalendarGuideDialog"
    const val alreadyShowNewsTabTipsKey = "prefAlreadyShowNewsTabTips"
    const val newsGetRewardListKey = "prefNewsGetRewardList"
    const val newsHeartListKey = "prefNewsHeartList"
    const val votingLastVoteDateKey = "prefVotingLastVoteDate"
    const val votingLastVoteTypeKey = "prefVotingLastVoteType"
    const val votingLastVoteCountKey = "prefVotingLastVoteCount"
    const val moduleDailyLastRewardDateKey = "prefModuleDailyLastRewardDate"
    const val hasEnterModuleFragmentKey = "prefHasEnterModuleFragment"
    const val dailyCalendarDialogShownKey = "PalGames_prefDailyCalendarDialogShown"
    const val secondDayLoginRewardDialogShownKey = "PalGames_prefSecondDayLoginRewardDialogShown"
    const val rateUsDialogShowedKey = "PalGames_prefRateUsDialogShowed"
    const val showPushGiftTaskListKey = "PalGames_prefShowPushGiftTaskList"
    const val dailyQuestNoticeShownDateKey = "prefDailyQuestNoticeShownDate"
    const val dailyQuestSecondNoticeShownDateKey = "prefDailyQuestSecondNoticeShownDate"
    const val bettyCalendarTaskDateListKey = "prefBettyCalendarTaskDateList"
    const val bettyTaskDateListKey = "prefBettyTaskDateList"
    const val pref2020XmasFestivalShareDateSetKey = "pref2020XmasFestivalShareDateSet"
    const val dailyQuestLevelKey = "prefDailyQuestLevel"
    const val dailyQuestLevelBonusRewardPiecesKey = "prefDailyQuestLevelBonusRewardPieces"
    const val dailyQuestCountKey = "prefDailyQuestCount"
    const val reportedChannelKey = "PalGames_pref_reported_channel"
    const val installChannelKey = "PalGames_pref_install_channel"
    const val installCampaignKey = "PalGames_pref_install_campaign"
    const val grantUnlimitedHintsKey = "PalGames_prefGrantUnlimitedHints"
    const val grantUnlimitedAdTicketKey = "PalGames_prefGrantUnlimitedAdTicket"
    const val showTestListKey = "PalGames_prefShowTestList"
    const val showAdIdKey = "PalGames_prefShowAdId"
    const val forceLowDeviceKey = "PalGames_prefForceLowDevice"
    const val reportAreNotificationsEnabledKey = "PalGames_prefReportAreNotificationsEnabled"
    const val showCompleteInLibraryKey = "PalGames_prefShowCompleteInLibrary"
    const val showCompleteSwitchInLibraryTimeKey = "prefShowCompleteSwitchInLibraryTime"
    const val showCompleteInLibraryRetentionTestFirstTrackTimeKey = "PalGames_prefShowCompleteInLibraryRetentionTestFirstTrackTime"
    const val showCompleteInLibraryRetentionTestLastTrackTimeKey = "PalGames_prefShowCompleteInLibraryRetentionTestLastTrackTime"
    const val animEffectThumbnailKey = "PalGames_prefAnimEffectThumbnail"
    const val showCompleteInLibraryDoAbTestKey = "PalGames_prefShowCompleteInLibraryDoAbTest"
    const val showCompleteInLibrarySubjectTypeKey = "PalGames_prefShowCompleteInLibrarySubjectType"
    const val categoryFirstShowKey = "PalGames_prefCategoryFirstShow"
    const val defaultTaskListKey = "PalGames_prefDefaultTaskListKey"
    const val disposableDefaultTaskListKey = "PalGames_prefDisposableDefaultTaskListKey"
    const val journeyTaskIdSetKey = "prefJourneyTaskIdSet"
    const val journeyFinishTaskIdSetKey = "prefJourneyFinishTaskIdSet"
    const val halloweenIdSetKey = "prefHalloweenIdSet"
    const val halloweenJourneySetKey = "prefHalloweenJourneySet"
    const val halloweenCompleteIdSetKey = "prefHalloweenCompleteIdSet"
    const val halloweenCompleteHintCountKey = "prefHalloweenCompleteHintCount"
    const val halloweenPromotionShownWhenLaunchAppKey = "prefHalloweenPromotionShownWhenLaunchApp"
    const val pref2021HalloweenLuckyBoxPlayedDateKey = "pref2021HalloweenLuckyBoxPlayedDate"
    const val pref2021HalloweenLuckyBoxPlayedCountKey = "pref2021HalloweenLuckyBoxPlayedCount"
    const val pref2021HalloweenLuckyBoxLastShowDateKey = "pref2021HalloweenLuckyBoxLastShowDate"
    const val subscribeDesignerIdSetKey = "prefSubscribeDesignerIdSet"
    const val eventsOldPropsCountKey = "prefEventsOldPropsCount"
    const val eventsPropsCountKey = "PalGames_prefEventsPropsCount"
    const val addWidgetRewardKey = "prefAddWidgetReward"
    const val addWidgetAdRewardKey = "prefAddWidgetAdReward"
    const val addWidgetHintRewardKey = "prefAddWidgetHintReward"
    const val lastBadgeReportTimeKey = "prefLastBadgeReportTime"
    const val uploadTermsKey = "pref_upload_terms"

    const val badgeEventInfoKey = "PalGames_prefBadgeEventInfo"
    const val accumulateMaxRevenueKey = "PalGames_prefAccumulateMaxRevenue"
    const val reportedAccumulateMaxRevenueKey = "PalGames_prefReportedAccumulateMaxRevenue"
    const val taichiTroasCacheKey = "PalGames_TaichiTroasCache"
    const val scratchcardInfoKey = "prefScratchcardInfo"
    const val constellationsInfoKey = "prefConstellationsInfo"
    const val furiousRacingEventInfoKey = "prefFuriousRacingEventInfo"
    const val taskFinishShowRateDialogKey = "PalGames_prefTaskFinishShowRateDialog"
    const val princessEventInfoKey = "prefPrincessEventInfo"
    const val inAppUnlimitedHintsKey = "prefInAppUnlimitedHints"
    const val inAppUnlimitedPropsCountKey = "PalGames_prefInAppUnlimitedPropsCount"
    const val adTicketCountKey = "PalGames_prefAdTicketCount"
    const val hashShowCollectKey = "prefHashShowCollect"
    const val savedGameDeviceIdKey = "PalGames_prefSavedGameDeviceId"
    const val deviceVuidKey= "PalGames_prefDeviceVuid"

    const val blockedResSetKey = "prefBlockedResSet"
    const val firebaseSignInUserIdKey = "PalGames_pref_firebase_sign_in_user_id"
    const val firebaseSignInUserTokenKey = "PalGames_pref_firebase_sign_in_user_token"
    /**
     * This value also ends in an underscore, so it is matched only as the exact string shown.
     */
    const val firebaseForceValueKey = "PalGames_prefFirebaseForceValue_"
    const val libraryToModuleModuleIdKey = "PalGames_prefLibraryToModuleModuleId"
    const val libraryToModuleThemeKeyKey = "PalGames_prefLibraryToModuleThemeKey"
    const val libraryToModuleThemeNameKey = "PalGames_prefLibraryToModuleThemeName"
    const val libraryToModuleThemePreviewKey = "PalGames_prefLibraryToModuleThemePreview"
    const val libraryToModuleThemeBriefKey = "PalGames_prefLibraryToModuleThemeBrief"
    const val libraryToModuleThemeKeysKey = "PalGames_prefLibraryToModuleThemeKeys"
    const val libraryToModuleThemeKeysDateKey = "PalGames_prefLibraryToModuleThemeKeysDate"
    const val paintBucketListKey = "PalGames_prefPaintBucketList"
    const val paintBucketRewardKey = "prefPaintBucketReward"
    const val skinKey = "prefSkin"
    const val themeRewardIdSetKey = "prefThemeRewardIdSet"
    const val colorizeDailyGiftDateKey = "prefColorizeDailyGiftDate"
    const val colorizeDailyTodayIDKey = "prefColorizeDailyTodayID"
    const val hasShownJigsawDialogKey = "prefHasShownJigsawDialog"
    const val jigsawBackgroundKey = "prefJigsawBackground"
    const val finishedVibrationKey = "PalGames_prefFinishedVibration"
    const val paintGroupKey = "PalGames_prefPaintGroup"
    const val playMusicKey = "prefPlayMusic"
    const val playPaintingMusicKey = "PalGames_prefPlayPaintingMusic"
    const val diamondCountKey = "prefDiamondCount"
    const val shellCountKey = "prefShellCount"
    const val periodicalDiamondFillTimestampKey = "prefPeriodicalDiamondFillTimestamp"
    const val alreadyBuy600Diamonds20HintsKey = "prefAlreadyBuy600Diamonds20Hints"
    const val adSkipTimesHintKey = "prefAdSkipTimesHint"
    const val adSkipTimesPreviewKey = "prefAdSkipTimesPreview"
    const val adSkipTimesFinishSectionKey = "prefAdSkipTimesFinishSection"
    const val adSkipTimesFinishDetailKey = "prefAdSkipTimesFinishDetail"
    const val adSkipTimesExitDetailKey = "prefAdSkipTimesExitDetail"
    const val adSkipTimesUnlockUgcKey = "prefAdSkipTimesUnlockUgc"
    const val adSkipTimesCoinBonusKey = "prefAdSkipTimesCoinBonus"
    const val adSkipTimesMyWorkContinueKey = "prefAdSkipTimesMyWorkContinue"
    const val adSkipTimesUnlockAnimKey = "prefAdSkipTimesUnlockAnim"
    const val adSkipTimesUnlockInterKey = "prefAdSkipTimesUnlockInter"
    const val adSkipTimesNewCardKey = "prefAdSkipTimesNewCard"
    const val adSkipTimesSplashKey = "prefAdSkipTimesSplash"
    const val adSkipTimesDailyCardKey = "prefAdSkipTimesDailyCard"
    const val adSkipTimesDiscoverTabKey = "prefAdSkipTimesDiscoverTab"
    const val adSkipTimesSpecialCardKey = "prefAdSkipTimesSpecialCard"
    const val adSkipTimesDownloadInterKey = "prefAdSkipTimesDownloadInter"
    const val adSkipTimesHalfProgressKey = "prefAdSkipTimesHalfProgress"
    const val adSkipTimesLockColorKey = "prefAdSkipTimesLockColor"
    const val adSkipTimesContinueKey = "prefAdSkipTimesContinue"
    const val adSkipTimesThemeKey = "prefAdSkipTimesTheme"
    const val vipCouponKey = "prefVipCoupon"
    const val openRotationKey = "prefOpenRotation"
    const val iabSubsPriceInfoKey = "PalGames_prefIabSubsPriceInfo"
    const val iabInAppPriceInfoKey = "PalGames_prefIabInAppPriceInfo"
    const val widgetTaskDataKey = "prefWidgetTaskData"
    const val widgetGuideDialogShowCountKey = "prefWidgetGuideDialogShowCount"
    const val feedbackRewardedKey = "pref_feedback_rewarded"
    const val eventReportToServerKey = "PalGames_prefEventReportToServer"
    const val xmas2023SaveInfoKey = "prefXmas2023SaveInfo"
    const val searchRecentKey = "prefSearchRecent"
    const val localRecentListKey = "prefLocalRecentList"

    const val pendingReportPurchaseTokenKey = "PalGames_prefPendingReportPurchaseToken"
    const val playCountKey = "prefPlayCount"
    const val lastChristmasPromotionTimestampKey = "prefLastChristmasPromotionTimestamp"
    const val pref2024EasterCheckInDateSetKey = "pref2024EasterCheckInDateSet"
    const val pref2024EasterRedeemSetKey = "pref2024EasterRedeemSet"
    const val pref2024EasterEggCountKey = "PalGames_pref2024EasterEggCount"
    const val pref2024EasterGreetingCardTaskIdKey = "PalGames_pref2024EasterGreetingCardTaskId"

    /**
     * A mutable field held only in memory. It is never written to the preferences file, so it
     * returns to 500 each time the process starts, and any change is seen by every caller of this
     * object. No method in this object reads or writes it.
     */
    var taskLimit = 500

}
