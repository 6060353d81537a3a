/*
 * Acts as the process-wide application object for the painting game: onCreate records first-open
 * and upgrade state in GlobalPrefs, configures push, attribution and ad SDKs, then hands off to
 * postInit and finally loads the app-open ad. The companion holds state shared by the whole
 * process (the instance, the first-open and upgrade flags, and the cached install time and device
 * id), which other code reads through static accessors. The init block sets the instance in the
 * constructor, so getInstance is usable before onCreate. VisibilityListener callbacks send
 * return-to-app ads either to AppForegroundAdManager or to the AppOpenManager built at the end of
 * onCreate, and memory callbacks trim Glide's caches.
 */
package com.game.paint

import core.AppContext
import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.multidex.MultiDex
import android.text.TextUtils
import android.util.Log
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import com.bumptech.glide.Glide
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.SplashActivity
import com.game.paint.activity.fragment.PaintingTaskListContainerFragment
import com.game.paint.ad.AdHelper
import com.game.paint.ad.AdPlacementConstants
import com.game.paint.ad.AdType
import com.game.paint.ad.AppForegroundAdManager
import com.game.paint.ad.AppLovinManager
import com.game.paint.ad.AppOpenManager
import com.game.paint.config.FirebaseRemoteConfigManager
import com.game.paint.data.TaskHolder
import com.game.paint.manager.SaveGameDataManager
import com.game.paint.tracking.CrashReporter
import com.game.paint.tracking.EventReporter
import com.game.paint.tracking.MediaBuyReporter
import com.game.paint.tracking.ReportHelper
import com.game.paint.utils.AppContextHolder
import com.game.paint.utils.AppLog
import com.game.paint.utils.CountryUtils
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.worker.LocalPushWorker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lib.ads.smaato.SmaatoManager
import com.library.ad_system.State
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.models.POBApplicationInfo
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.elrotix.app.ElroTix
import app.prefs.GlobalPrefs
import h3.RepositoryContainer
import adspace.AdEventListener
import adspace.AdManagerHub
import io.reactivex.plugins.RxJavaPlugins
import j6.SdkInitializer
import analytics.AdjustNoop
import com.facebook.applinks.AppLinkData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.jessyan.autosize.AdaptDeviceSizeConfig
import app.attribution.InstallAttribution
import app.ads2.AdConfig
import java.io.File
import java.io.RandomAccessFile
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class GameApplication : Application(), VisibilityListener, Configuration.Provider {

    companion object {
        const val TAG: String = "GameApplication"

        const val VERSION_CODE_KEY: String = "version_code"

        /**
         * Install time of the app
         */
        const val INSTALL_TIME_KEY: String = "install_time"

        /**
         * Install time of the app for the current version
         */
        const val CURRENT_VERSION_INSTALL_TIME_KEY: String = "current_version_install_time"

        const val PRODUCT_NAME: String = "PaintingApp"

        const val ENABLE_FLAG: Boolean = true

        fun isDailyCalendarEnabled(): Boolean = ENABLE_FLAG

        /**
         * Set once in onCreate, true when the stored version code is still 0; the private setter
         * keeps writes inside this class.
         */
        var isFirstOpen: Boolean = false
            private set

        /**
         * True only when a nonzero stored version code is below 7. For example, stored 5 gives
         * true, stored 0 (fresh install) gives false, and stored 7 leaves it false.
         */
        var isVersionUpgraded: Boolean = false
            private set

        /**
         * Cache for getInstallTimeMillis, where 0 means not loaded yet. onCreate fills it directly
         * on first open.
         */
        private var installTimeMillis: Long = 0

        private var sInstance: GameApplication? = null

        /**
         * Read only at the moment initAds calls AdManagerHub.setReady; this class does not forward
         * later changes.
         */
        var isReady: Boolean = false

        /**
         * When true, postInit skips initAdNetwork entirely.
         */
        var isSkipAdInit: Boolean = false

        /**
         * Replaced by the real packageName early in onCreate, before setupOpenWrapInfo and initAds
         * read it.
         */
        var appPackage: String = "com.color.by.numbers.focus.color"

        var settings: TaskHolder = TaskHolder()

        /**
         * An empty value means not loaded; getDeviceVuid fills it from prefs or by generating a
         * new one.
         */
        private var deviceVuid: String = ""

        private val lifecycleTracker: ModuleRegistrar = ModuleRegistrar()

        /**
         * Captured when the class is initialized, before any instance exists, so getAppRunningTime
         * measures from process start of this class.
         */
        private val startTimeMillis: Long = System.currentTimeMillis()

        private var errorMessage: String = ""

        var revenue: Float = -1.0F

        /**
         * Builds a bundle from push_id and push_style in data. Style 1 to 4 adds type "default", 5
         * adds "auto_new", and any other style adds no type. Bundle.getInt returns 0 for a missing
         * key, so pushStyle is null only when data itself is null, and a missing style still puts
         * push_style=0. Known action1 values send a fixed event name with this bundle and return.
         * Anything else falls through to a generic event.
         */
        private fun reportPushEvent(context: Context?, type: String?, action1: String?, action2: String?, data: Bundle?) {
            val bundle = Bundle()
            val pushId: String? = data?.get("push_id")?.toString()
            if (pushId != null) {
                bundle.putString("push_id", pushId)
                // Kept on the fragment's static field so the list screen can later tell which push
                // opened it.
                PaintingTaskListContainerFragment.lastPushId = pushId
            }
            val pushStyle: Int? = data?.getInt("push_style")
            if (pushStyle != null) {
                bundle.putInt("push_style", pushStyle)
                val pushType: String? = when (pushStyle) {
                    1, 2, 3, 4 -> "default"
                    5 -> "auto_new"
                    else -> null
                }
                if (pushType != null) {
                    bundle.putString("type", pushType)
                }
            }
            when (action1) {
                "notify" -> {
                    EventReporter.sendEvent("Push_show", bundle)
                    return
                }
                "source" -> {
                    EventReporter.sendEvent("Push_onClick", bundle)
                    return
                }
                "push_reg_fcm_id_fail" -> {
                    EventReporter.sendEvent("Push_reg_fcm_id_fail", bundle)
                    return
                }
                "receive" -> {
                    EventReporter.sendEvent("Push_onCreate", bundle)
                    return
                }
                "push_reg_fcm_id_success" -> {
                    EventReporter.sendEvent("Push_reg_fcm_id_success", bundle)
                    return
                }
                "push_reg_fcm_id" -> {
                    EventReporter.sendEvent("Push_reg_fcm_id", bundle)
                    return
                }
            }
            // Kotlin concatenation turns nulls into the text "null". For example, type "push",
            // action1 "x" and action2 null produce the event name "pushxnull". This path sends the
            // raw data bundle, not the one built above.
            EventReporter.sendEvent(type + action1 + action2, data)
        }

        @Synchronized
        fun generateDeviceVuid(): String {
            val nextInt: Int = (0..9).random(Random)
            GlobalPrefs.putString("PalGames_prefDeviceVuid", nextInt.toString())
            return nextInt.toString()
        }

        fun getAppRunningTime(): Long {
            return System.currentTimeMillis() - startTimeMillis
        }

        fun getPackageName(context: Context): String {
            return context.packageName
        }

        @Synchronized
        fun getDeviceVuid(): String {
            if (deviceVuid.length > 0) {
                return deviceVuid
            }
            deviceVuid = GlobalPrefs.getString("PalGames_prefDeviceVuid")
            if (deviceVuid.isNullOrEmpty()) {
                deviceVuid = generateDeviceVuid()
            }
            return deviceVuid
        }

        @JvmStatic
        fun getInstance(): GameApplication {
            // The !! throws NullPointerException if no GameApplication has been constructed in
            // this process yet.
            return sInstance!!
        }

        @JvmStatic
        fun getInstallTimeMillis(): Long {
            if (installTimeMillis == 0L) {
                installTimeMillis = GlobalPrefs.getLong(INSTALL_TIME_KEY, 0L)
                if (installTimeMillis == 0L) {
                    Log.e(TAG, "getInstallTime() Cannot get install time")
                    reportError("Cannot get install time")
                }
            }
            return installTimeMillis
        }

        fun getDaysSinceInstall(): Int {
            // Divides elapsed milliseconds by 86,400,000 per day, truncating; 36 hours gives 1. If
            // the install time is missing (0), this counts days since the epoch.
            return ((System.currentTimeMillis() - getInstallTimeMillis()) / 86400000).toInt()
        }

        fun getHoursSinceInstall(): Int {
            // Same calculation with 3,600,000 ms per hour; 90 minutes gives 1.
            return ((System.currentTimeMillis() - getInstallTimeMillis()) / 3600000).toInt()
        }

        private fun setupOpenWrapInfo() {
            // Builds the Play Store URL from appPackage, so it must run after onCreate has set the
            // real package name. A MalformedURLException is swallowed, and the info is still
            // registered without a store URL.
            val info = POBApplicationInfo()
            try {
                val packageUrl: String = "https://play.google.com/store/apps/details?id=" + appPackage
                info.setStoreURL(URL(packageUrl))
            } catch (unused: MalformedURLException) {
            }
            OpenWrapSDK.setApplicationInfo(info)
        }

        fun reportError(message: String) {
            // Wraps the text in a RuntimeException so it shows up as a non-fatal report with a
            // stack trace.
            CrashReporter.logException(RuntimeException(message))
        }

        fun checkInstance(application: Application) {
            // Acts only while no GameApplication has been constructed. It initializes
            // SdkInitializer and logs the package name, whether the given application is a
            // GameApplication, the application and the companion to Crashlytics.
            if (sInstance == null) {
                SdkInitializer.initialize(application.applicationContext)
                if (application is GameApplication) {
                    FirebaseCrashlytics.getInstance().log(getPackageName(application) + ", true, " + application + ", " + this)
                } else {
                    FirebaseCrashlytics.getInstance().log(getPackageName(application) + ", false, " + application + ", " + this)
                }
            }
        }
    }

    /**
     * Null until the last steps of onCreate, so onAppForegrounded reaches it through a safe call.
     */
    var appOpenManager: AppOpenManager? = null
        private set

    /**
     * Registered in onCreate; it supplies the top activity and the visibility state used by
     * getTopActivity and isActivityVisible.
     */
    var appLifecycleCallbacks: AppLifecycleDelegate = AppLifecycleDelegate(this)
        private set

    /**
     * Show-frequency counters live only in memory, so they reset with the process. getInt treats
     * an unseen key as 1.
     */
    private var showFrequencyCache: HashMap<String, Int> = HashMap()

    /**
     * Built on first access; preloadRepository forces that during postInit.
     */
    val mRepositoryContainer: RepositoryContainer by lazy { RepositoryContainer(this) }

    /**
     * Runs in the constructor, before attachBaseContext and onCreate, so getInstance works
     * from that point on.
     */
    init {
        sInstance = this
        EarlyInitializer.init()
    }

    // Recreates the WebView data lock file when it is held by another process.
    @TargetApi(28)
    fun cleanupWebViewLockFile(context: Context, processSuffix: String) {
        // The suffix selects the per-process WebView directory; Context.dataDir needs API 28,
        // hence the annotation.
        val lockFile = File(context.dataDir.absolutePath + "/app_webview" + processSuffix + "/webview_data.lock")
        if (!lockFile.exists()) {
            return
        }
        try {
            RandomAccessFile(lockFile, "rw").use { raf ->
                val fileLock = raf.channel.tryLock()
                if (fileLock != null) {
                    // The lock was free, so it is released at once and the file is left in place.
                    fileLock.close()
                } else {
                    createLockFile(lockFile, lockFile.delete())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the file is deleted if present and then recreated through
            // createLockFile.
            createLockFile(lockFile, if (lockFile.exists()) lockFile.delete() else false)
        }
    }

    fun fetchDeferredAppLinkData() {
        val facebookAppId: String = getString(R.string.facebook_app_id)
        // Without a configured Facebook app id, no deferred deep link is requested.
        if (TextUtils.isEmpty(facebookAppId)) {
            return
        }
        AppLinkData.fetchDeferredAppLinkData(applicationContext, facebookAppId, deferred@{ appLinkData: AppLinkData? ->
            val targetUri: Uri = appLinkData?.targetUri ?: return@deferred
            InstallAttribution.saveInstallChannel(this@GameApplication, "fb")
            val key: String? = targetUri.getQueryParameter("key")
            InstallAttribution.reportDeeplinkInfo(this@GameApplication, "facebook", "fb", key)
            if (key != null) {
                // Stores the list key so the task list can be picked from the deep link.
                SharedPrefsStore.putString(this@GameApplication, "fb_list_key", key)
            }
            FirebaseAnalytics.getInstance(this@GameApplication).logEvent("CHANNEL", Bundle().apply {
                putString("c", "fb")
            })
            FirebaseAnalytics.getInstance(this@GameApplication).logEvent("CHANNEL_fb", Bundle())
        })
    }

    @WorkerThread
    fun initAdjust() {
        // With the empty string checked here, the method returns before any attribution setup.
        if (TextUtils.isEmpty("")) {
            return
        }
        // Counts down once in the attribution callback and once in the deeplink callback, so the
        // report below waits for both.
        val countDownLatch = CountDownLatch(2)
        var channel: String = ""
        var deeplinkKey: String? = null
        AdjustNoop.initialize(applicationContext, "", false, attribution@{ network: String, campaign: String? ->
            channel = InstallAttribution.resolveNetwork(network)
            try {
                if (channel.length > 0) {
                    InstallAttribution.saveInstallChannel(applicationContext, channel)
                    FirebaseAnalytics.getInstance(this).setUserProperty("channel", channel)
                    FirebaseAnalytics.getInstance(this).setUserProperty("adjust_network", network)
                }
                FirebaseAnalytics.getInstance(this).logEvent("CHANNEL", Bundle().apply {
                    putString("c", channel)
                    putString("n", network)
                })
                // Replaces space, dot, colon, semicolon and slash with underscores to form an
                // event name. For example, "Google Ads ACI" becomes "Google_Ads_ACI".
                val networkName: String = Regex("[ .:;/]").replace(network, "_")
                FirebaseAnalytics.getInstance(this).logEvent("CHANNEL_" + networkName, Bundle())
                // Untrusted devices count down and leave before any campaign is saved.
                if (networkName == "Untrusted_Devices") {
                    countDownLatch.countDown()
                    return@attribution
                }
                if (!campaign.isNullOrEmpty() && campaign != "Anonymous IPs") {
                    InstallAttribution.saveInstallCampaign(applicationContext, campaign)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                CrashReporter.logException(ex)
            }
            countDownLatch.countDown()
        }, { deeplink: Uri ->
            val key: String? = deeplink.getQueryParameter("key")
            deeplinkKey = key
            if (key != null) {
                SharedPrefsStore.putString(this, "PalGames_prefDefaultTaskListKey", key)
                SharedPrefsStore.putString(this, "fb_list_key", key)
                SharedPrefsStore.putString(this, "PalGames_prefDisposableDefaultTaskListKey", key)
            }
            countDownLatch.countDown()
        })
        CoroutineScope(Dispatchers.IO).launch {
            // The 30-second timeout lets the report go out even if a callback never fires; channel
            // then stays "" and deeplinkKey stays null.
            countDownLatch.await(30L, TimeUnit.SECONDS)
            InstallAttribution.reportDeeplinkInfo(this@GameApplication, "adjust", channel, deeplinkKey)
        }
    }

    fun initAds() {
        // Pushes app identity, the install channel and the paid-event listener into AdConfig.
        // AdPlacementConstants.enabled must already be final here, which onCreate arranges before
        // postInit.
        AdConfig.setAdSourceName(resources?.getString(me.jessyan.autosize.R.string.app_name))
        AdConfig.setSdkInfo(appPackage, 7, "1.0.7")
        AdConfig.setAppIcon(R.mipmap.ic_launcher)
        AdConfig.setDebugEnabled(AdPlacementConstants.enabled)
        AdConfig.setAdsEnabled(BuildConfig.ad_enable)
        AdConfig.setMediaSource(InstallAttribution.getInstallChannel())
        AdConfig.setPaidEventListener(MediaBuyReporter.paidEventListener)
        AdManagerHub.setAdEventListener(object : AdEventListener {
            override fun onSpaceStateChanged(space: String, state: State, message: String?) {
                AppLog.debug("tag_ad", "ad $space, $state,$message")
            }

            override fun setInt(key: String, value: Int) {
                AppLog.debug("ShowFrequency", "ad setInt $key, $value")
                // Remembers the ad library's show-frequency counter for this key.
                showFrequencyCache[key] = value
            }

            override fun getInt(key: String): Int {
                val cached: Int? = showFrequencyCache[key]
                AppLog.debug("ShowFrequency", "ad getInt $key, ${cached ?: 1}")
                return showFrequencyCache[key] ?: 1
            }

            override fun onAdStateChanged(adId: String, state: State, message: String?) {
                AppLog.debug("tag_ad", "ad $adId, $state,$message")
            }

            override fun logException(throwable: Throwable) {
                AppLog.debug("tag_ad", "ad logException " + throwable.message)
                CrashReporter.logException(throwable)
            }
        })
        // Passes the current isReady value once.
        AdManagerHub.setReady(isReady)
    }

    fun reportEventInit() {
        EventReporter.init(this)
    }

    fun initAdNetwork() {
        AppLovinManager.initialize2(this, isSkipAdInit)
    }

    fun preloadRepository() {
        mRepositoryContainer.initialize()
    }

    fun initSmaato(application: Application) {
        if (!"".isBlank()) {
            SmaatoManager.init(application, "")
        }
    }

    // WorkManager starts on demand with this configuration (LocalPushWorker's chain).
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    fun initElroTix() {
        ElroTix.init(applicationContext)
        // Configures push notifications. Event callbacks are routed to reportPushEvent, and the
        // splash screen is used both for notification taps and for launch.
        ElroTix.getConfigInstance().setAppKey("YOUR_ELROTIX_APP_KEY").setAppSecret("")
                .setNotificationSmallIcon(R.drawable.ic_notification)
                .setNotificationIconColor(ContextCompat.getColor(this, R.color.notification_icon_color))
                .setNotificationLargeIcon(R.mipmap.ic_launcher)
                .setNotificationActivity(SplashActivity::class.java)
                .setLaunchActivity(SplashActivity::class.java)
                .setDefaultPushText(getString(R.string.push_default_title), getString(R.string.push_default_subtitle))
                .setDebugMode(false)
                .setEventCallback { context, type, action1, action2, data ->
                    reportPushEvent(context, type, action1, action2, data)
                }
        if (FirebaseRemoteConfigManager.getInstance(this).isPushNotCoverTest()) {
            // The seed is the epoch second modulo the seconds in 365 days (31,536,000). For
            // example, 1,000,000,000 gives 22,384,000. The interval is one day expressed in
            // minutes, 1440.
            val seconds: Long = System.currentTimeMillis() / 1000
            val unit: TimeUnit = TimeUnit.DAYS
            val secondsOfYear: Long = seconds % unit.toSeconds(365L)
            ElroTix.getConfigInstance().setNotCoverTestSeed(secondsOfYear.toInt()).setNotCoverTestEnabled(true)
                    .setNotCoverTestIntervalMinutes(unit.toMinutes(1L).toInt())
        }
        // Runs after the push setup so any local push work starts with that configuration in
        // place.
        LocalPushWorker.scheduleIfNeeded(this)
    }

    fun checkRetention() {
        // Reads the timestamp that onFirstOpen writes. It reports one-day retention only while 24
        // ≤ hours < 48, so 30 hours reports and 50 does not.
        val installTimestamp: Long = SharedPrefsStore.getLong(this, "PalGames_prefInstallTimestampMillis")
        val hoursSinceInstall: Long = (System.currentTimeMillis() - installTimestamp) / 3600000
        if (24L <= hoursSinceInstall && hoursSinceInstall < 48L) {
            ReportHelper.report(ReportHelper.ReportContent.Token1DayRetention)
        }
        MediaBuyReporter.accumulateMaxRevenue(0.0f)
    }

    fun onFirstOpen() {
        // Runs on an IO coroutine, so these defaults land after onCreate returns and are not
        // guaranteed to be set when the first activity starts.
        GlobalScope.launch(Dispatchers.IO) {
            Log.i(TAG, "onFirstOpen")
            SharedPrefsStore.putBoolean("PalGames_prefShowCompleteInLibraryDoAbTest", true)
            SharedPrefsStore.putBoolean("PalGames_prefAnimEffectThumbnail", BuildConfig.paintAnimEffect)
            // The verbose flag resets the guide flags so the tutorials show again, and checks
            // device info.
            if (FeatureToggles.isVerboseLogging()) {
                SharedPrefsStore.putBoolean(this@GameApplication, "PalGames_prefStartPaintGuideShown", false)
                SharedPrefsStore.putBoolean(this@GameApplication, "PalGames_prefPaintGuideShown", false)
                SharedPrefsStore.putBoolean(this@GameApplication, "PalGames_prefHintGuideShown", false)
                SaveGameDataManager.checkDeviceInfoForType(this@GameApplication, "app_type_shared_preference")
            }
            reportCountry()
            SharedPrefsStore.putLong(this@GameApplication, "PalGames_prefInstallTimestampMillis", System.currentTimeMillis())
            SharedPrefsStore.putInt(this@GameApplication, "PalGames_prefHighlightAreaPattern", 4)
            SharedPrefsStore.putBoolean(this@GameApplication, "PalGames_prefFinishedVibration", BuildConfig.vibrateDefaultValue)
            SharedPrefsStore.putBoolean(this@GameApplication, "PalGames_prefAutoChangeColor", BuildConfig.switchAutoChangeColorDefaultValue)
            SharedPrefsStore.putBoolean(this@GameApplication, "PalGames_prefReportedAccumulateMaxRevenue", false)
        }
    }

    fun onUpgrade(oldVersionCode: Int) {
        // On upgrade only the country user property is refreshed; the old version code is not
        // used.
        Log.i(TAG, "onUpgrade")
        reportCountry()
    }

    fun onPreInit() {
    }

    fun postInit() {
        // The order matters: startup tasks run first, then ad configuration before the ad network
        // starts, then first-open defaults, the event reporter and the repository preload.
        AppStartupTasks.run(this)
        initAds()
        if (!isSkipAdInit) {
            initAdNetwork()
        }
        if (isFirstOpen) {
            onFirstOpen()
        }
        reportEventInit()
        preloadRepository()
        // Without a handler, RxJava sends undeliverable errors to the thread's uncaught-exception
        // handler, which crashes the app. Here they are logged and reported instead.
        RxJavaPlugins.setErrorHandler { e ->
            AppLog.error("Rx Undeliverable ex", e.toString())
            e.printStackTrace()
            // This inner try keeps a failing crash reporter from throwing out of the error
            // handler.
            try {
                CrashReporter.logException(e)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun getTopActivity(): Activity? {
        return appLifecycleCallbacks.getCurrentActivity()
    }

    private fun reportCountry() {
        FirebaseAnalytics.getInstance(this).setUserProperty("country", CountryUtils.getCountryCode())
    }

    override fun onAppBackgrounded() {
        AppForegroundAdManager.onAppBackgrounded()
    }

    override fun onAppForegrounded() {
        // splash_ad_type picks the return ad: the app-open ad on a return to a screen left more than
        // 5 s earlier (BaseActivity's gap), else the full-screen interstitial (AppForegroundAdManager).
        val lastAdTime = AppForegroundAdManager.lastAdTime
        // An app-open ad is shown only after AppForegroundAdManager has recorded an ad time, and
        // only when more than 5,000 ms have passed since it. A gap of 6,000 ms shows the ad; 4,000
        // ms does not.
        if (FirebaseRemoteConfigManager.getInstance().getSplashAdType() != AdType.AD_TYPE_ADMOB_APP_OPEN_AD.typeName) AppForegroundAdManager.onAppForegrounded()
        else if (lastAdTime > 0 && System.currentTimeMillis() - lastAdTime > 5_000) appOpenManager?.showAd(AdHelper.resolveAdIdFromApp("admob_ad_id_app_open"))
    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            // A Glide failure here is only reported, so a memory callback never crashes the app.
            Glide.get(this).clearMemory()
        } catch (e: Exception) {
            CrashReporter.logException(e)
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_UI_HIDDEN means every screen has left view, so any pending events are
        // flushed while the app is still alive.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            EventReporter.reportIfDue()
        }
        try {
            Glide.get(this).trimMemory(level)
        } catch (e: Exception) {
            CrashReporter.logException(e)
        }
    }

    fun isActivityVisible(): Boolean {
        return appLifecycleCallbacks.hasVisibleActivity()
    }

    fun createLockFile(lockFile: File, deleted: Boolean) {
        try {
            // Recreates the file only when the delete succeeded and nothing has recreated it
            // since. A failed delete (false) leaves everything as it is.
            if (deleted && !lockFile.exists()) {
                lockFile.createNewFile()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext, because MultiDex needs the base context to load the
        // secondary dex files.
        MultiDex.install(this)
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/game/paint/GameApplication;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        val productFlavor = BuildConfig.ProductProdFlavor
        // The pre-init hook runs only in non-production flavors.
        if (!productFlavor) {
            onPreInit()
        }
        AppContext.init(this)
        // The real package name replaces the default before setupOpenWrapInfo and initAds read it.
        appPackage = packageName
        AppBootstrap.init(this)
        registerActivityLifecycleCallbacks(appLifecycleCallbacks)
        FirebaseRemoteConfigManager.getInstance()
        AdaptDeviceSizeConfig.init()
        sInstance = this
        AppContext.init(this)
        AppContextHolder.init(applicationContext)
        // Unpacks the pictures bundled in assets/tasks.zip, so they open without a download.
        com.game.paint.utils.ResUtils.load(this, null)
        // A stored version code of 0 means no earlier launch has written one.
        isFirstOpen = GlobalPrefs.getInt(VERSION_CODE_KEY, 0) == 0
        AppLog.debug(TAG, "sIsFirstOpen=$isFirstOpen")
        if (isFirstOpen) {
            // Writing the cache here spares getInstallTimeMillis a prefs read and its
            // missing-value report.
            installTimeMillis = System.currentTimeMillis()
            GlobalPrefs.putLong(INSTALL_TIME_KEY, installTimeMillis)
            GlobalPrefs.putLong(CURRENT_VERSION_INSTALL_TIME_KEY, installTimeMillis)
        }
        val lastVersionCode: Int = GlobalPrefs.getInt(VERSION_CODE_KEY, 0)
        // Stores 7 so this block runs once per upgrade. A fresh install writes 7 with no upgrade;
        // stored 5 triggers onUpgrade(5) and resets the current-version install time.
        if (7 > lastVersionCode) {
            GlobalPrefs.putInt(VERSION_CODE_KEY, 7)
            isVersionUpgraded = lastVersionCode != 0
            if (isVersionUpgraded) {
                onUpgrade(lastVersionCode)
                GlobalPrefs.putLong(CURRENT_VERSION_INSTALL_TIME_KEY, System.currentTimeMillis())
            }
        }
        initElroTix()
        fetchDeferredAppLinkData()
        initSmaato(this)
        setupOpenWrapInfo()
        initAdjust()
        AdHelper.initAdIds(applicationContext)
        // In the production flavor a stored preference can turn on ad-id display. This has to
        // happen before postInit, where initAds copies the flag into AdConfig.
        if (productFlavor) {
            if (SharedPrefsStore.getBoolean(applicationContext, "PalGames_prefShowAdId")) {
                AdPlacementConstants.enabled = true
            }
        }
        postInit()
        checkRetention()
        // Loaded last, so onAppForegrounded finds no manager until onCreate reaches this point.
        appOpenManager = AppOpenManager(this).apply { loadAd(AdHelper.resolveAdIdFromApp("admob_ad_id_app_open")) }
        lifecycleTracker.registerModules(this)
    }
}
