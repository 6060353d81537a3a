/*
 * Resolves the app's ad, push, rating, splash and drawing settings from Firebase Remote Config,
 * using a local map of defaults and per-key overrides kept in shared preferences. A single
 * instance comes from the companion's getInstance. Its constructor picks an ad text provider by
 * build flag and fills the default map. When the remote build flag is on, it also initializes
 * Firebase, registers those defaults and starts a fetch. A successful fetch records its time and
 * activates the values, and the first activation in the process also refreshes the tab list and
 * reparses dynamic ad spaces. Getters check a forced preference first, then the remote value, then
 * the map default; JSON-valued keys are parsed into lists or pairs, with empty results on failure.
 */
package com.game.paint.config

import android.content.Context
import android.text.TextUtils
import com.game.paint.BuildConfig
import com.game.paint.ad.AdDynamicSpaceManager
import com.game.paint.ad.AdmobAdConfig
import com.game.paint.ad.MaxAdConfig
import com.game.paint.tab.refreshTabInfoList
import com.game.paint.tracking.CrashReporter
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.AppContextHolder
import com.game.paint.utils.AppLog
import com.game.paint.utils.SharedPrefsStore
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.gson.reflect.TypeToken
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

class FirebaseRemoteConfigManager {
    companion object {
        const val bannerCollapsibleEnableKey = "banner_collapsible_enable"
        /**
         * Fallback used by getNonFatalReportRatio when the resolved ratio is zero or negative.
         */
        const val maxPercent = 100L
        const val defaultBannerCollapsibleFlag = false
        const val taskDefaultLineColorEnableKey = "task_default_line_color_enable"
        const val unlockAdditionalAdmobRewardVideoKey = "unlock_additional_admob_reward_video"
        const val defaultEnabled = true
        const val unlockAdditionalAdmobRewardVideoDefault = "off"
        const val unlockAdAbtestKey = "unlock_ad_abtest"
        const val unlockAdAbtestDefault = "reward"
        const val localPushDataListKey = "local_push_data_list"
        const val emptyJsonObject = "{}"
        const val localPushAllUserKey = "local_push_all_user"
        const val allUserDefault = "on"
        const val localPushInactive3DaysKey = "local_push_inactive_3_days"
        const val localPushInactive3DaysDefault = "on"
        const val localPushInactive5DaysKey = "local_push_inactive_5_days"
        const val localPushInactive5DaysDefault = "on"
        const val localPushInProgressKey = "local_push_in_progress"
        const val localPushInProgressDefault = "off"
        const val rateUsFinishCountKey = "rate_us_finish_count"
        const val rateUsFinishCountDefault = 1L
        const val enableRateUsDialogKey = "enable_rate_us_dialog"
        const val enableRateUsDialogDefault = true
        const val doubleHintsShowProcessKey = "double_hints_show_process"
        const val doubleHintsDefault = 40L
        const val cardAwardShowProcessKey = "card_award_show_process"
        const val cardPropsDefault = 80L
        const val taskRewardShowProcessKey = "task_reward_show_process"
        /**
         * Default JSON for task_reward_show_process: getDoubleHintsShowProcess reads its
         * double_hints field (40) and getCardAwardShowProcess reads card_props (80) from whatever
         * text this key resolves to.
         */
        const val taskRewardShowProcessDefault = "{\"double_hints\":40, \"card_props\":80}"
        const val pushNotCoverTestKey = "push_not_cover_test"
        const val pushNotCoverTestDefault = false
        const val mediationSourceBannerKey = "mediation_source_banner"
        const val mediationBannerKey = "mediation_source_banner"
        const val mediationSourceBannerDefault = "ads"
        const val mediationBannerDefault = "max"
        const val maxSource = "max"
        const val mediationRewardKey = "mediation_reward"
        const val mediationRewardDefault = "max"
        const val mediationInterKey = "mediation_inter"
        const val mediationInterDefault = "max"
        const val onValue = "on"
        const val offValue = "off"
        const val rewardValue = "reward"
        const val interValue = "inter"
        const val googleValue = "google"
        const val googleCampaignValue = "google_campaign"
        const val idField = "id"
        const val keyField = "key"
        const val emptyString = ""
        const val splashAdEnableKey = "splash_ad_enable"
        const val splashAdEnableDefault = "on"
        const val bannerAdRefreshIntervalSecKey = "banner_ad_refresh_interval_sec"
        const val bannerAdRefreshIntervalDefault = 1000L
        const val bannerAdTypeKey = "banner_ad_type"
        const val bannerAdTypeDefault = "admob_banner_ad"
        const val splashAdTypeKey = "splash_ad_type"
        const val splashAdTypeDefault = "admob_ins_ad"
        const val showLockColorInterKey = "show_lock_color_inter"
        const val galleryUnlockPicAdInfoKey = "gallery_unlock_pic_ad_info"
        const val finishContinueAdInfoKey = "finish_continue_ad_info"
        const val splashInterAdInfoKey = "splash_inter_ad_info"
        const val paintingDetailExitAdInfoKey = "paintingdetail_exit_inter_ad_info"
        const val mediationBannerOrderAndTypeKey = "mediation_banner_order_and_type"
        const val splashEndTimeKey = "splash_end_time"
        /**
         * The splash getters use these when the resolved value is zero or negative, and they treat
         * any value under 100 as seconds, so 6 becomes 6000 and 4 becomes 4000.
         */
        const val splashEndTimeDefault = 6L
        const val splashShowTimeKey = "splash_show_time"
        const val splashShowTimeDefault = 4L
        const val autoSaveKey = "auto_save"
        const val autoSaveDefault = false
        const val nonFatalReportRatioKey = "non_fatal_report_ratio"
        /**
         * Same number as the literal passed to setMinimumFetchIntervalInSeconds in the
         * constructor; the builder does not read this constant, so changing one leaves the other
         * as it is.
         */
        const val fetchIntervalSec = 3600L

        /**
         * Weak reference to the application context, so keeping it does not keep an Activity
         * alive; getContextOrDefault falls back to AppContextHolder when it is unset or cleared.
         */
        private var contextRef: WeakReference<Context>? = null
        /**
         * Created on the first getInstance call and returned by every later call.
         */
        private var instance: FirebaseRemoteConfigManager? = null
        /**
         * Lives in the companion, so the first-activation work in onFetchComplete runs at most
         * once per process, however many fetches complete.
         */
        private var adFetchReported = false

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfigManager {
            if(instance == null){
                instance = FirebaseRemoteConfigManager()
                 refreshTabInfoList()
            }
            return instance!!
        }
        @JvmStatic
        fun getInstance(context: Context?): FirebaseRemoteConfigManager {
            if (context != null) {
                contextRef = WeakReference<Context>(context.applicationContext)
            }
            return getInstance()
        }

        private fun getContextOrDefault(): Context {
            val weakReference = contextRef
            return (if (weakReference != null) weakReference.get() else null)
                ?: AppContextHolder.getAppContext()
        }

        /**
         * A failed fetch does nothing here: lastFetchTime stays unchanged and nothing is
         * activated. On success the fetch time is recorded before activation is started.
         */
        private fun onFetchComplete(receiver: FirebaseRemoteConfigManager, task: Task<*>) {
            if (task.isSuccessful) {
                receiver.lastFetchTime = System.currentTimeMillis()
                // The listener runs when activate() completes, whether or not it succeeded. On the
                // first run it refreshes the tab list, sets the flag, logs, and then reparses the
                // dynamic ad spaces with the activated values.
                receiver.remoteConfig!!.activate().addOnCompleteListener {
                    if (!adFetchReported) {
                        refreshTabInfoList()
                        adFetchReported = true
                        AppLog.warn("tag_ad", "firebaseRemoteConfig fetchStateFromRemote")
                        AdDynamicSpaceManager.parseDynamicAdSpace(true)
                    }
                }
            }
        }
    }

