/*
 * Hosts a screen of local painting-task pages in a ViewPager, with two tab headers, a settings
 * button and a scroll-to-top button. onViewCreated wires the pager adapter, the page-change
 * listener, the tab clicks and two view models, whose LiveData keeps the done-tab count current.
 * Each page change goes through onPageSelected, which restyles the tabs, re-checks the
 * scroll-to-top button and reports an analytics event. Child pages call back on scroll and on
 * highlight, which shows or hides the button and locks or unlocks swiping. The lateinit views are
 * assigned only in onViewCreated, so initViews checks them before touching anything.
 */
package com.game.paint.activity.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.SettingsActivity
import com.game.paint.data.Achievement
import com.game.paint.data.PaintingTaskBriefList
import com.game.paint.manager.resource.Resource
import com.game.paint.manager.resource.Status
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.FontLoader
import com.game.paint.view.CustomViewPager
import com.game.paint.viewmodel.AchievementListViewModel
import com.game.paint.viewmodel.AchievementListViewModelFactory
import com.game.paint.viewmodel.LocalTaskListViewModel
import com.game.paint.viewmodel.LocalTaskListViewModelFactory
import com.safedk.android.utils.Logger

/**
 * Registered with ARouter under this path so the fragment can be created from the route string.
 */
@Route(path = "/game/my_work_fragment")
class LocalTaskListContainerFragment : BaseMainFragment() {

    private lateinit var pager: ViewPager
    private lateinit var pagerAdapter: LocalTaskPagerAdapter

    private lateinit var clTabInProgress: ConstraintLayout
    private lateinit var tvTabInProgressLabel: AppCompatTextView
    private var tabInProgressIndicator: View? = null

    private lateinit var clTabDone: ConstraintLayout
    private lateinit var tvTabDoneLabel: AppCompatTextView
    private lateinit var tvTabDoneCount: AppCompatTextView
    private var tabDoneIndicator: View? = null

    private lateinit var ivSettings: AppCompatImageView
    private lateinit var ivScrollToTop: AppCompatImageView
    private var clContainer: ViewGroup? = null

