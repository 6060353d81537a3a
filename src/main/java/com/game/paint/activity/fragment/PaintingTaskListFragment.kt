/*
 * Shows painting tasks in a paged grid with pull-to-refresh, and sends each tap to a detail
 * screen, a rewarded-ad unlock or the painting screen. When the source is the gallery, onCreate
 * builds a view model and observes its brief list. On each success it creates the adapter once,
 * enriches the paged list asynchronously, tags and submits the briefs, then switches between the
 * list, loading and empty views. onViewCreated binds the views and reattaches the adapter the
 * fragment already holds, so the list survives view recreation. ItemActionHandler takes the
 * adapter's item callbacks, and statusListener ends the refresh animation.
 */
package com.game.paint.activity.fragment

import adspace.AdSpace
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.color.by.numbers.focus.color.R
import com.game.paint.BuildConfig
import com.game.paint.GameApplication
import com.game.paint.activity.HomeActivity
import com.game.paint.activity.PaintingTaskActivity
import com.game.paint.activity.TaskDetailActivity
import com.game.paint.ad.AdDynamicSpaceManager
import com.game.paint.config.FirebaseRemoteConfigManager
import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.data.setSourceTag
import com.game.paint.manager.CollectResult
import com.game.paint.manager.PaintingTaskHelper
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.manager.resource.Status
import com.game.paint.tracking.CrashLogger
import com.game.paint.tracking.EventReporter
import com.game.paint.tracking.ReportHelper
import com.game.paint.utils.AppLog
import com.game.paint.utils.ToastUtils
import com.game.paint.view.ListNoDataItemView
import com.game.paint.view.PaintingTaskAdapterFactory
import com.game.paint.view.PaintingTaskListAdapter
import com.game.paint.viewmodel.PaintingTaskListViewModelFactory
import com.game.paint.viewmodel.PaintingTaskViewModel2
import com.lib.ad.controllers.MADAdController
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The adapter, layout manager and paged list belong to the fragment rather than its view, so they
 * outlive a destroyed view; view references are nullable and every use goes through safe calls.
 */
class PaintingTaskListFragment : Fragment() {

    companion object {
        const val TASK_LIST_KEY = "task_list_key"
        const val TASK_CATEGORY_KEY = "task_category_key"
        const val FROM_KEY = "from"
        const val INDEX_KEY = "index"
        const val GALLERY = "gallery"

        /**
         * Only from and index go into the arguments. taskListKey and categoryKey read other keys,
         * so they stay null unless a caller adds those keys to the arguments.
         */
        fun newInstance(
            from: String, index: Int = -1
        ) = PaintingTaskListFragment().apply {
            arguments = Bundle().apply {
                putString(FROM_KEY, from)
                putInt(INDEX_KEY, index)
            }
        }
    }

    /**
     * Assigned in onCreate; the item handlers and the refresh listener read it, so they must not
     * run before onCreate.
     */
    private lateinit var model: PaintingTaskViewModel2
    /**
     * These three lateinit views are assigned in onViewCreated and are not read anywhere else in
     * this class.
     */
    private lateinit var longClickContainer: ViewGroup
    private lateinit var notHighlightArea: View
    private lateinit var clContainer: ViewGroup

    private var recyclerView: RecyclerView? = null
    private var adapter: PaintingTaskListAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var loadingView: ProgressBar? = null
    private var emptyView: ListNoDataItemView? = null
    private var tvNewCountTips: AppCompatTextView? = null
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Set only when a success brings a non-empty list; updateState picks the list or the empty
     * view by its size, so an empty result leaves the previous value in place.
     */
    private var pagedList: PagedList<PaintingTaskBrief>? = null
    /**
     * Recorded on each tap and cleared once a detail or painting screen is opened, so a later
     * navigation never starts from a stale shared element.
     */
    private var transitionView: View? = null
    var selectedIndex: Int? = null

    private var highlightAreaListener: ((Boolean) -> Unit)? = null
    private var scrollListener: LocalTaskListFragment.ScrollListener? = null
    private var parentManager: FragmentManager? = null

    private var emptyActionListener: (() -> Unit)? = null

    /**
     * Holds the last status reported by the adapter through statusListener.
     */
    private var status: Status = Status.SUCCESS

    private var from = ""
    private var index = -1

    /**
     * Lets onResume act on the first resume only.
     */
    private var isFirstResume = true

    /**
     * Read from the arguments on every access, so changes to the arguments are picked up.
     */
    private val taskListKey: String?
        get() = arguments?.getString(TASK_LIST_KEY)

