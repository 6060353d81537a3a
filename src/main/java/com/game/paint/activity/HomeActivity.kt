/*
 * Hosts the tabbed home screen. Tab definitions from tabInfoLiveData are rendered as TaskTabViews,
 * and picking a tab shows a fragment kept per route in fragmentMap. The tab to open and its
 * arguments come from intent extras. handleIntentExtras reads them after each tab rebuild and on
 * each new intent, and push targets take priority over page keys. onCreate wires the view models,
 * an achievement observer, a one-shot idle-time notification report, a rate-us pop view and an
 * install-referrer check that may relaunch this activity with gallery keys. Once-a-day checks
 * compare getTodayDate strings saved in SharedPrefsStore.
 */
package com.game.paint.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.os.MessageQueue
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import app.popview.ActivityPopViewContainer
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.color.by.numbers.focus.color.R
import com.game.paint.BuildConfig
import com.game.paint.AppRoutes
import com.game.paint.GameApplication
import com.game.paint.activity.fragment.BaseMainFragment
import com.game.paint.activity.fragment.LocalTaskListContainerFragment
import com.game.paint.activity.fragment.PaintingTaskListContainerFragment
import com.game.paint.config.FirebaseRemoteConfigManager
import com.game.paint.data.Achievement
import com.game.paint.data.Callback2
import com.game.paint.data.EntryRegistry
import com.game.paint.data.Listenable
import com.game.paint.manager.CategoryRegistry
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.manager.SaveGameDataManager
import com.game.paint.manager.resource.Resource
import com.game.paint.manager.resource.Status
import com.game.paint.rateus.RateUsManager
import com.game.paint.tab.TabInfo
import com.game.paint.tab.tabInfoLiveData
import app.attribution.InstallAttribution
import app.attribution.UtmParams
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.AppLog
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.utils.ShareUtils
import com.game.paint.view.TaskTabView
import com.game.paint.viewmodel.AchievementListViewModel
import com.game.paint.viewmodel.AchievementListViewModelFactory
import com.game.paint.viewmodel.LocalTaskListViewModel
import com.game.paint.viewmodel.LocalTaskListViewModelFactory
import com.game.paint.viewmodel.PaintingTaskListViewModelFactory
import com.game.paint.viewmodel.PaintingTaskViewModel2
import com.game.paint.viewmodel.ServerTimeViewModel
import com.game.paint.viewmodel.ServerTimeViewModelFactory
import com.library.popviewcontroller.PopViewCondition
import com.elrotix.app.model.PushMsgTargetThemeInfo
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomeActivity : BaseActivity(), Listenable {
    /**
     * Its onAchieve is empty. onAchievementsChanged hands it to entry 1's notifyAchieve, so
     * reaching that achievement triggers nothing further here.
     */
    class IgnoredAchievementListener : Achievement.AchievementListener {
        override fun onAchieve(achievement: Achievement) {
        }
    }

    /**
     * Its onAchieve is also empty. onActivityResult passes it to entry 2 after a share, so the
     * achievement is recorded with no follow-up action in this activity.
     */
    class NoOpAchievementListener : Achievement.AchievementListener {
        override fun onAchieve(achievement: Achievement) {
        }
    }

    companion object {
        private val TAG = HomeActivity::class.java.simpleName
        /**
         * Request codes matched in onActivityResult. REQUEST_SHARE leads to the share achievement
         * path, and REQUEST_SETTINGS leads to the device-info check.
         */
        const val REQUEST_SHARE = 111
        const val REQUEST_SETTINGS = 113

        /**
         * These keys name intent extras. handleIntentExtras reuses the same keys inside the
         * argument Bundle it passes to the selected tab's fragment.
         */
        const val KEY_FROM = "app_key_from"

        const val KEY_MOVE_TO_PAGE = "app_key_move_to_page"
        const val KEY_MOVE_TO_SUBPAGE_KEY = "app_key_move_to_subpage_key"
        const val KEY_MOVE_TO_SUBPAGE_INT = "app_key_move_to_subpage_int"
        const val KEY_MOVE_TO_TASK_KEY = "app_key_move_to_task_key"
        const val KEY_MOVE_TO_SUB_THEME_KEY = "app_key_move_to_sub_theme_key"
        const val KEY_SHOW_PROMOTION = "app_key_show_promotion"


        fun createIntent(context: Context, pageKey: String? = null, subPageKey: String? = null, taskKey: String? = null): Intent {
            // Always targets the library tab. NEW_TASK allows starting from a non-activity
            // context, and CLEAR_TOP with SINGLE_TOP removes activities above an existing
            // HomeActivity and hands it this intent through onNewIntent.
            val intent = Intent(context, HomeActivity::class.java).putExtra(KEY_MOVE_TO_PAGE, TabInfo.TAB_INFO_LIBRARY.ordinal).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            pageKey?.let { intent.putExtra(KEY_MOVE_TO_SUBPAGE_KEY, it) }
            subPageKey?.let { intent.putExtra(KEY_MOVE_TO_SUB_THEME_KEY, it) }
            taskKey?.let { intent.putExtra(KEY_MOVE_TO_TASK_KEY, it) }
            return intent
        }

        /**
         * Carries no extras. handleIntentExtras then selects TabInfo.fromIndex(0) without a
         * tracking event.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            return intent
        }

        /**
         * Only adds KEY_SHOW_PROMOTION. handleIntentExtras does not read it, and with no other
         * page extra it falls back to TabInfo.fromIndex(0).
         */
        fun createPromotionIntent(context: Context): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(KEY_SHOW_PROMOTION, true)
            return intent
        }
    }

    private lateinit var contentFrame: FrameLayout
    private lateinit var tabContainer: LinearLayout
    /**
     * showTabFragment updates these two fields together after every switch. onTabClicked compares
     * currentTab by identity to spot a re-click.
     */
    private var currentTab: TabInfo? = null
    private var currentFragment: BaseMainFragment? = null
    private lateinit var localTaskListViewModel: LocalTaskListViewModel
    private lateinit var scratchcardTaskListViewModel: PaintingTaskViewModel2
    private lateinit var serverTimeViewModel: ServerTimeViewModel
    /**
     * setListener stores the callback weakly, so this activity does not keep the listener alive.
     */
    private var dataRef: WeakReference<Callback2?>? = null
    /**
     * Assigned only when setupInstallReferrer's condition holds. onDestroy therefore checks
     * isInitialized before ending the connection.
     */
    private lateinit var referrerClient: InstallReferrerClient
    /**
     * Built in setupPopViews and exposed through getPopViewManager.
     */
    private var popViewManager: ActivityPopViewContainer? = null

    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by the rate-us dialog callback and cleared again on the next onResume.
     */
    private var rateUsShown = false
    private lateinit var achievementListViewModel: AchievementListViewModel
    /**
     * Runs as a MessageQueue.IdleHandler. Returning false removes the handler, so the work happens
     * once, on the first idle moment after onCreate. With notifications enabled in the build, it
     * posts an On or Off event on every run. The Notification_Status event with btn on or off is
     * sent only when the stored date differs from today, and today is then written. This caps it
     * at one per calendar day, as defined by the device's default time zone.
     */
    private fun checkNotificationStatus(activity: HomeActivity): Boolean {
        PaintingTaskManager.refreshAllTaskLists()
        if (BuildConfig.enableNotifications) {
            if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                EventReporter.reportEventWithParams("Notification_status_On")
            } else {
                EventReporter.reportEventWithParams("Notification_status_Off")
            }
        }
        // Report the notification permission state at most once per day
        val prefReportAreNotificationsEnabled = SharedPrefsStore.getString(activity, "PalGames_prefReportAreNotificationsEnabled")
        if (prefReportAreNotificationsEnabled != getTodayDate()) {
            val areNotificationsEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled()
            val params = Bundle()
            params.putString("btn", if (areNotificationsEnabled) "on" else "off")
            EventReporter.sendEvent("Notification_Status", params)
            SharedPrefsStore.putString(activity, "PalGames_prefReportAreNotificationsEnabled", getTodayDate())
        }
        return false
    }

    /**
     * The achievement list is only counted for the debug log. On SUCCESS, entry 1 is notified with
     * today's date unless the stored ignore date equals today. onCreate writes today into that key
     * when it is empty, so on that day the notification is skipped.
     */
    private fun onAchievementsChanged(v: Resource<*>?) {
        val data = v?.data as List<*>?
        AppLog.debug(
            TAG,
            "onChange, status: " + v?.status + ", message: " + v?.message + ", data: " + (data?.size)
        )

        if (v?.status == Status.SUCCESS) {
            val today = getTodayDate()
            val ignoreDays = SharedPrefsStore.getString(this, "PalGames_prefAchieveIgnoreDate")
            if (ignoreDays != today) {
                EntryRegistry.INSTANCE.findEntry(1)?.notifyAchieve(this, getTodayDate(), IgnoredAchievementListener())
            }
        }
    }

    /**
     * A click on the tab already shown does not switch. Instead it asks the current fragment to
     * rerun initViews, and no click event is reported.
     */
    private fun onTabClicked(tab: TabInfo, view: View) {
        if (currentTab === tab) {
            currentFragment?.initViews()
            return
        }

        selectTab(tab)
        EventReporter.reportEventWithParams("Tab" + tab.reportEvent + "_onClick")
    }

    /**
     * Reads targetType as a string first, then as an int, and removes it from the intent so later
     * handling of the same intent does not act on it again. Each recognised type sets static flags
     * on PaintingTaskListContainerFragment and opens a tab with tracking off. Type 70 opens the
     * library with targetValue plus an optional themeKey. Type 103 opens the library with
     * targetValue as the subpage key. Type 99999 opens My Work with subpage int 0. Any other value
     * returns false, so handleIntentExtras can fall through to page extras.
     */
    private fun handlePushIntent(intent: Intent): Boolean {
        val extras = intent.getExtras()
        if (extras == null) {
            return false
        }
        val targetTypeString = extras.getString("targetType")
        val targetType = targetTypeString?.toInt() ?: extras.getInt("targetType")
        intent.removeExtra("targetType")
        if (targetType == 70) {
            val targetValue = extras.getString("targetValue")
            PaintingTaskListContainerFragment.fromPush = true
            PaintingTaskListContainerFragment.fromInitialLoad = true
            // The theme may arrive as a parceled PushMsgTargetThemeInfo or as a plain string under
            // the same key. The parcel wins when it yields a key, and a blank result leaves
            // themeKey out of the bundle.
            val activeTheme = extras.getParcelable<PushMsgTargetThemeInfo>("targetThemeInfo")?.getThemeKey()
                ?: extras.getString("targetThemeInfo")
            val bundle = Bundle()
            bundle.putString("targetValue", targetValue)
            if (!activeTheme.isNullOrBlank()) {
                bundle.putString("themeKey", activeTheme)
            }
            selectTab(TabInfo.TAB_INFO_LIBRARY, bundle, false)
            return true
        }
        if (targetType == 103) {
            val catKey = extras.getString("targetValue")
            PaintingTaskListContainerFragment.fromInitialLoad = true
            val bundle = Bundle()
            bundle.putString(KEY_MOVE_TO_SUBPAGE_KEY, catKey)
            selectTab(TabInfo.TAB_INFO_LIBRARY, bundle, false)
            return true
        }
        if (targetType == 99999) {
            PaintingTaskListContainerFragment.fromInitialLoad = true
            val bundle = Bundle()
            bundle.putInt(KEY_MOVE_TO_SUBPAGE_INT, 0)
            selectTab(TabInfo.TAB_INFO_MY_WORK, bundle, false)
            return true
        }
        return false
    }

    /**
     * Runs only when the build enables notifications and the view model says a deep-link check is
     * still due. The check is cleared only after an OK response, so unsupported or unavailable
     * responses leave it pending for a later onCreate. The connection is ended after any response
     * and on disconnect.
     */
    private fun setupInstallReferrer() {
        if (BuildConfig.enableNotifications && scratchcardTaskListViewModel.shouldCheckDeepLink(this)) {
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            val url = referrerClient.installReferrer.installReferrer
                            Log.d(TAG, "DeepLink url: $url")
                            // The referrer's source names the install channel and its campaign is kept.
                            InstallAttribution.resolveNetwork(scratchcardTaskListViewModel.getQueryParam(url, UtmParams.utmSourceKey) ?: "").takeIf { it.isNotEmpty() }?.let { InstallAttribution.saveInstallChannel(this@HomeActivity, it) }
                            scratchcardTaskListViewModel.getQueryParam(url, "utm_campaign")?.let { InstallAttribution.saveInstallCampaign(this@HomeActivity, it) }
                            // A gallery target relaunches this activity through createIntent,
                            // adding only the keys present. For example, catKey=c1 with no cardKey
                            // gives createIntent(this, "c1"), which puts the library tab plus
                            // KEY_MOVE_TO_SUBPAGE_KEY c1. Adding cardKey=k9 also puts
                            // KEY_MOVE_TO_TASK_KEY k9. Because of CLEAR_TOP and SINGLE_TOP, a
                            // running HomeActivity receives the intent in onNewIntent.
                            val targetPage = scratchcardTaskListViewModel.getQueryParam(url, "targetPage")
                            if (targetPage == "gallery") {
                                val catKey = scratchcardTaskListViewModel.getQueryParam(url, "catKey") ?: ""
                                val taskKey = scratchcardTaskListViewModel.getQueryParam(url, "cardKey") ?: ""
                                val intent = if (catKey.isEmpty()) {
                                    createIntent(this@HomeActivity)
                                } else {
                                    if (taskKey.isEmpty()) {
                                        createIntent(this@HomeActivity, catKey)
                                    } else {
                                        createIntent(this@HomeActivity, catKey, null, taskKey)
                                    }
                                }
                                startActivity(intent)
                            }
                            scratchcardTaskListViewModel.clearDeepLinkCheck(this@HomeActivity)
                        }

                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            Log.d(TAG, "DeepLink tips: API_not_available")
                            EventReporter.reportEventWithParams("API_not_available")
                        }

                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            Log.d(TAG, "DeepLink tips: Connection_not_established")
                            EventReporter.reportEventWithParams("Connection_not_established.")
                        }
                    }
                    referrerClient.endConnection()
                }

                override fun onInstallReferrerServiceDisconnected() {
                    Log.d(TAG, "DeepLink tips: Install Referrer Service Disconnected")
                    referrerClient.endConnection()
                }
            })
        }
    }

    /**
     * Defers the notification report until the main looper's queue is idle, keeping it out of
     * onCreate's startup work.
     */
    private fun scheduleNotificationCheck() {
        val messageQueueWrapper = Looper.myQueue()
        val idleHandler = MessageQueue.IdleHandler { checkNotificationStatus(this) }
        messageQueueWrapper.addIdleHandler(idleHandler)
    }

    /**
     * Registers one pop view with priority 1. shouldShow requires the rate-us remote flag, no
     * earlier display, and at least the remote threshold of finished task ids. For example, with a
     * threshold of 3, three stored ids and the flag unset, the dialog shows. show writes the shown
     * flag before opening the dialog, so it appears at most once. The dismiss listener tells the
     * pop view controller that the view closed.
     */
    private fun setupPopViews() {
        val popViews = ArrayList<PopViewCondition>()
        popViews.add(object : PopViewCondition {
            override fun show() {
                SharedPrefsStore.putBoolean("PalGames_prefTaskFinishShowRateDialog", true)
                RateUsManager.getInstance().showFinishPaintingDialog(this@HomeActivity) {
                    rateUsShown = true
                }
                RateUsManager.getInstance().getDialog()?.setOnDismissListener {
                    PopViewManager.popViewController.onPopViewClosed()
                }
            }

            override fun priority(): Int {
                return 1
            }

            override fun shouldShow(force: Boolean): Boolean {
                val sharedPrefsStore = SharedPrefsStore
                val finishIds =
                    sharedPrefsStore.getStringSet(this@HomeActivity, "PalGames_prefTaskFinishIdSet")
                val isDialogShowed = sharedPrefsStore.getBoolean(this@HomeActivity, "PalGames_prefTaskFinishShowRateDialog", false)
                return FirebaseRemoteConfigManager.getInstance().isEnableRateUsDialog() &&
                        !isDialogShowed &&
                        finishIds.size >= FirebaseRemoteConfigManager.getInstance().getRateUsFinishCount()
            }
        })

        popViewManager = ActivityPopViewContainer(WeakReference(this))
        PopViewManager.show(popViewManager!!, popViews)
    }

    /**
     * Holds the rendered tab views in the same order as tabContainer's children. renderTabs clears
     * and refills it on each rebuild.
     */
    private val tabViewList: ArrayList<TaskTabView> by lazy {
        ArrayList()
    }

    fun getPopViewManager(): ActivityPopViewContainer? {
        return popViewManager
    }

    /**
     * Compares the new list with the current children by TabInfo ordinal, position by position.
     * For example, [library, my work] against children holding the same two ordinals returns
     * early, and then no intent handling runs either. Any difference in size or order rebuilds
     * every view, giving each an equal share of the width (width 0, weight 1). It then reapplies
     * the activity intent's extras, so the first render also picks the opening tab.
     */
    private fun renderTabs(tabInfoList: List<TabInfo>) {
        val existingCount = tabContainer.childCount
        // Skip rebuilding when the shown tabs already match the list
        if (tabInfoList.size == existingCount) {
            val unchanged = tabInfoList.indices.all { index ->
                val existingView = tabContainer.getChildAt(index) as TaskTabView
                val tab = tabInfoList[index]
                existingView.tabInfoOrdinal == tab.ordinal
            }
            if (unchanged) {
                return
            }
        }

        tabContainer.removeAllViews()
        getTabViews().clear()

        for (tabInfo in tabInfoList) {
            val tabView = TaskTabView(this)
            tabView.tabInfoOrdinal = tabInfo.ordinal
            tabView.setLayoutParams(
                LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )
            )
            tabView.setTabIcons(tabInfo.activatedIconResId, tabInfo.inactivatedIconResId)
            tabView.setTabText(tabInfo)
            tabView.setOnClickListener { view -> onTabClicked(tabInfo, view) }
            getTabViews().add(tabView)
            tabContainer.addView(tabView)
        }
        handleIntentExtras(getIntent())
    }

    /**
     * Sets fixed bits in the decor view's system UI visibility with OR, keeping bits already set.
     * onResume calls it on every resume.
     */
    private fun applyImmersiveMode() {
        var flags = window.decorView.systemUiVisibility
        flags = flags or (0x00000002 or 0x00000004 or 0x00000100 or 0x00001000 or 0x00000400)
        window.decorView.systemUiVisibility = flags
    }

    /**
     * Must run before renderTabs or getTabViewAt, which read the lateinit tabContainer.
     */
    private fun initViews() {
        setContentView(R.layout.activity_home)
        contentFrame = findViewById(R.id.content)
        tabContainer = findViewById(R.id.ll_tab_container)
    }

    /**
     * Keyed by TabInfo.router. Each route keeps one fragment for the activity's lifetime, and
     * later visits reuse it.
     */
    private val fragmentMap = HashMap<String, BaseMainFragment>()

    /**
     * Calls onHide on the fragment of the tab being left, if it is added. For a route seen before,
     * one transaction shows that fragment, hides all others, and calls onShow if it is added. In
     * that case args are ignored, because the existing fragment keeps its first arguments. A new
     * route hides every existing fragment first, then adds the new one in its own transaction.
     * State-loss-tolerant commits let this run after state has been saved.
     */
    private fun showTabFragment(tab: TabInfo, args: Bundle? = null) {
        val tabRouter = currentTab?.router
        val oldFragment = if (tabRouter == null) null else fragmentMap[tabRouter]
        if (oldFragment != null && oldFragment.isAdded) {
            oldFragment.onHide()
        }
        if (fragmentMap.containsKey(tab.router)) {
            val transaction = getSupportFragmentManager().beginTransaction()
            var transactionCommited = false
            for (router in fragmentMap.keys) {
                val fragment = fragmentMap[router]
                if (tab.router == router) {
                    if (fragment != null) {
                        if (fragment.isAdded) {
                            fragment.onShow()
                        }
                        transaction.show(fragment)
                        transactionCommited = true
                    }
                } else {
                    if (fragment != null) {
                        transaction.hide(fragment)
                        transactionCommited = true
                    }
                }
            }
            if (transactionCommited) {
                transaction.commitAllowingStateLoss()
            }

        } else {
            var transaction = getSupportFragmentManager().beginTransaction()
            var transactionCommited = false
            for (router in fragmentMap.keys) {
                val fragment = fragmentMap[router]
                if (fragment != null) {
                    transaction.hide(fragment)
                    transactionCommited = true
                }
            }
            if (transactionCommited) {
                transaction.commitAllowingStateLoss()
            }
            // The fragment is created only the first time its tab is selected. It is added after
            // the others are hidden, so only it is visible.
            // Each @Route path maps straight to its fragment class (ARouter's generated tables
            // are not built); the tab's arguments are handed on.
            val fragment: BaseMainFragment = if (tab.router == AppRoutes.MY_WORK_ROUTE) LocalTaskListContainerFragment() else PaintingTaskListContainerFragment()
            fragment.arguments = args
            fragmentMap[tab.router] = fragment

            transaction = getSupportFragmentManager().beginTransaction()
            transaction.add(R.id.content, fragment)
            transaction.commitAllowingStateLoss()
        }
        currentTab = tab
        currentFragment = fragmentMap[tab.router]
    }

    /**
     * Replaces any earlier listener; a null argument still yields a WeakReference that holds null.
     */
    override fun setListener(dataRef: Callback2?) {
        this.dataRef = WeakReference(dataRef)
    }

    /**
     * After a share, entry 2 is notified with the pending share id, and PalGames_prefShared is set
     * only when that id is non-null. A settings result triggers the device-info check tagged
     * app_type_settings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SHARE -> {
                val circleImageId = ShareUtils.getPendingShareId()
                if (circleImageId != null) {
                    val achievementEntry = EntryRegistry.INSTANCE.findEntry(2)
                    if (achievementEntry != null) {
                        achievementEntry.notifyAchieve(
                            this,
                            circleImageId,
                            NoOpAchievementListener()
                        )
                    }
                    SharedPrefsStore.putBoolean(this, "PalGames_prefShared", true)
                }
            }
            REQUEST_SETTINGS -> SaveGameDataManager.checkDeviceInfoForActivity(
                this,
                "app_type_settings"
            )
        }
    }

    /**
     * setupPopViews runs before the content view is set. The painting view model is built before
     * setupInstallReferrer needs it, and initViews runs before the tab observer can deliver, since
     * renderTabs needs tabContainer. The tab observer then opens the first tab through
     * handleIntentExtras.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPopViews()

        scratchcardTaskListViewModel = ViewModelProvider(
            this,
            PaintingTaskListViewModelFactory(application, "")
        )
            .get(PaintingTaskViewModel2::class.java)

        initViews()

        val achieveIgnoredDate = SharedPrefsStore.getString(this, "PalGames_prefAchieveIgnoreDate")
        if (achieveIgnoredDate == "") {
            SharedPrefsStore.putString(this, "PalGames_prefAchieveIgnoreDate", getTodayDate())
        }

        tabInfoLiveData.observe(
            this
        ) { tabInfo -> renderTabs(tabInfo) }

        serverTimeViewModel = ViewModelProvider(
            this,
            ServerTimeViewModelFactory(application)
        )
            .get(ServerTimeViewModel::class.java)

        localTaskListViewModel = ViewModelProvider(
            this,
            LocalTaskListViewModelFactory(application, 1)
        )
            .get(LocalTaskListViewModel::class.java)

        achievementListViewModel = ViewModelProvider(
            this, AchievementListViewModelFactory(application)
        )
            .get(
                AchievementListViewModel::class.java
            )

        // The unchecked cast lets onAchievementsChanged read status and data without knowing the
        // list's element type.
        achievementListViewModel.getAchievementList().observe(
            this
        ) { v -> onAchievementsChanged(v as Resource<*>?) }

        serverTimeViewModel.observeTimeValid()
        // Queued last among the view setup steps, so the notification report waits until the queue
        // is idle after onCreate finishes.
        scheduleNotificationCheck()

        setupInstallReferrer()
    }

    /**
     * Forces any pending event report, closes the referrer connection if one was made, and clears
     * the shared category registry.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventReporter.reportIfDue(true)
        if (::referrerClient.isInitialized) {
            referrerClient.endConnection()
        }
        CategoryRegistry.clearCategories()
    }

    /**
     * Extras on a reused instance, such as a relaunch from createIntent or the install referrer,
     * go through the same routing as the launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntentExtras(it) }
    }

    override fun onResume() {
        super.onResume()
        applyImmersiveMode()

        if (rateUsShown) {
            rateUsShown = false
        }
    }

    /**
     * Cancels the timer if one is held.
     */
    override fun onStop() {
        super.onStop()
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
    }

    /**
     * Marks only the TabView whose TabInfo is the same instance as tab as activated. Only with
     * tracking on does it send PaintingTaskListActivity_onClick with the tab's extra label, then
     * shows the fragment. Push and fallback selections pass false; user clicks and page extras
     * keep the default.
     */
    private fun selectTab(
        tab: TabInfo,
        args: Bundle? = null,
        tracking: Boolean = true,
        from: String = ""
    ) {
        val tabInfos = tabInfoLiveData.value ?: emptyList()
        for (tabInfo in tabInfos) {
            val tabView = getTabViewFor(tabInfo)
            val selected = tab === tabInfo
            tabView?.setActivated(selected)
        }
        if (tracking) {
            val params = Bundle()
            params.putString("tab", tab.reportEventExtra)
            EventReporter.sendEvent("PaintingTaskListActivity_onClick", params)
        }

        showTabFragment(tab, args)
    }

    /**
     * Returns null when the index has no child or the child is not a TaskTabView.
     */
    fun getTabViewAt(i: Int): TaskTabView? {
        return tabContainer.getChildAt(i) as? TaskTabView
    }

    /**
     * Maps the TabInfo's position in tabInfoLiveData to the child at the same position. This holds
     * because renderTabs adds children in list order. A TabInfo missing from the list gives null.
     */
    fun getTabViewFor(info: TabInfo): TaskTabView? {
        val tabInfos = tabInfoLiveData.value
        val idx = tabInfos?.indexOf(info) ?: -1
        return if (idx >= 0) getTabViewAt(idx) else null
    }

    fun getTabViews(): ArrayList<TaskTabView> {
        return tabViewList
    }

    /**
     * Gives a year-month-day string in the default locale. Two calls on the same local calendar
     * day return equal strings, which is what the once-a-day checks rely on.
     */
    fun getTodayDate(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }

    private fun handleIntentExtras(intent: Intent) {
        var handled = false
        // Bundle.getInt gives 0 for a missing key, so handlePushIntent runs whenever the intent
        // has any extras. With no targetType it reads 0 and returns false.
        val targetToPushType = intent.extras?.getInt("targetType") ?: -1
        if (targetToPushType != -1) {
            handled = handlePushIntent(intent)
        }

        val extras = intent.extras
        if (extras != null) {
            // The page extra is removed once read, so a later renderTabs rebuild does not reopen
            // this page. Such a rebuild falls back to TabInfo.fromIndex(0).
            val pageType = extras.getInt(KEY_MOVE_TO_PAGE, -1)
            intent.removeExtra(KEY_MOVE_TO_PAGE)
            // A push target already chose the tab; the page the splash adds must not override it.
            if (pageType != -1 && !handled) {
                val subpage = pageType
                val subpageInt = extras.getInt(KEY_MOVE_TO_SUBPAGE_INT, -1)
                val subpageKey = extras.getString(KEY_MOVE_TO_SUBPAGE_KEY)
                val taskKey = extras.getString(KEY_MOVE_TO_TASK_KEY)
                val subThemeKey = extras.getString(KEY_MOVE_TO_SUB_THEME_KEY)
                val from = extras.getString(KEY_FROM)?: ""
                val taskId = extras.getString("taskId")

                // Only the keys present are copied into a fresh Bundle for the fragment. A missing
                // subpage int (-1), an empty from, or a blank taskId is left out.
                val extras = Bundle()
                if (subpageInt != -1) {
                    extras.putInt(KEY_MOVE_TO_SUBPAGE_INT, subpageInt)
                }
                subpageKey?.let { extras.putString(KEY_MOVE_TO_SUBPAGE_KEY, subpageKey) }
                taskKey?.let { extras.putString(KEY_MOVE_TO_TASK_KEY, taskKey) }
                subThemeKey?.let { extras.putString(KEY_MOVE_TO_SUB_THEME_KEY, subThemeKey) }
                if (from.isNotEmpty()){
                    extras.putString(KEY_FROM, from)
                }
                if (!taskId.isNullOrBlank()){
                    extras.putString("taskId", taskId)
                }
                selectTab(TabInfo.fromIndex(subpage), extras)
                handled = true
            }
        }

        // When neither a push target nor a page extra chose a tab, the tab at index 0 is opened
        // without a tracking event.
        if (!handled){
            selectTab(TabInfo.fromIndex(0), null, false)
        }
    }
}
