/*
 * Hosts the gallery screen, which is an app bar with a tab strip over a ViewPager of task-category
 * pages. onViewCreated queues the pop-up prompts and wires the app bar, the scroll-to-top button
 * and the pager, then observes the category LiveData. Each successful load rebuilds the tabs and
 * adapter, picks the starting category, and logs the shown category once the main queue goes idle.
 * Companion fields keep the selected index and entry-source flags across fragment instances. A
 * repeating timer counts the seconds spent on screen between onResume and onPause.
 */
package com.game.paint.activity.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import banner.BannerAd
import app.attribution.InstallAttribution
import app.popview.FragmentPopViewContainer
import com.alibaba.android.arouter.facade.annotation.Route
import com.color.by.numbers.focus.color.R
import com.game.paint.BuildConfig
import com.game.paint.GameApplication
import ads.AdManager
import com.game.paint.activity.PopViewManager
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.manager.KeepPaintingManager
import com.game.paint.manager.resource.Resource
import com.game.paint.manager.resource.Status
import com.game.paint.tasklist.TaskCategory
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.view.CustomViewPager
import com.game.paint.viewmodel.HintRewardViewModel
import com.game.paint.viewmodel.HintRewardViewModelFactory
import com.game.paint.viewmodel.PaintingTaskListViewModelFactory
import com.game.paint.viewmodel.PaintingTaskViewModel2
import com.game.paint.viewmodel.TaskCategoryListViewModel
import com.game.paint.viewmodel.TaskCategoryListViewModelFactory
import com.game.paint.widget.CustomTabLayout
import com.game.paint.widget.TabItem
import com.google.android.material.appbar.AppBarLayout
import com.library.popviewcontroller.PopViewCondition
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Route(path = "/game/painting_task_list_host_fragment")
class PaintingTaskListContainerFragment : BaseMainFragment() {

    private var paintingTaskViewModel: PaintingTaskViewModel2? = null

    private var tabLayout: CustomTabLayout? = null

    private var viewPager: ViewPager? = null

    private var coordinatorLayout: CoordinatorLayout? = null

    private var topContainer: ConstraintLayout? = null

    private var appBarLayout: AppBarLayout? = null

    private var scrollToTopButton: AppCompatImageView? = null

    private var pageScrollListener: ((Boolean) -> Unit)? = null

    /**
     * Holds the latest successfully loaded categories and stays null until the first SUCCESS
     * resource. Tab setup, the default-index lookup and reporting all read it.
     */
    private var categories: List<TaskCategory>? = null

    private var pagerAdapter: TaskListPagerAdapter? = null

    private var categoryViewModel: TaskCategoryListViewModel? = null

    private var resumedFlag = false

    private var bannerPager: ViewPager2? = null

    private var disposable: Disposable? = null

    /**
     * Holds the last offset from the app bar listener: 0 when fully expanded, and negative as the
     * bar collapses. It is compared against the top container height to decide the scroll-to-top
     * button.
     */
    private var verticalOffset: Int = 0

    /**
     * Guards reportDefaultCategory so its events fire once per fragment instance, even though
     * every category update queues a new idle report.
     */
    private var reportStarted = false

    private var reportJob: Job? = null

    private var lastStartTimeMillis: Long = 0L

    private var reportedOnIdle = false

    /**
     * Counts the seconds since the last onFinish. The duration event reports it, and onFinish
     * resets it to 0.
     */
    private var libraryShowSeconds = 0

    private var cardName: String = ""

    private var bannerAd: BannerAd? = null

    private var hintRewardViewModel: HintRewardViewModel? = null

    companion object {

        const val NOTIFICATION_PERMISSION_REQUEST = 1001

        /**
         * Shared across instances. -1 means no choice yet, so updateCategories falls back to
         * getDefaultCategoryIndex; any other value reopens that page.
         */
        var selectedCategoryIndex = -1

        var lastCategoryName: String = ""

        var fromInitialLoad = false

        /**
         * reportDefaultCategory consumes the entry-source flags. It clears only the first flag it
         * finds set, checking in the order honor, push, then my work.
         */
        var fromPush = false

        var lastPushId: String? = null

        var fromHonor = false

        var fromMyWork = false

        /**
         * Limits the first-open category event to once per process, because the companion outlives
         * fragment instances.
         */
        var firstOpenReported = false

        /**
         * onPause saves the banner pager position here.
         */
        var bannerPageIndex = 0
    }