    private lateinit var model: LocalTaskListViewModel
    private lateinit var achievementListViewModel: AchievementListViewModel
    private lateinit var onScrollListener: LocalTaskListFragment.ScrollListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_work_host, container, false)
    }

    override fun onDestroyView() {
        // Detaches the adapter while the pager view still exists, so the pager stops holding it
        // after the view is gone.
        pager.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the tasks each time the fragment resumes, so the done count shown by the
        // observer reflects work finished elsewhere.
        model.refreshTasks()
    }

    override fun onStart() {
        super.onStart()

        EventReporter.reportRaw("MyWorks_Honor_show")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a host activity no view is wired, and every lateinit field stays unset.
        val activity = this.activity ?: return
        clContainer = view.findViewById(R.id.cl_container)

        pager = view.findViewById(R.id.pager)
        // The highlight callback fires when a child page reports a highlight area: it is forwarded
        // to the parent listener and swiping is locked while it is true.
        pagerAdapter = LocalTaskPagerAdapter(activity, childFragmentManager).also {
            // 添加高亮区域监听
            it.setHighlightAreaListener { isHighlight ->
                // 通知父组件
                highlightAreaListener?.invoke(isHighlight)
                // 设置 ViewPager 是否可滑动
                setPagingLocked(isHighlight)
            }

            // Called by child list pages as they scroll; it passes targetVisible=false, so it only
            // shows or hides the button and never reports an event.
            onScrollListener = object : LocalTaskListFragment.ScrollListener {
                override fun onScrolled2() {
                    updateScrollToTopVisibility()
                }

            }

            it.setListener(onScrollListener)
        }
        pager.adapter = pagerAdapter
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            // Selecting page 1 reports "MyWorks_AchievePage_show". Page 2 reports a separate
            // collect event, and any index above 2 yields "MyWorks_show".
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
                // 切换页面时检查是否显示返回顶部按钮
                updateScrollToTopVisibility(true)
                val pageName = when (position) {
                    0 -> "_InprogressPage"      // 进行中页面
                    1 -> "_AchievePage"      // 成就境界页面
                    2 -> "_CollectPage"      // 收藏页面
                    else -> ""
                }

                // 收藏 tab index=2 展示上报
                if (position == 2) {
                    EventReporter.reportRaw("MyWorks_CollectPage_onCreate")
                } else {
                    // 多页面切换事件上报
                    EventReporter.reportRaw("MyWorks${pageName}_show")
                }
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })

        clTabInProgress = view.findViewById(R.id.tab_in_progress)
        clTabDone = view.findViewById(R.id.tab_done)
        tabInProgressIndicator = view.findViewById(R.id.tab_in_progress_indicator)
        // Tapping the tab that is already selected scrolls its page to the top instead of
        // switching pages.
        clTabInProgress.setOnClickListener {
            // 如果当前是第一个tab，滚动到顶部，否则切换到第一个tab
            if (pager.currentItem == 0) {
                initViews()
            } else {
                pager.setCurrentItem(0, true)
            }
        }
        clTabDone.setOnClickListener {
            // 如果当前是第二个tab，滚动到顶部，否则切换到第二个tab
            if (pager.currentItem == 1) initViews() else pager.setCurrentItem(1, true)
        }

        tvTabInProgressLabel = view.findViewById(R.id.tab_in_progress_label)
        tvTabDoneLabel = view.findViewById(R.id.tab_done_label)
        tvTabDoneCount = view.findViewById(R.id.tab_done_count)
        tabDoneIndicator = view.findViewById(R.id.tab_done_indicator)

        // Placeholder count, shown until the task list observer delivers a successful result.
        tvTabDoneCount.text = "0"
        // Forces the first page without animation and styles the tabs by hand, because no page
        // change fires for the initial item.
        pager.setCurrentItem(0, false)
        updateTabSelection(0)

        // 首次默认展示的page上报
        EventReporter.reportRaw("MyWorks_InprogressPage_show")

        ivSettings = view.findViewById(R.id.iv_settings)
        ivSettings.setOnClickListener {
            // Launched on the activity rather than the fragment, so the settings result is
            // delivered to the activity.
            startActivityForResultLogged(
                activity,
                SettingsActivity.createIntent(activity),
                113
            )

            EventReporter.reportRaw("Tab_MyWorks_Settings_onClick")
        }

        // 返回顶部按钮
        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top)
        // Scrolls the current page up and hides the button through initViews, then reports which
        // page it was on; any index other than 0 or 1 is reported as "collect".
        ivScrollToTop.setOnClickListener {
            initViews()
            val pageName = when (pager.currentItem) {
                0 -> "in progress"      // 进行中页面
                1 -> "achieve"      // 成就境界页面
                else -> "collect"      // 收藏页面
            }
            EventReporter.postMainTab("ScrollToTop_Button_onClick",
                        bundleOf("page" to pageName))
        }

        // Scoped to this fragment, so the model survives view recreation while the fragment lives.
        model = ViewModelProvider(
            this,
            LocalTaskListViewModelFactory(activity.application, 1)
        ).get(LocalTaskListViewModel::class.java)
        // Only SUCCESS results update the count; a null result or a null fullList leaves the
        // previous text in place.
        model.taskBriefList.observe(viewLifecycleOwner) { v ->
            if (v?.currentStatus == Status.SUCCESS) {
                val pagingTaskList = (v as Resource<PaintingTaskBriefList>).dataOrNull
                pagingTaskList?.let {
                    (it.fullList?.let { it1 -> tvTabDoneCount.text = "${it1.size}" })
                }
            }
        }

        achievementListViewModel = ViewModelProvider(
            this,
            AchievementListViewModelFactory(activity.application)
        ).get(
            AchievementListViewModel::class.java
        )
        achievementListViewModel.getAchievementList().observe(viewLifecycleOwner) { v ->
            if (v?.currentStatus == Status.SUCCESS) {
                val pagingAchievementList = (v as Resource<List<Achievement>>).dataOrNull
                pagingAchievementList?.let {
                    for (achievement in it) {
                        if (achievement.progress == achievement.getLevel()) {
                        }
                    }
                }
            }
        }
        // Bundle.getInt returns 0 when the key is absent, so the first page stays selected. Any
        // other index replaces the earlier setCurrentItem(0), and the resulting page change
        // restyles the tabs through onPageSelected.
        arguments?.let { args ->
            val moveToSubPageIndex = args.getInt("app_key_move_to_subpage_int")
            pager.setCurrentItem(moveToSubPageIndex, false)
        }
    }

    /**
     * Only indexes 0 and 1 have tab views; for page 2 neither tab is selected and both indicators
     * are hidden.
     */
    private fun updateTabSelection(index: Int) {
        clTabInProgress.isSelected = index == 0
        clTabDone.isSelected = index == 1

        tabInProgressIndicator?.visibility = if (index == 0) View.VISIBLE else View.GONE
        tabDoneIndicator?.visibility = if (index == 1) View.VISIBLE else View.GONE

        tvTabInProgressLabel.isSelected = index == 0
        tvTabDoneLabel.isSelected = index == 1

        // 更新 textStyle：选中 Bold，未选中 Regular
        applyTabTypeface(tvTabInProgressLabel, index == 0)
        applyTabTypeface(tvTabDoneLabel, index == 1)
    }

    // 根据选中状态切换字体样式
    private fun applyTabTypeface(tv: TextView, selected: Boolean) {
        tv.typeface = if (selected) {
            FontLoader.getFont(tv.context, "Roboto-Bold.ttf")
        } else {
            FontLoader.getFont(tv.context, "Roboto-Regular.ttf")
        }
    }

    /**
     * Set by the parent to learn when a child page enters or leaves its highlight area.
     */
    private var highlightAreaListener: ((Boolean) -> Unit)? = null
    fun setHighlightAreaListener(listener: (Boolean) -> Unit) {
        highlightAreaListener = listener
    }

    /**
     * 设置 ViewPager 是否可滑动
     */
    private fun setPagingLocked(locked: Boolean) {
        (pager as? CustomViewPager)?.pageScrollEnabled = !locked
    }

    /**
     * 检查当前显示的 fragment 是否滑动过
     */
    private fun isCurrentPageScrolled(): Boolean {
        // Only the two list fragment types can report a scroll position; any other page counts as
        // not scrolled, so the button stays hidden.
        val currentFragment = pagerAdapter.getItem(pager.currentItem)
        return when (currentFragment) {
            is LocalTaskListFragment -> currentFragment.isScrolledBeyond(0)
            is PaintingTaskListFragment -> currentFragment.isScrolledBeyond(0)
            else -> false
        }
    }

    override fun initViews() {
        // Can be called before onViewCreated has assigned the views; the guard keeps it from
        // touching uninitialized lateinit fields.
        if (!this::pagerAdapter.isInitialized || !this::ivScrollToTop.isInitialized) return
        val currentFragment = pagerAdapter.getItem(pager.currentItem)
        if (currentFragment is LocalTaskListFragment) {
            currentFragment.scrollToTop()
        }
        if (currentFragment is PaintingTaskListFragment) {
            currentFragment.scrollToTop()
        }
        ivScrollToTop.visibility = View.GONE
    }

    /**
     * 更新返回顶部按钮显示状态
     */
    fun updateScrollToTopVisibility(targetVisible: Boolean = false) {
        val isScrolled = isCurrentPageScrolled()
        if (isScrolled) {
            ivScrollToTop.visibility = View.VISIBLE
            // With targetVisible=false the button has just been made visible, so this returns
            // before reporting. Only the page-change call (true) reaches the "show" event. For
            // example, a scrolled page 1 reports page "achieve", and page 2 reports an empty page
            // name.
            if (!targetVisible && ivScrollToTop.visibility == View.VISIBLE) return
            val pageName = when (pager.currentItem) {
                0 -> "in progress"      // 进行中页面
                1 -> "achieve"      // 成就境界页面
                2 -> ""      // 收藏页面
                else -> ""
            }
            EventReporter.postMainTab("ScrollToTop_Button_show",
                        bundleOf("page" to pageName))
        } else {
            ivScrollToTop.visibility = View.GONE
        }
    }

    companion object {
        const val MAX_ITEM_COUNT = 99999

        @JvmStatic
        fun startActivityForResultLogged(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

}