    private val categoryKey: String?
        get() = arguments?.getString(TASK_CATEGORY_KEY)

    private val isGallery
        get() = from == GALLERY

    /**
     * Always "gallery", whatever from holds; it is passed to the painting screen and stamped on
     * every submitted brief.
     */
    private val sourceTag
        get() = GALLERY

    /**
     * Null unless the parent fragment is a PaintingTaskListContainerFragment; in that case the
     * deferred open in onTaskClick posts nothing.
     */
    private val parentMainHandler: Handler?
        get() = (parentFragment as? PaintingTaskListContainerFragment)?.mainHandler

    /**
     * Looked up from AdDynamicSpaceManager on every access instead of cached, so each check sees
     * the current unlock ad space.
     */
    val rewardedAdSpace: AdSpace?
        get() = AdDynamicSpaceManager.getUnlockAdSpace()

    /**
     * Inner, so it can use the fragment's model, transitionView and arguments while handling
     * adapter callbacks.
     */
    inner class ItemActionHandler : PaintingTaskListAdapter.ItemActionListener {
        fun loadTask(taskId: String) {
            model.loadTask(taskId)
        }

        // False when there is no ad space, which makes every caller treat a missing space like an
        // ad that is not ready.
        private fun isAdLoaded(): Boolean {
            return rewardedAdSpace?.isLoaded() ?: false
        }

        // Requests a load only when no ad is ready, so repeated calls do not start duplicate
        // loads.
        private fun preloadAd() {
            if (!isAdLoaded()) {
                rewardedAdSpace?.load(requireActivity(), null)
            }
        }

        // Used when the ad may be shown but is not loaded yet. It starts loading the picture and
        // shows a dialog that waits for the ad. The listener below links the dialog's steps to
        // this handler's loading and showing methods.
        private fun showRewardDialog(
            brief: PaintingTaskBrief, index: Int, tag: String?
        ) {
            val activity = activity ?: return

            // Start loading pic.
            loadTask(brief.id)

            // Start loading ad.
            val manager = activity.supportFragmentManager
            val dialog = RewardAdLoadingDialogFragment.newInstance("app_unlock_pics")
            dialog.listener = (object : RewardAdLoadingDialogFragment.RewardAdListener {

                // Only reports whether the ad is ready; the ad itself is shown from showAd.
                override fun tryShowAd(immediately: Boolean): Boolean {
                    return this@ItemActionHandler.isAdLoaded()
                }

                override fun setLoading(immediately: Boolean) {
                    AppLog.debug("tag_ad", "onStartLoadingRewardAd")
                    preloadAd()
                }

                // Stores the tapped brief, index and tag, but only while the fragment is still
                // attached.
                override fun onAdCompleted() {
                    if (this@PaintingTaskListFragment.isAdded) {
                        pendingBrief = brief
                        pendingIndex = index
                        pendingTag = tag
                    }
                }

                // The picture opens later, from onClosed in showUnlockAd, not from here.
                override fun showAd(immediately: Boolean) {
                    AppLog.debug("tag_ad", "onWatchAdButtonClicked")
                    showUnlockAd(brief)
                }

                override fun onAdFailed(immediately: Boolean) {
                    ToastUtils.makeText(
                        activity,
                        R.string.toast_message_unlock_fail_try_again,
                        Toast.LENGTH_SHORT
                    ).show()
                }

            })
            dialog.show(manager, "watch_ad_to_unlock")
        }

        // Opens at once only when this fragment is resumed and visible and HomeActivity is on top.
        // Otherwise, for example right after an ad screen closes, the open is posted 10 ms later
        // on the parent's handler. Pending callbacks are cleared first, so repeated calls leave a
        // single open queued.
        private fun onTaskClick(task: PaintingTaskBrief) {
            val activity = GameApplication.getInstance().getTopActivity()

            if (this@PaintingTaskListFragment.isResumed
                && this@PaintingTaskListFragment.isVisible && activity is HomeActivity
            ) {
                CrashLogger.log("clickItem", "gotoTaskDetail")
                openTaskDetail(task)
            } else {
                parentMainHandler?.removeCallbacksAndMessages(null)
                parentMainHandler?.postDelayed({
                    CrashLogger.log("adClose", "gotoTaskDetail")
                    openTaskDetail(task)
                }, 10L)
            }
        }

        // When the ad closes, the next unlock ad starts loading and the task opens; a failed ad
        // shows a toast and opens nothing.
        private fun showUnlockAd(needUnlockBrief: PaintingTaskBrief) {
            val activity = activity ?: return

            rewardedAdSpace?.openUnlockAd(activity, object : MADAdController.AdCallback() {
                override fun onClosed() {
                    super.onClosed()
                    AppLog.debug("tag_ad", "openUnlockAd AdClosed ")
                    rewardedAdSpace?.startLoadingUnlockAd(true)
                    onTaskClick(needUnlockBrief)
                }

                override fun onFailed(fail: String?) {
                    super.onFailed(fail)
                    AppLog.debug("tag_ad", "openUnlockAd AdFailed ")
                    ToastUtils.makeText(
                        activity,
                        R.string.toast_message_unlock_fail_try_again,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, false)
        }

        // A scene transition is built only when a tapped view was recorded: the view gets the
        // shared transition name and is paired with it. Without a view the activity starts with no
        // options bundle.
        private fun openTaskDetail(brief: PaintingTaskBrief) {
            AppLog.debug("tag_ad", "gotoTaskDetail $brief $transitionView")
            val transOpt = transitionView?.run {
                val transitionName = getString(R.string.recycler_view_transition)
                setTransitionName(transitionName)
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity(),
                    Pair(this, transitionName)
                )
            }

            transitionView = null
            // open painting task page
            val intent =
                PaintingTaskActivity.buildIntent(
                    requireActivity(),
                    brief,
                    sourceTag,
                    brief.themeKey,
                    brief.themeName,
                    brief.themeBrief,
                    brief.themePreview,
                    brief.moduleKey,
                    categoryKey,
                    brief.realFrom
                )
            AppLog.debug("tag_ad", "startActivity $brief")
            requireActivity().startActivity(intent, transOpt?.toBundle())
        }

        // Task info comes through LiveData observed with the activity as owner, and the first
        // emission removes the observers, so the routing below runs once per tap. Finished tasks
        // go to the detail screen. Other tasks show the unlock ad only when remote config has
        // unlock info, unlock is enabled and the space can show; in every other case the task
        // opens directly. The analytics events below are sent right away, not from inside the
        // observer.
        override fun onItemClicked(
            task: PaintingTaskBrief,
            adapterPos: Int,
            view: View?
        ) {
            val activity = activity ?: return
            this@PaintingTaskListFragment.transitionView = view

            val taskInfoLiveDate = model.getTaskInfo(task.id)
            taskInfoLiveDate.observe(activity) { info ->
                // remove the observer
                taskInfoLiveDate.removeObservers(activity)

                // get the painting task list key and show index
                val taskListKey = info?.taskListKey
                // Falls back to 0 when no info is returned.
                val index = info?.dailyTag ?: 0

                // The detail activity starts without transition options, so the recorded view is
                // dropped here.
                if (task.executeStatus == ExecuteStatus.Done) {
                    this@PaintingTaskListFragment.transitionView = null
                    openDetailActivity(task.id, task)
                } else {
                    // recheck ad unlock button config
                    if (FirebaseRemoteConfigManager.getInstance(activity).hasGalleryUnlockPicAdInfo()) {
                        if (AdDynamicSpaceManager.isUnlockEnabled()) {
                            val adSpace = rewardedAdSpace
                            if (adSpace?.canShow(false, false) == true) {
                                if (isAdLoaded()) {
                                    showUnlockAd(task)
                                } else {
                                    showRewardDialog(task,index, taskListKey)
                                }
                            } else {
                                // The ad cannot be shown right now, so the next unlock ad starts
                                // loading and the tap is not blocked.
                                rewardedAdSpace?.startLoadingUnlockAd(true)
                                onTaskClick(task)
                            }
                        } else {
                            onTaskClick(task)
                        }
                    } else {
                        onTaskClick(task)
                    }
                }

            }

            // Maps the display subscript to an event tag: -1 gives "new", 0 "empty", 3 "special",
            // and any other value its own digits, for example 2 gives "2".
            val subscriptTag = when (task.subScriptForDisplay) {
                -1 -> "new"
                0 -> "empty"
                3 -> "special"
                else -> "${task.subScriptForDisplay}"
            }
            EventReporter.sendEvent("Image_onClick", Bundle().apply { putString("from", from) })

            // With no category, only Image_onClick is sent; the gallery events, the count
            // increment and the content report below are skipped.
            val category = categoryKey ?: return
            EventReporter.sendEvent(
                "Gallery_Image_onClick", Bundle().apply {
                    putString("category", category)
                    putString("cardName", task.id)
                    putString("tag", subscriptTag)
                }
            )

            EventReporter.incrementCount(task.id)

            // Uses a flag held on the container fragment's companion, so it is shared by every
            // list fragment.
            if (PaintingTaskListContainerFragment.fromInitialLoad) {
                EventReporter.sendEvent(
                    "Push_GalleryImage_onClick", Bundle().apply {
                        putString("push_id", PaintingTaskListContainerFragment.lastCategoryName)
                        putString("category", categoryKey ?: return)
                    }
                )
            }
            ReportHelper.reportContent(ReportHelper.ReportContent.TokenLibraryTaskClick)
        }

        override fun onTouchMoved(x: Float, y: Float) {

        }

        // All model work is cancelled first, so at most one preview task runs; a stop request only
        // cancels. The list key is passed when there is one.
        override fun onPreviewToggled(task: PaintingTaskBrief, isPlaying: Boolean) {
            model.cancelAll()
            if (isPlaying) {
                val taskListKey = taskListKey
                if (taskListKey == null) {
                    model.startTask(task.id)
                } else {
                    model.startTask(task.id, taskListKey)
                }
            }
        }

        override fun onCancelled() {
            model.setGalleryFlag()
        }

        private fun openDetailActivity(taskId: String, taskBrief: PaintingTaskBrief) {
            AppLog.debug("tag_ad", "Task $taskId is in processing.")
            if (!isAdded) {
                return
            }
            val context = requireActivity()
            val intent = TaskDetailActivity.createIntent(
                context, taskBrief,
                "app_task_detail_dialog"
            )
            startActivity(intent)
        }
    }

    /**
     * Records the status and ends the refresh animation: SUCCESS ends it as a success and ERROR as
     * a failure, while any other status leaves it running.
     */
    private val statusListener = object : PaintingTaskListAdapter.StatusListener {

        override fun onStatusChanged(status: Status) {
            this@PaintingTaskListFragment.status = status
            when (status) {
                Status.SUCCESS -> {
                    refreshLayout?.finishRefresh()
                }
                Status.ERROR -> {
                    refreshLayout?.finishRefresh(false)
                }
                else -> Unit
            }
        }
    }

    private val itemActionListener = ItemActionHandler()

    /**
     * When an adapter already exists, it is only reattached, with a fresh layout manager, to a
     * recreated RecyclerView that has none. The flag is therefore used only on first creation, and
     * the false passed from onViewCreated changes nothing.
     */
    private fun setupAdapter(
        isNewTypeModule: Boolean,
    ) {
        if (adapter != null) {
            // A recreated view gets the existing adapter and a fresh layout manager.
            if (recyclerView?.adapter == null) {
                adapter?.let { layoutManager = it.getDefaultLayoutManager(it, isGallery, false) }
                recyclerView?.adapter = adapter
                recyclerView?.layoutManager = layoutManager
            }
            return
        }

        // The typed adapter is chosen when the task list position is 1; the plain adapter also
        // receives the task list key.
        adapter = if (isNewTypeModule) PaintingTaskAdapterFactory.createTypedAdapter(
            GameApplication.getInstance(), 0, this@PaintingTaskListFragment
        )
        else PaintingTaskAdapterFactory.createAdapter(
            GameApplication.getInstance(), 0, taskListKey, this@PaintingTaskListFragment
        )

        adapter?.let { nonNullAdapter ->
            layoutManager = nonNullAdapter.getDefaultLayoutManager(
                nonNullAdapter, isGallery, false
            )

            // Hooks this fragment's click and status handlers into the new adapter; this happens
            // once, because later calls take the reattach path above.
            nonNullAdapter.setActionListener(itemActionListener)
            nonNullAdapter.setOnStatusListener(statusListener)
            // A picture that comes in first (a finished one, shown again by Settings) goes above the first card
            // in sight; a list at its top stays at its top, so it is seen.
            nonNullAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // Example: an item inserted at position 0 while the list is at its top scrolls
                    // back to 0 so it shows; if the user has scrolled down,
                    // canScrollVertically(-1) is true and the list does not jump.
                    if (positionStart == 0 && recyclerView?.canScrollVertically(-1) == false) recyclerView?.scrollToPosition(0)
                }
            })
        }

        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = layoutManager
    }

    /**
     * Returns false when there is no list or it is hidden; otherwise compares the vertical scroll
     * offset in pixels with y, so the default y of 0 means scrolled at all.
     */
    fun isScrolledBeyond(y: Int = 0): Boolean {
        val rv = recyclerView ?: return false
        if (rv.visibility != View.VISIBLE) {
            return false
        }
        return rv.computeVerticalScrollOffset() > y
    }

    fun setHighlightAreaListener(highlightAreaListener: (Boolean) -> Unit) {
        this.highlightAreaListener = highlightAreaListener
    }

    fun setEmptyActionListener(listener: () -> Unit) {
        emptyActionListener = listener
    }

    fun selectIndex(index: Int) {
        selectedIndex = index
    }

    private var pendingBrief: PaintingTaskBrief? = null

    private var pendingIndex = 0
    private var pendingTag: String? = null

    /**
     * -1 matches RecyclerView.NO_POSITION. A staggered grid returns one position per span: the
     * first span's first position and the last span's last are taken, so firsts [0,1] and lasts
     * [6,7] report 0..7. Other layout managers leave both at -1, and nothing is reported when
     * either end is missing.
     */
    private fun updateVisibleRange() {
        var firstIndex = -1
        var lastIndex = -1

        when (val mManager = recyclerView?.layoutManager) {
            is StaggeredGridLayoutManager -> {
                firstIndex = mManager.findFirstCompletelyVisibleItemPositions(null).firstOrNull()
                    ?: -1
                lastIndex = mManager.findLastCompletelyVisibleItemPositions(null).lastOrNull() ?: -1
            }

            is GridLayoutManager -> {
                firstIndex = mManager.findFirstCompletelyVisibleItemPosition()
                lastIndex = mManager.findLastCompletelyVisibleItemPosition()
            }
        }

        if (firstIndex != -1 && lastIndex != -1) {
            adapter?.onVisibleRangeChanged(firstIndex, lastIndex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val taskListKey = taskListKey ?: ""
        // The view model factory needs the application, so a fragment created with no activity
        // fails here.
        val parentActivity = activity ?: throw Exception("Invalid Activity")
        from = arguments?.getString(FROM_KEY) ?: GALLERY
        // Bundle.getInt returns 0 for a missing key, so -1 applies only when there are no
        // arguments at all.
        index = arguments?.getInt(INDEX_KEY) ?: -1
        parentManager = parentFragmentManager

        val localViewModel2Factory =
            PaintingTaskListViewModelFactory(
                parentActivity.application, taskListKey, from, false
            )
        // Scoped to this fragment, so the model and its loads survive view recreation but not
        // fragment destruction.
        model = ViewModelProvider(this, localViewModel2Factory).get(PaintingTaskViewModel2::class.java)
        // Only the gallery source observes briefs; for any other from value this fragment never
        // loads or submits a list.
        if (from == GALLERY) {
            // Observed with the fragment as owner, not the view's lifecycle owner, so updates may
            // arrive while no view exists; the safe calls on view fields then do nothing.
            model.loadBriefs().observe(this) { resource ->
                AppLog.debug("tag_data", "onChange, status: ${resource?.status}, message: ${resource?.message}, data: ${resource?.data?.size}")
                when (resource?.status) {
                    null -> Unit

                    Status.LOADING -> {
                        showLoadingState()
                    }

                    Status.SUCCESS -> {
                        // Decides the adapter type, but setupAdapter builds an adapter only on the
                        // first success.
                        val showNewType = PaintingTaskManager.getTaskListPosition(
                            this@PaintingTaskListFragment.taskListKey ?: ""
                        ) == 1
                        setupAdapter(showNewType)

                        val taskList = resource?.data
                        if (taskList.isNullOrEmpty()) {
                            updateState()
                        } else {
                            pagedList = taskList
                            // Enrichment runs asynchronously; the briefs are tagged and submitted
                            // only after it succeeds. On error no list is submitted, but the view
                            // state is still updated.
                            PaintingTaskHelper.retrieveCollectAndTagPagedAsync(
                                1, isGallery, taskList, object : PaintingTaskHelper.Callback2<CollectResult> {

                                    override fun onSuccess(result: CollectResult) {
                                        val currentAdapter = adapter
                                        if (currentAdapter != null) {
                                            taskList.forEach {
                                                it.setSourceTag(
                                                    sourceTag,
                                                    categoryKey
                                                )
                                            }
                                            currentAdapter.submitList(taskList)
                                        }

                                        updateState()

                                        // Scrolling to a requested task depends on a build flag
                                        // and runs after submitList.
                                        if (BuildConfig.enableDeepLink) {
                                            val list = taskList.snapshot()
                                            scrollToPendingTask(list)
                                        }
                                    }

                                    override fun onError(error: Throwable) {
                                        updateState()
                                    }
                                })
                        }
                    }

                    else -> {
                        updateState()
                    }
                }
            }
        }
    }

    /**
     * Finds the first brief whose id matches the key, so for ids [a, b, c] and key "b" it scrolls
     * to 1. The key is removed whether or not a match is found, so later list updates do not
     * scroll again.
     */
    private fun scrollToPendingTask(list: List<PaintingTaskBrief?>) {
        val bundle = arguments
        if (bundle != null) {
            // Move to the task requested in the arguments.
            val cardKey = bundle.getString("app_key_move_to_task_key", "")
            if (cardKey.isNotEmpty()) {
                var pos = -1
                var i = 0
                for (brief in list) {
                    if (brief?.id == cardKey) {
                        pos = i
                        break
                    } else {
                        i++
                    }
                }
                if (pos != -1) {
                    recyclerView?.scrollToPosition(pos)
                }

                bundle.remove("app_key_move_to_task_key")
            }
        }
    }

    fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_painting_task_list_with_refresh, container, false)


    /**
     * Releases the adapter's ads when the fragment is destroyed, not the view, because the adapter
     * outlives its views.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter?.releaseAds()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume, an adapter with no items makes the model's gallery flag be set with
        // true.
        if (isFirstResume) {
            isFirstResume = false
            if ((adapter?.itemCount ?: 0) == 0) {
                model.setGalleryFlag(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        longClickContainer = view.findViewById(R.id.long_click_container)
        notHighlightArea = view.findViewById(R.id.not_highlight_area)

        recyclerView = view.findViewById(R.id.rv_painting_task_list)
        // recyclerView must be found first; this reattaches an adapter that survived a previous
        // view.
        if (adapter != null) setupAdapter(false)
        clContainer = view.findViewById(R.id.cl_container)
        // Only the gallery binds the refresh layout; elsewhere it stays null, so every
        // finishRefresh call and the empty button do nothing.
        if (isGallery) {
            refreshLayout = view.findViewById(R.id.refresh_layout)
            refreshLayout?.setEnableLoadMore(false)
            refreshLayout?.setEnableAutoLoadMore(false)
            refreshLayout?.setEnableOverScrollDrag(false)
            // A pull calls setGalleryFlag(); the animation is ended by statusListener or by the
            // list and empty states.
            refreshLayout?.setOnRefreshListener {
                model.setGalleryFlag()
                EventReporter.sendEvent("NoData_Refresh_onCreate")
            }
        }

        tvNewCountTips = view.findViewById(R.id.tv_new_count_tips)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Visible items are reported to the adapter only when scrolling stops, not on
                // every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateVisibleRange()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollListener?.onScrolled2()
            }
        })

        loadingView = view.findViewById(R.id.loading)
        emptyView = view.findViewById(R.id.empty)

        // autoRefresh starts the same refresh listener as a manual pull.
        emptyView?.setButtonOnClickListener {
            refreshLayout?.autoRefresh()
        }
    }

    /**
     * Hides the list and spinner, closes the refresh as a success and logs the start-now event.
     */
    private fun showEmptyState() {
        recyclerView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
        refreshLayout?.finishRefresh(true)

        EventReporter.sendEvent(
            "MyWorks_StartNow_onCreate", Bundle().apply { putString("from", "collect") }
        )
    }

    /**
     * The spinner shows only when the adapter has no items, so a reload over a list already on
     * screen does not cover it.
     */
    private fun showLoadingState() {
        recyclerView?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        if ((adapter?.itemCount ?: 0) == 0) {
            loadingView?.visibility = View.VISIBLE
        }
    }

    /**
     * Also re-enables pull-to-refresh.
     */
    private fun showListState() {
        recyclerView?.visibility = View.VISIBLE
        loadingView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        refreshLayout?.finishRefresh(true)
        refreshLayout?.setEnabled(true)
    }

    /**
     * Does nothing once the fragment is detached or being removed; otherwise pagedList's size
     * picks the list or the empty view.
     */
    private fun updateState() {
        if (!isDetached && !isRemoving) {
            if ((pagedList?.size ?: 0) > 0) {
                showListState()
            } else {
                showEmptyState()
            }
        }
    }
}