    /**
     * Last Long each key resolved to in getLongValue; only that method reads or writes it.
     */
    private val cachedValues: MutableMap<String, Any> = HashMap()
    /**
     * Wall-clock milliseconds of the last successful fetch, or 0 until one succeeds.
     */
    var lastFetchTime: Long = 0
    /**
     * Default value per remote key. It is passed to setDefaultsAsync, read by each getter as its
     * fallback, and consulted by getRemoteValue to choose an accessor.
     */
    private val config: MutableMap<String, Any> = HashMap()
    private val removedKeys = arrayOf<String>()
    /**
     * Supplies the built-in ad info texts used as defaults for the ad display keys and checked by
     * the has...AdInfo methods.
     */
    private var adProvider: StringProvider? = null
    /**
     * Stays null when the remote build flag is off or when setup throws before assignment; every
     * getter then returns forced or map defaults.
     */
    private var remoteConfig: FirebaseRemoteConfig? = null

    constructor() {
        // Set before the map is filled, because five ad keys take their default text from this
        // provider.
        adProvider = if (BuildConfig.useGoogleTestAds) {
            AdmobAdConfig()
        } else {
            MaxAdConfig()
        }

        // Keys must match the companion constants. The getters re-read their defaults from this
        // map, and the map is filled before it is handed to setDefaultsAsync below.
        config["splash_ad_enable"] = "on"
        config["splash_ad_type"] = "admob_ins_ad"
        config["banner_ad_refresh_interval_sec"] = 1000L
        config["banner_ad_type"] = "admob_banner_ad"
        config["banner_collapsible_enable"] = false
        config["unlock_additional_admob_reward_video"] = "off"
        config["local_push_data_list"] = "{}"
        config["local_push_all_user"] = "on"
        config["local_push_inactive_3_days"] = "on"
        config["local_push_inactive_5_days"] = "on"
        config["local_push_in_progress"] = "off"
        config["rate_us_finish_count"] = 1L
        config["double_hints_show_process"] = 40L
        config["card_award_show_process"] = 80L
        config["push_not_cover_test"] = false
        config["mediation_source_banner"] = "ads"
        config["enable_rate_us_dialog"] = true
        config["auto_save"] = false
        config["unlock_ad_abtest"] = "reward"
        config["mediation_reward"] = "max"
        config["mediation_inter"] = "max"
        config["task_reward_show_process"] = "{\"double_hints\":40, \"card_props\":80}"
        config["task_default_line_color_enable"] = true
        // Both paintingdetail_exit_inter_ad_info and mediation_banner_order_and_type take
        // getSecondText() as their default.
        config["gallery_unlock_pic_ad_info"] = adProvider?.getThirdText() ?: ""
        config["finish_continue_ad_info"] = adProvider?.getFirstText() ?: ""
        config["paintingdetail_exit_inter_ad_info"] = adProvider?.getSecondText() ?: ""
        config["splash_inter_ad_info"] = adProvider?.getFourthText() ?: ""
        config["mediation_banner_order_and_type"] = adProvider?.getSecondText() ?: ""
        config["splash_end_time"] = 6L
        config["splash_show_time"] = 4L
        config["non_fatal_report_ratio"] = 100L
        // With the flag off no Firebase call is made, and the manager serves only forced values
        // and map defaults.
        if (BuildConfig.useFireBaseRemoteConfig) {
            try {
                if (remoteConfig == null) {
                    // The default FirebaseApp is initialized before
                    // FirebaseRemoteConfig.getInstance(), which needs that app to exist.
                    FirebaseApp.initializeApp(getContextOrDefault())
                    remoteConfig = FirebaseRemoteConfig.getInstance()
                    val build = FirebaseRemoteConfigSettings.Builder()
							.setMinimumFetchIntervalInSeconds(3600L) // 3600 seconds
							.build()
                    // Both settings calls are asynchronous and are not awaited before the fetch
                    // below starts.
                    remoteConfig?.setConfigSettingsAsync(build)
                    remoteConfig?.setDefaultsAsync(config)
                    addFetchCompleteListener()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * A forced override must parse as a Long, because toLong() throws NumberFormatException on
     * text such as "abc". A null stored string gives defaultValue. The remote value is used unless
     * getValue(key) is non-null with getSource() equal to 0.
     */
    private fun getLongValue(key: String, defaultValue: Long): Long {
        // Worked trace: with no override and a remote value of 60 for a key whose cached value is
        // 40, finalValue becomes 60, removeIgnoredKey is called, and the cache is then set to 60.
        return if (SharedPrefsStore.hasKey(getContextOrDefault(), "PalGames_prefFirebaseForceValue_$key")) {
            val stringValue: String? = SharedPrefsStore.getString(getContextOrDefault(), "PalGames_prefFirebaseForceValue_$key")
            stringValue?.toLong() ?: defaultValue
        } else {
            var finalValue = defaultValue
            var remoteConfigValue: FirebaseRemoteConfigValue? = null
            val fromRemote = remoteConfig
            if (fromRemote != null) {
                remoteConfigValue = fromRemote.getValue(key)
                if (!(remoteConfigValue != null && remoteConfigValue.getSource() == 0)) {
                    finalValue = fromRemote.getLong(key)
                }
            }
            // The cached entry is an Any holding a boxed Long, so this comparison is by value, not
            // by reference.
            if (cachedValues.containsKey(key) && cachedValues[key] != finalValue) {
                removeIgnoredKey(key)
            }
            cachedValues[key] = finalValue
            finalValue
        }
    }
    /**
     * Same lookup order as getLongValue, but nothing is cached. A forced string is read with
     * Kotlin's toBoolean, which gives true only for "true" in any case, so "yes" or "1" give false
     * rather than the default.
     */
    private fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
        return if (SharedPrefsStore.hasKey(getContextOrDefault(), "PalGames_prefFirebaseForceValue_$key")) {
            val stringValue: String? = SharedPrefsStore.getString(getContextOrDefault(), "PalGames_prefFirebaseForceValue_$key")
            stringValue?.toBoolean() ?: defaultValue
        } else {
            var finalValue = defaultValue
            var remoteConfigValue: FirebaseRemoteConfigValue? = null
            val fromRemote = remoteConfig
            if (fromRemote != null) {
                remoteConfigValue = fromRemote.getValue(key)
                if (!(remoteConfigValue != null && remoteConfigValue.getSource() == 0)) {
                    finalValue = fromRemote.getBoolean(key)
                }
            }
            finalValue
        }
    }
    /**
     * No source check is made here, so remoteConfig.getString also returns the defaults registered
     * from the config map. A forced value is returned even when it is empty, while an empty or
     * null remote value falls back to defaultValue.
     */
    private fun getStringValue(key: String, defaultValue: String): String {
        return if (SharedPrefsStore.hasKey(getContextOrDefault(), "PalGames_prefFirebaseForceValue_$key")) {
            val forcedValue = SharedPrefsStore.getString(getContextOrDefault(), "PalGames_prefFirebaseForceValue_$key")
            forcedValue ?: defaultValue
        } else {
            val remoteValue = remoteConfig?.getString(key)
            if (!TextUtils.isEmpty(remoteValue) && remoteValue != null) remoteValue else defaultValue
        }
    }

        /**
         * Each call starts a new fetch, subject to the minimum fetch interval set in the
         * constructor. Completion is routed to onFetchComplete with this instance. Nothing happens
         * when remoteConfig is null.
         */
        fun addFetchCompleteListener() {
            if (remoteConfig != null) {
                val task = remoteConfig!!.fetch()
                task?.addOnCompleteListener { task ->
                    onFetchComplete(this@FirebaseRemoteConfigManager, task)
                }
            }


        }

    private fun removeIgnoredKey(key: String)  {
        removedKeys.contains(key)
    }

    // Logs the event only the first time, remembering it under the given preference key
    private fun reportEventOnce(prefKey: String, eventName: String) {
        if (!SharedPrefsStore.getBoolean(prefKey, false)) {
            EventReporter.logEvent(eventName)
            SharedPrefsStore.putBoolean(prefKey, true)
        }
    }

	/**
	 * Returns the raw forced string for the key, without type conversion, or null when no override
	 * is stored.
	 */
	fun getForcedValue(key: String): Any? {
		return if (SharedPrefsStore.hasKey(getContextOrDefault(), "PalGames_prefFirebaseForceValue_$key")) {
			SharedPrefsStore.getString(getContextOrDefault(), "PalGames_prefFirebaseForceValue_$key")
		} else null
	}

	fun isRemoteDisabled(): Boolean {
		return false
	}

	/**
	 * Returns the Remote Config source code for the key, or null when remoteConfig is null or
	 * getValue returns null.
	 */
	fun getValueSource(key: String): Int? {
		val config = remoteConfig
		if (config != null) {
			val result = config.getValue(key)
			if (result != null) {
				return result.getSource()
			}
		}
		return null
	}

	/**
	 * The default comes from the map entry, which is "{}" unless the map has been changed.
	 */
	fun getLocalPushDataList(): String {
		return getStringValue(localPushDataListKey, config[localPushDataListKey] as? String ?: "")
	}

	/**
	 * Returns null unless remoteConfig exists, getValue(key) is non-null, getSource() is 2 and the key
	 * has an entry in the config map. The accessor is chosen by that default. An "on"/"off"
	 * default tries asString() first and a Boolean default tries asBoolean(). After that asLong(), asDouble() and asString() are
	 * tried in turn, and each IllegalArgumentException moves on to the next. For example, default
	 * 40L tries asLong(), then asDouble(), then asString().
	 */
	fun getRemoteValue(key: String): Any? {
		val config = remoteConfig
		if (config != null) {
			val result = config.getValue(key) ?: return null
			if (result.getSource() != 2) {
				return null
			}
			// Keys absent from the config map return null here even when fetched;
			// show_lock_color_inter is one such key.
			val defaultValue = getConfigMap()[key] ?: return null
			var isBoolean = false
            // For an "on"/"off" default, asString() normally returns the fetched text, so later
            // accessors are reached only when it throws.
            if (defaultValue == "on" || defaultValue == "off") {

                try {
                    return result.asString()
				} catch (e: IllegalArgumentException) {
				}
			}
			if (defaultValue is Boolean) {
				isBoolean = true
			}
			if (isBoolean) {
				try {
					return result.asBoolean()
				} catch (e: IllegalArgumentException) {
				}
			}
            // Nested fallbacks: a fetched "abc" fails asLong() and asDouble() and is returned by
            // asString(); null is returned only when all three throw.
            try {
                return result.asLong()
			} catch (e: IllegalArgumentException) {
                try {
                    return result.asDouble()
				} catch (e: IllegalArgumentException) {
                    try {
                        return result.asString()
					} catch (e: IllegalArgumentException) {
						return null
					}
				}
			}
		} else {
			return null
		}
	}

	/**
	 * Returns the same mutable map the getters read, typed as read-only; a caller that casts it
	 * back and writes to it changes every later default.
	 */
	fun getConfigMap(): Map<String, Any> {
		return config
	}

	fun isAutoSave(): Boolean {
		val defaultValue = (config[autoSaveKey] as? Boolean) ?: false
		return getBooleanValue(autoSaveKey, defaultValue)
	}

	/**
	 * "ON" or "on" give true and "off" gives false. The second return is reached only when the
	 * resolved text is empty, which means the default is empty too, so it then returns false.
	 */
	fun isLocalPushAllUserEnabled(): Boolean {
		val defaultValue = config[localPushAllUserKey] as? String ?: ""
		val remoteValue = getStringValue(localPushAllUserKey, defaultValue)
		if (!TextUtils.isEmpty(remoteValue)) {
			return onValue.equals(remoteValue, ignoreCase = true)
		}
		return onValue.equals(defaultValue, ignoreCase = true)
	}

	fun isLocalPushInactive3DaysEnabled(): Boolean {
		val defaultValue = config[localPushInactive3DaysKey] as? String ?: ""
		val remoteValue = getStringValue(localPushInactive3DaysKey, defaultValue)
		if (!TextUtils.isEmpty(remoteValue)) {
			return onValue.equals(remoteValue, ignoreCase = true)
		}
		return onValue.equals(defaultValue, ignoreCase = true)
	}

	fun isLocalPushInactive5DaysEnabled(): Boolean {
		val defaultValue = config[localPushInactive5DaysKey] as? String ?: ""
		val remoteValue = getStringValue(localPushInactive5DaysKey, defaultValue)
		if (!TextUtils.isEmpty(remoteValue)) {
			return onValue.equals(remoteValue, ignoreCase = true)
		}
		return onValue.equals(defaultValue, ignoreCase = true)
	}

	fun isLocalPushInProgressEnabled(): Boolean {
		val defaultValue = config[localPushInProgressKey] as? String ?: ""
		val remoteValue = getStringValue(localPushInProgressKey, defaultValue)
		if (!TextUtils.isEmpty(remoteValue)) {
			return onValue.equals(remoteValue, ignoreCase = true)
		}
		return onValue.equals(defaultValue, ignoreCase = true)
	}

	/**
	 * The map default is 1; 0 is used only if the entry is missing or not a Long.
	 */
	fun getRateUsFinishCount(): Long {
		val defaultValue = (config[rateUsFinishCountKey] as? Long) ?: 0L
		return getLongValue(rateUsFinishCountKey, defaultValue)
	}

	fun isEnableRateUsDialog(): Boolean {
		val defaultValue = (config[enableRateUsDialogKey] as? Boolean) ?: false
		return getBooleanValue(enableRateUsDialogKey, defaultValue)
	}

	fun isPushNotCoverTest(): Boolean {
		val defaultValue = (config[pushNotCoverTestKey] as? Boolean) ?: false
		return getBooleanValue(pushNotCoverTestKey, defaultValue)
	}

	/**
	 * "unlock", "hint" and "remove_watermark" use the reward mediation key and any other position,
	 * such as "splash", uses the inter key. "max" is returned for "banner" only when the banner
	 * key is absent from the map.
	 */
	fun getMediationSource(pos: String): String {
		when (pos) {
			"banner" -> {
				if (!config.containsKey(mediationSourceBannerKey)) {
					return mediationBannerDefault
				}
				val defaultValue = config[mediationSourceBannerKey] as? String ?: ""
				return getStringValue(mediationSourceBannerKey, defaultValue)
			}
			"unlock", "hint", "remove_watermark" -> {
				return getMediationRewardValue()
			}
			else -> {
				return getMediationInter()
			}
		}
	}

	/**
	 * Like getRewardMediationByUnlock, getRewardMediationByHint and getRewardMediationByAd below,
	 * this returns the same mediation_reward value.
	 */
	fun getRewardMediation(): String {
		return getMediationRewardValue()
	}

	fun getRewardMediationByUnlock(): String {
		return getMediationRewardValue()
	}

	fun getRewardMediationByHint(): String {
		return getMediationRewardValue()
	}

	fun getRewardMediationByAd(): String {
		return getMediationRewardValue()
	}

	private fun getMediationRewardValue(): String {
		val defaultValue = config[mediationRewardKey] as? String ?: ""
		return getStringValue(mediationRewardKey, defaultValue)
	}

	fun getInterMediation(): String {
		return getMediationInter()
	}

	private fun getMediationInter(): String {
		val defaultValue = config[mediationInterKey] as? String ?: ""
		return getStringValue(mediationInterKey, defaultValue)
	}

	fun getSplashAdType(): String {
		val defaultValue = config[splashAdTypeKey] as? String ?: ""
		return getStringValue(splashAdTypeKey, defaultValue)
	}

	fun isSplashAdEnabled(): Boolean {
		val defaultValue = config[splashAdEnableKey] as? String ?: ""
		val remoteValue = getStringValue(splashAdEnableKey, defaultValue)
		if (!TextUtils.isEmpty(remoteValue)) {
			return onValue.equals(remoteValue, ignoreCase = true)
		}
		return onValue.equals(defaultValue, ignoreCase = true)
	}

	// Values below 100 are taken as seconds and converted to milliseconds
	fun getSplashEndTime(): Long {
		val defaultValue = (config[splashEndTimeKey] as? Long) ?: 0L
		var value = getLongValue(splashEndTimeKey, defaultValue)
		// Worked values: a resolved 0 or -3 becomes 6 and then 6000; 3 gives 3000; 2500 and 100
		// are returned unchanged as milliseconds.
		if (value <= 0L) {
			value = splashEndTimeDefault
		}
		return if (value < 100L) value * 1000L else value
	}

	/**
	 * Same rule as getSplashEndTime with fallback 4: 0 gives 4000, 2 gives 2000, 1500 stays 1500.
	 */
	fun getSplashShowTime(): Long {
		val defaultValue = (config[splashShowTimeKey] as? Long) ?: 0L
		var value = getLongValue(splashShowTimeKey, defaultValue)
		if (value <= 0L) {
			value = splashShowTimeDefault
		}
		return if (value < 100L) value * 1000L else value
	}

	/**
	 * Zero or negative resolves to 100, while values above 100 pass through unchanged; toInt()
	 * keeps only the low 32 bits of a larger Long.
	 */
	fun getNonFatalReportRatio(): Int {
		val defaultValue = (config[nonFatalReportRatioKey] as? Long) ?: 0L
		var value = getLongValue(nonFatalReportRatioKey, defaultValue)
		if (value <= 0L) {
			value = maxPercent
		}
		return value.toInt()
	}

	fun getBannerAdRefreshIntervalSec(): Long {
		// With the map entry present the default is 1000; 10000 applies only when the entry is
		// missing or not a Long.
		val defaultValue = (config[bannerAdRefreshIntervalSecKey] as? Long) ?: 10000L
		return getLongValue(bannerAdRefreshIntervalSecKey, defaultValue)
	}

	fun isBannerCollapsibleEnabled(): Boolean {
		val defaultValue = (config[bannerCollapsibleEnableKey] as? Boolean) ?: false
		return getBooleanValue(bannerCollapsibleEnableKey, defaultValue)
	}

	fun getBannerAdType(): String {
		val defaultValue = config[bannerAdTypeKey] as? String ?: ""
		return getStringValue(bannerAdTypeKey, defaultValue)
	}

	fun isUnlockAdditionalAdmobRewardVideo(): Boolean {
		val defaultValue = config[unlockAdditionalAdmobRewardVideoKey] as? String ?: ""
		val remoteValue = getStringValue(unlockAdditionalAdmobRewardVideoKey, defaultValue)
		if (!TextUtils.isEmpty(remoteValue)) {
			return onValue.equals(remoteValue, ignoreCase = true)
		}
		return onValue.equals(defaultValue, ignoreCase = true)
	}

	fun getMediationBannerOrderAndType(): String {
		val defaultValue = config[mediationBannerOrderAndTypeKey] as? String ?: ""
		return getStringValue(mediationBannerOrderAndTypeKey, defaultValue)
	}

	/**
	 * The resolved text must be a JSON object whose ad_display_config field holds a JSON array.
	 * optString turns that array back into text for Gson, and any exception is reported to
	 * CrashReporter and turns into an empty list.
	 */
	fun getFinishContinueAdConfigs(): List<AdDisplayConfig> {
		val infoText = adProvider?.getFirstText() ?: ""
		val remoteValue = getStringValue(finishContinueAdInfoKey, infoText)
		return try {
			val json = JSONObject(remoteValue)
			val configString = json.optString("ad_display_config")
			// A TypeToken subclass carries the generic ArrayList<AdDisplayConfig> type to Gson.
			val type = FinishContinueAdDisplayConfigListType()
			Gson().fromJson<ArrayList<AdDisplayConfig>>(configString, type.getType())
		} catch (e: Exception) {
			CrashReporter.reportThrowable(e)
			ArrayList()
		}
	}

	/**
	 * Checks only the provider's built-in text, not any forced or remote value, so a fetched value
	 * alone does not make this true.
	 */
	fun hasFinishContinueAdInfo(): Boolean {
		val defaultValue = adProvider?.getFirstText() ?: ""
		return !TextUtils.isEmpty(defaultValue)
	}

	/**
	 * Same parsing as getFinishContinueAdConfigs, with the provider's third text as the default.
	 */
	fun getGalleryUnlockPicAdConfigs(): List<AdDisplayConfig> {
		val infoText = adProvider?.getThirdText() ?: ""
		val remoteValue = getStringValue(galleryUnlockPicAdInfoKey, infoText)
		return try {
			val json = JSONObject(remoteValue)
			val configString = json.optString("ad_display_config")
			val type = GalleryAdDisplayConfigListType()
			Gson().fromJson<ArrayList<AdDisplayConfig>>(configString, type.getType())
		} catch (e: Exception) {
			CrashReporter.reportThrowable(e)
			ArrayList()
		}
	}

	fun isTaskDefaultLineColorEnable(): Boolean {
		val defaultValue = (config[taskDefaultLineColorEnableKey] as? Boolean) ?: true
		return getBooleanValue(taskDefaultLineColorEnableKey, defaultValue)
	}

	fun isNewUser(): Boolean {
		return false
	}

	/**
	 * Same parsing as getFinishContinueAdConfigs, with the provider's fourth text as the default.
	 */
	fun getSplashInterAdConfigs(): List<AdDisplayConfig> {
		val infoText = adProvider?.getFourthText() ?: ""
		val remoteValue = getStringValue(splashInterAdInfoKey, infoText)
		return try {
			val json = JSONObject(remoteValue)
			val configString = json.optString("ad_display_config")
			val type = SplashInterAdDisplayConfigListType()
			Gson().fromJson<ArrayList<AdDisplayConfig>>(configString, type.getType())
		} catch (e: Exception) {
			CrashReporter.reportThrowable(e)
			ArrayList()
		}
	}

	/**
	 * Same parsing as getFinishContinueAdConfigs, with the provider's second text as the default.
	 */
	fun getPaintingDetailExitAdConfigs(): List<AdDisplayConfig> {
		val infoText = adProvider?.getSecondText() ?: ""
		val remoteValue = getStringValue(paintingDetailExitAdInfoKey, infoText)
		return try {
			val json = JSONObject(remoteValue)
			val configString = json.optString("ad_display_config")
			val type = PaintingDetailExitAdDisplayConfigListType()
			Gson().fromJson<ArrayList<AdDisplayConfig>>(configString, type.getType())
		} catch (e: Exception) {
			CrashReporter.reportThrowable(e)
			ArrayList()
		}
	}

	fun hasSplashInterAdInfo(): Boolean {
		val defaultValue = adProvider?.getFourthText() ?: ""
		return !TextUtils.isEmpty(defaultValue)
	}

	fun hasGalleryUnlockPicAdInfo(): Boolean {
		val defaultValue = adProvider?.getThirdText() ?: ""
		return !TextUtils.isEmpty(defaultValue)
	}

	fun hasPaintingDetailExitAdInfo(): Boolean {
		val defaultValue = adProvider?.getSecondText() ?: ""
		return !TextUtils.isEmpty(defaultValue)
	}

	fun getShowLockColorInter(): Pair<Int, Int> {
		try {
			// This key has no map entry, so the default is "" and, without a forced or remote
			// value, JSONObject("") throws and the result is (0, 0).
			val infoText = config[showLockColorInterKey] as? String ?: ""
			val remoteValue = getStringValue(showLockColorInterKey, infoText)
			val json = JSONObject(remoteValue)
			// isNewUser() returns false, so the "old_user" object is read. For example,
			// {"old_user":{"freq":3,"show_process":50}} gives (3, 50), and a missing field throws
			// and gives (0, 0).
			val key = if (isNewUser()) "new_user" else "old_user"
			val jsonObject = json.getJSONObject(key)
			val freq = jsonObject.getInt("freq")
			val showProcess = jsonObject.getInt("show_process")
			return Pair(freq, showProcess)
		} catch (e: Exception) {
			CrashReporter.reportThrowable(e)
			return Pair(0, 0)
		}
	}

	fun isFallbackEnabled(): Boolean {
		return true
	}

	private fun getDefaultFetchDelay(): Long {
		return 0L
	}

	private fun getDefaultRetryDelay(): Long {
		return 0L
	}

	private fun getDefaultAdTimeout(): Long {
		return 0L
	}

	fun getDoubleHintsShowProcess(): Long {
		// Starts from the map default 40 and overrides it with double_hints from
		// task_reward_show_process. An empty resolved text keeps 40, a missing or non-numeric
		// field keeps the base through optLong, and malformed JSON is printed and also keeps the
		// base.
		var baseValue = (config[doubleHintsShowProcessKey] as? Long) ?: 0L
		try {
			val taskRewardInfo = getStringValue(taskRewardShowProcessKey, "")
			if (taskRewardInfo.length != 0) {
				baseValue = JSONObject(taskRewardInfo).optLong("double_hints", baseValue)
			}
		} catch (e: JSONException) {
			e.printStackTrace()
		}
		return baseValue
	}

	fun getCardAwardShowProcess(): Long {
		// Same rule as getDoubleHintsShowProcess for the card_props field, starting from the map
		// default 80.
		var baseValue = (config[cardAwardShowProcessKey] as? Long) ?: 0L
		try {
			val taskRewardInfo = getStringValue(taskRewardShowProcessKey, "")
			if (taskRewardInfo.length != 0) {
				baseValue = JSONObject(taskRewardInfo).optLong("card_props", baseValue)
			}
		} catch (e: JSONException) {
			e.printStackTrace()
		}
		return baseValue
	}

	/**
	 * One token class per ad display getter; all four describe the same ArrayList<AdDisplayConfig>
	 * type.
	 */
	class GalleryAdDisplayConfigListType : TypeToken<ArrayList<AdDisplayConfig>>()

	class SplashInterAdDisplayConfigListType : TypeToken<ArrayList<AdDisplayConfig>>()

	class PaintingDetailExitAdDisplayConfigListType : TypeToken<ArrayList<AdDisplayConfig>>()

	class FinishContinueAdDisplayConfigListType : TypeToken<ArrayList<AdDisplayConfig>>()
}