    override fun getPageName(): String {
        return "com.game.paint.flavor.module.PaintTaskContainerModule"
    }

    private var isAppBarCollapsed = false

    var mainHandler = Handler(Looper.getMainLooper())

    /**
     * Lazy, so the timer is built on the first onResume. Its Long.MAX_VALUE total means it never
     * finishes on its own, only through the manual onFinish call in onPause.
     */
    private val libraryShowTimeCD: CountDownTimer by lazy {
        ShowTimeCountDownTimer(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventReporter.logEvent("Gallery_onCreate")
        // Throws when the fragment has no activity, because the view-model factory needs its
        // Application.
        val parentActivity = activity ?: throw Exception("Invalid activity")
        val factory = HintRewardViewModelFactory(parentActivity.application)
        hintRewardViewModel = ViewModelProvider(this, factory).get(HintRewardViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_painting_task_host, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentActivity = activity ?: return
        // Queues the prompts before the view models and views are set up.
        showPrompts()
        val viewModelFactory = PaintingTaskListViewModelFactory(parentActivity.application, "")
        paintingTaskViewModel = ViewModelProvider(this, viewModelFactory).get(PaintingTaskViewModel2::class.java)
        appBarLayout = view.findViewById(R.id.app_bar)
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset ->
            onVerticalOffsetChanged(this, layout, offset)
        })
        scrollToTopButton = view.findViewById(R.id.iv_scroll_to_top)
        scrollToTopButton?.setOnClickListener { onScrollToTopClick(this, it) }
        viewPager = view.findViewById(R.id.pager)

        // Creates the adapter before any categories arrive. setupTabs attaches it to the pager on
        // the first load.
        pagerAdapter = TaskListPagerAdapter(parentActivity, childFragmentManager, this).apply {
            if (BuildConfig.enableDeepLink) {
                // When deep links are enabled, a task key from the arguments is passed to the
                // adapter.
                arguments?.getString("app_key_move_to_task_key")?.let {
                    moveToTaskKey = it
                }
            }

            // The page's highlight-area flag feeds both the external listener and the pager lock.
            setHighlightAreaListener { enable ->
                pageScrollListener?.invoke(enable)
                setPagerScrollEnabled(enable)
            }

            setPageListener {
            }
        }

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Stores the choice in the companion so a recreated fragment reopens on the same tab.
            // It also re-evaluates the scroll-to-top button for the new page's scroll state.
            override fun onPageSelected(position: Int) {
                selectedCategoryIndex = position
                updateScrollToTopVisibility()
                setCurrentTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        coordinatorLayout = view.findViewById(R.id.cl_container)
        topContainer = view.findViewById(R.id.cl_top_container)
        tabLayout = view.findViewById(R.id.customTabLayout)

        initBannerPager(parentActivity, view)
        categoryViewModel = ViewModelProvider(this, TaskCategoryListViewModelFactory()).get(TaskCategoryListViewModel::class.java)
        // Tied to viewLifecycleOwner, so the observer is removed with the view and added again on
        // the next onViewCreated.
        categoryViewModel?.observeTaskCategories()?.observe(viewLifecycleOwner, Observer(this::onTaskCategoriesLoaded))
        loadPaintingTaskBrief()
        syncLanguagePreference(view)
    }

    private fun onTaskCategoriesLoaded(resource: Resource<List<TaskCategory>>?) {
        if (resource != null && resource.status == Status.SUCCESS) {
            // Copies the list so the adapter and tabs work from their own list. Non-success states
            // leave the previous categories in place.
            categories = resource.data?.toMutableList()?.toMutableList()
            updateCategories()
        }
    }

    private fun syncLanguagePreference(rootView: View) {
        val activity = activity ?: return
        // When the language-switch flag is set, the stored language is overwritten with the device
        // language if the two differ.
        val hasLangChanging = SharedPrefsStore.getBoolean("PalGames_prefLanguageSwitch")
        if (hasLangChanging) {
            val newLang =
                SharedPrefsStore.getString("PalGames_prefLanguage")
            if (newLang != Locale.getDefault().language) {
                SharedPrefsStore.putString("PalGames_prefLanguage", Locale.getDefault().language)
            }
        }
    }

    /**
     * Does nothing while keep-painting is off. Otherwise the lookup runs on the io scheduler, and
     * its result is delayed two seconds and delivered on the main thread. The subscription is kept
     * in disposable so onDestroyView can cancel a pending lookup.
     */
    private fun loadPaintingTaskBrief() {
        if (!KeepPaintingManager.isEnabled()) {
            return
        }
        Maybe.create(PaintingTaskBriefSource())
            .delay(2, TimeUnit.SECONDS)
            .subscribeOn((Schedulers.io()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MaybeObserver<PaintingTaskBrief> {

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onSuccess(paintingTask: PaintingTaskBrief) {

                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Expands the app bar and tells the current page, when it is a PaintingTaskListFragment, to
     * scroll to its top. The scroll-to-top button calls this.
     */
    override fun initViews() {
        appBarLayout?.setExpanded(true)
        (pagerAdapter?.getItem(viewPager?.currentItem ?: 0) as? PaintingTaskListFragment)?.scrollToTop()
    }

    private fun onScrollToTopClick(_fragment: PaintingTaskListContainerFragment, view: View) {
        _fragment.initViews()
        EventReporter.logEvent(
            "ScrollToTop_Button_onClick",
            Bundle().apply { putString("page", "gallery") })
    }

    private fun onVerticalOffsetChanged(
        _fragment: PaintingTaskListContainerFragment,
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        _fragment.verticalOffset = verticalOffset
        _fragment.updateScrollToTopVisibility()
        // The bar counts as collapsed once the offset reaches the full scroll range. For example,
        // with a range of 300, an offset of -300 is collapsed and -299 is not. With no app bar the
        // range is 0, so any offset counts.
        val collapsed = abs(verticalOffset) >= (_fragment.appBarLayout?.totalScrollRange ?: 0)
        if (_fragment.isAppBarCollapsed != collapsed) {
            _fragment.isAppBarCollapsed = collapsed
        }
    }

    private fun updateScrollToTopVisibility() {
        if (shouldShowScrollToTop()) {
            // Logs the show event only on the change to visible, not on every offset update.
            if (scrollToTopButton?.visibility != View.VISIBLE) {
                scrollToTopButton?.visibility = View.VISIBLE
                EventReporter.logEvent(
                    "ScrollToTop_Button_show",
                    Bundle().apply { putString("page", "gallery") })
            }
        } else {
            scrollToTopButton?.visibility = View.GONE
        }
    }

    private fun shouldShowScrollToTop(): Boolean {
        // Shows the button once the app bar has moved by at least the top container height (e.g.
        // height 200, offset -200). Failing that, it shows when the current page's
        // isScrolledBeyond() is true.
        if (abs(verticalOffset) >= (topContainer?.height ?: 0)) {
            return true
        }
        val fragment = pagerAdapter?.getItem(viewPager?.currentItem ?: 0) as? PaintingTaskListFragment
        return fragment != null && fragment.isScrolledBeyond()
    }

    // Paging is disabled while the current page asks for a lock
    fun setPagerScrollEnabled(enable: Boolean) {
        (viewPager as? CustomViewPager)?.pageScrollEnabled = !enable
    }

    /**
     * Builds one tab per category, using the index as a string when a category has no id. It marks
     * the tab at selectedCategoryIndex as selected, or tab 0 when the index is unset. The first
     * call attaches the adapter; later calls only notify it.
     */
    private fun setupTabs(categories: List<TaskCategory>) {

        val tabs = ArrayList<TabItem>()

        val currentIndex = if (selectedCategoryIndex != -1) {
            selectedCategoryIndex
        } else {
            0
        }
        categories.forEachIndexed { index, category ->
            tabs.add(
                TabItem(
                    category.id ?: index.toString(),
                    category.name?.getLocalized(Locale.getDefault().language).toString(), index == currentIndex
                )
            )
        }

        if (viewPager?.adapter == null) {
            viewPager?.adapter = pagerAdapter;
        } else {
            pagerAdapter?.notifyDataSetChanged()
        }
        tabLayout?.setupViewPager(viewPager)
        tabLayout?.setTitles(tabs)
    }

    private fun setCurrentTab(index: Int) {
        tabLayout?.setCurrentItem(index)
    }

    /**
     * Order matters here. The tabs and adapter are refreshed before the index is chosen and the
     * tab is selected, so setCurrentTab targets tabs that already exist.
     */
    private fun updateCategories() {
        val categories = categories ?: return
        setupTabs(categories)
        pagerAdapter?.setCategories(categories)
        viewPager?.adapter?.notifyDataSetChanged()

        if (selectedCategoryIndex == -1) {
            selectedCategoryIndex = getDefaultCategoryIndex()
        }

        setCurrentTab(selectedCategoryIndex)

        // Reporting waits for the main queue to go idle after the new pages are laid out.
        // reportStarted keeps the events to the first such run per instance.
        Looper.myQueue().addIdleHandler {
            reportDefaultCategory()
            reportedOnIdle = true
            false // 返回false表示只执行一次
        }
    }

    private fun getDefaultCategoryIndex(): Int {
        val context = activity ?: return 0
        // Returns the position whose key matches the category handed on by Home (push or deep
        // link), else the saved default key. An empty key or no match gives 0.
        val defaultTaskListKey = arguments?.getString("app_key_move_to_subpage_key")?.takeIf { it.isNotEmpty() }
            ?: SharedPrefsStore.getString(context, "PalGames_prefDefaultTaskListKey")
        if (!TextUtils.isEmpty(defaultTaskListKey) && categories != null) {
            val currentCategories = categories ?: return 0
            currentCategories.forEachIndexed { index, taskCategory ->
                if (defaultTaskListKey == taskCategory.key) {
                    return index
                }
            }
        }
        return 0
    }

    private fun hideBannerPager() {
        bannerPager?.visibility = View.GONE
    }

    private fun initBannerPager(context: FragmentActivity, contentView: View) {
        bannerPager = contentView.findViewById(R.id.banner_pager)

        hideBannerPager()
    }

    /**
     * Logs Gallery_DefaultCategory_show when no entry-source flag is set; otherwise it logs
     * Gallery_Category_show with "from". The category key goes in only for an index inside the
     * list. On the app's first open it also logs the starting category once, preferring the saved
     * default key over the selected one.
     */
    private fun reportDefaultCategory() {
        val parentActivity = activity ?: return
        if (reportStarted) return
        reportStarted = true
        var isDefault = true
        val bundle = Bundle()
        // An out-of-range index, such as -1 or anything at or past the list size, leaves the
        // category out of the bundle.
        if (selectedCategoryIndex >= 0 && selectedCategoryIndex < (categories?.size ?: 0)) {
            bundle.putString("category", categories?.getOrNull(selectedCategoryIndex)?.key)
        }
        if (fromHonor) {
            isDefault = false
            fromHonor = false
            bundle.putString("from", "honor")
        } else if (fromPush) {
            isDefault = false
            fromPush = false
            bundle.putString("from", "push")
        } else if (fromMyWork) {
            isDefault = false
            fromMyWork = false
            bundle.putString("from", "mywork")
        }

        EventReporter.logEvent("Gallery" + (if (isDefault) "_DefaultCategory" else "_Category") + "_show", bundle)
        if (GameApplication.isFirstOpen) {
            if (!firstOpenReported) {
                firstOpenReported = true
                var category = SharedPrefsStore.getString(parentActivity, "PalGames_prefDefaultTaskListKey")
                if (category.isNullOrBlank()) {
                    category = categories?.getOrNull(selectedCategoryIndex)?.key
                }
                EventReporter.logEvent("FirstOpen_DefaultCategory_onCreate", Bundle().apply {
                    putString("category", category)
                    putString("channel", TaskCategory.toCategoryKey(InstallAttribution.getInstallChannel()))
                })
            }
        }
        // Runs the stored-set check on Dispatchers.Default, reusing the bundle and isDefault from
        // above. A category already in the first-show set, or one with no key, logs nothing.
        // Otherwise it logs the _First_Show event once and adds the category to the stored set.
        lifecycleScope.launch(Dispatchers.Default) {
            if (selectedCategoryIndex >= 0 && selectedCategoryIndex < (categories?.size
                    ?: 0)
            ) {
                val category = categories?.getOrNull(selectedCategoryIndex)?.key
                val sp = parentActivity.applicationContext
                val set = SharedPrefsStore.getStringSet(sp, "PalGames_prefCategoryFirstShow")
                if (category.isNullOrEmpty() || set.contains(category)) {
                    return@launch
                }

                EventReporter.logEvent("Gallery" + (if (isDefault) "_DefaultCategory" else "_Category") + "_First_Show", bundle)
                set.add(category)
                SharedPrefsStore.putStringSet("PalGames_prefCategoryFirstShow", set)
            }
        }
    }

    /**
     * Always queues the notification prompt, and queues the daily-calendar prompt only when that
     * feature is enabled. The container gets the fragment through a WeakReference, so it holds no
     * strong reference to it.
     */
    private fun showPrompts() {
        val activity = activity ?: return
        val prompts = mutableListOf<PopViewCondition>()
        prompts.add(NotificationPermissionPrompt(activity))
        if (GameApplication.isDailyCalendarEnabled()) {
            prompts.add(DailyCalendarPrompt())
        }
        PopViewManager.show(FragmentPopViewContainer(WeakReference(this)), prompts)
    }

    override fun onDestroyView() {
        // Clears the adapter before the view goes away. The pending painting lookup is then
        // disposed and the banner ad destroyed along with the view.
        viewPager?.adapter = null
        super.onDestroyView()
        disposable?.dispose()
        bannerAd?.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        reportJob?.cancel()
    }

    override fun onPause() {
        super.onPause()
        bannerAd?.pause()
        saveBannerPageIndex()
        // cancel() stops the ticks. The explicit onFinish() then logs the seconds counted during
        // this visit and resets the counter, since the timer never reaches its own finish.
        libraryShowTimeCD.cancel()
        libraryShowTimeCD.onFinish()
    }

    override fun onResume() {
        super.onResume()
        this.resumedFlag = false
        // Each resume starts a fresh countdown, and the counter continues from 0 after the last
        // onPause.
        libraryShowTimeCD.start()
        bannerAd?.resume()
    }

    override fun onStart() {
        super.onStart()
        // Every start destroys the previous banner and creates a new one. The new banner loads
        // only when ads are enabled, but pause, resume and destroy still act on the instance
        // either way.
        bannerAd?.destroy()
        bannerAd = BannerAd()
        if (AdManager.getInstance().isAdEnabled()) {
            bannerAd?.load(requireActivity(), null)
        }
        lastStartTimeMillis = System.currentTimeMillis()
        val activity = activity ?: return
        // A count of 0 means no categories are showing, so they are fetched again. With a null
        // adapter the comparison is false and nothing is fetched.
        if (pagerAdapter?.count == 0) {
            categoryViewModel?.refreshTaskCategories(activity, true)
        }
        // Removes the disposable default-key preference on every start where it exists.
        if (SharedPrefsStore.contains(activity, "PalGames_prefDisposableDefaultTaskListKey")) {
            SharedPrefsStore.remove(activity, "PalGames_prefDisposableDefaultTaskListKey")
        }
    }

    private fun saveBannerPageIndex() {
        bannerPageIndex = bannerPager?.currentItem ?: 0
    }

    /**
     * Ticks once a second against a Long.MAX_VALUE total and adds one second to the fragment's
     * counter per tick. onFinish is the reporting hook that onPause calls. The timer holds a
     * strong reference to the fragment.
     */
    private class ShowTimeCountDownTimer(val fragment: PaintingTaskListContainerFragment) : CountDownTimer(Long.MAX_VALUE, 1000) {
        override fun onFinish() {
            EventReporter.logEvent(
                "library_page_duration", Bundle().apply {
                    putString("total", fragment.libraryShowSeconds.toString())
                    putString("cardName", fragment.cardName)
                }
            )
            fragment.libraryShowSeconds = 0
        }

        override fun onTick(millisUntilFinished: Long) {
            fragment.libraryShowSeconds++
        }
    }
}
