/*
 * Shows one page of painting tasks in a grid and switches between loading, empty and list states
 * as the view model's task list resource changes. The page number in the arguments selects the
 * view model, the empty-state texts and the label sent with events. onCreate builds the adapter
 * and view model. onViewCreated binds the views, picks a layout manager and only then starts
 * observing, so onTaskListChanged runs only after the views it touches exist. Item clicks open the
 * task detail screen, and empty-state clicks open the home screen.
 */
package com.game.paint.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.color.by.numbers.focus.color.R
import com.game.paint.activity.HomeActivity
import com.game.paint.activity.TaskDetailActivity
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.data.PaintingTaskBriefList
import com.game.paint.manager.resource.Resource
import com.game.paint.manager.resource.Status
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.AppLinkUtils
import com.game.paint.view.AppLoadingView
import com.game.paint.view.EmptyPaintingTaskAdapter
import com.game.paint.view.EmptyView
import com.game.paint.view.PaintingTaskAdapterFactory
import com.game.paint.view.PaintingTaskListAdapter
import com.game.paint.viewmodel.LocalTaskListViewModel
import com.game.paint.viewmodel.LocalTaskListViewModelFactory

class LocalTaskListFragment : Fragment() {
	/**
	 * Read again from the arguments on every access. A missing bundle or a missing key both give
	 * page 0.
	 */
	private val pageNumber: Int
		get() = if (arguments != null) {
			arguments!!.getInt(
				PAGE_NUMBER_KEY,
				0
			)
		} else 0

	/**
	 * Page 0 maps to the in-progress texts and page 1 to the achieved texts. Any other page yields
	 * 0 here and in titleRes.
	 */
	@get:StringRes
	private val subtitleRes: Int
		get() = when (pageNumber) {
			0 -> R.string.empty_message_in_progress_subtitle
			1 -> R.string.empty_message_achieved_subtitle
			else -> 0
		}

	@get:StringRes
	private val titleRes: Int
		get() = when (pageNumber) {
			0 -> R.string.empty_message_in_progress_title
			1 -> R.string.empty_message_achieved_title
			else -> 0
		}

	/**
	 * Sent as the "from" value of the start-now events. It is empty for pages other than 0 and 1.
	 */
	private val pageLabel: String
		get() = when (pageNumber) {
			0 -> "in progress"
			1 -> "achieved"
			else -> ""
		}

	private lateinit var recyclerView: RecyclerView
	private lateinit var adapter: EmptyPaintingTaskAdapter
	private lateinit var layoutManager: RecyclerView.LayoutManager
	private lateinit var loadingView: ProgressBar
	private lateinit var emptyView: View
	private var loadingAdView: AppLoadingView? = null
	private lateinit var longClickContainer: ViewGroup
	private lateinit var notHighlightArea: View
	private lateinit var viewModel: LocalTaskListViewModel
	private var parentFragmentManager: FragmentManager? = null

	private var clickedView: View? = null
	/**
	 * Set by the host. It is called on every scroll callback from the list, and no deltas are
	 * passed on.
	 */
	var scrollListener: ScrollListener? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// When no activity is attached, the method returns before the adapter and view model are
		// assigned.
		val activity = activity ?: return
		parentFragmentManager = getParentFragmentManager()
		val context = activity.applicationContext
		adapter = PaintingTaskAdapterFactory.createEmptyAdapter(
			context
		).apply {
			setActionListener(adapterListener)
			listener = (object : EmptyPaintingTaskAdapter.EmptyStateListener {
				override fun onEmptyClick() {
					openHomeActivity()
				}
			})
			// Receives the same title and subtitle resources that onViewCreated later gives the
			// EmptyView.
			setViewSize(titleRes, subtitleRes)
		}

		// The factory receives pageNumber, so each page builds its view model with its own page
		// number. The task list is observed in onViewCreated, once the views that
		// onTaskListChanged touches are set up.
		viewModel = ViewModelProvider(this, LocalTaskListViewModelFactory(activity.application, pageNumber))
			.get(LocalTaskListViewModel::class.java)

		EventReporter.sendEvent("MyWorks_onCreate")
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_painting_task_list, container, false)
	}

	override fun onDestroy() {
		super.onDestroy()
		// The adapter is created in onCreate and outlives each view, so its ads are released with
		// the fragment rather than with the view.
		adapter.releaseAds()
	}

	override fun onStop() {
		super.onStop()
		setLoadingVisible(false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val activity = activity ?: return
		loadingAdView = view.findViewById(R.id.loading_ad)
		recyclerView = view.findViewById<RecyclerView>(R.id.rv_painting_task_list).apply {
			// The list stays hidden until onTaskListChanged receives a status.
			visibility = View.GONE
			adapter = this@LocalTaskListFragment.adapter
		}

		longClickContainer = view.findViewById(R.id.long_click_container)

		notHighlightArea = view.findViewById(R.id.not_highlight_area)

		// This is false whenever the adapter is not a PaintingTaskListAdapter, and a plain grid is
		// then used.
		val isStaggered =
			(recyclerView.adapter as? PaintingTaskListAdapter)?.isStaggeredGridLayout ?: false
		// For example, a tablet without half span gets 4 columns, while a phone with half span
		// gets 1.
		val spanCount = if (AppLinkUtils.isTablet(activity)) {
			if (PaintingTaskListAdapter.useHalfSpan) 2 else 4
		} else {
			if (PaintingTaskListAdapter.useHalfSpan) 1 else 2
		}

		layoutManager = if (isStaggered) {
			StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
		} else {
			GridLayoutManager(activity, spanCount).apply {
				orientation = RecyclerView.VERTICAL
				// With spanCount 2, a type 15 item takes both spans on its own row, and other
				// items sit two per row.
				spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
					override fun getSpanSize(position: Int): Int {
						// view type 15 spans the full row
						return if (this@LocalTaskListFragment.adapter.getItemViewType(position) == 15) {
							spanCount
						} else {
							1
						}
					}
				}
			}
		}
		recyclerView.layoutManager = layoutManager

		recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)

				scrollListener?.onScrolled2()
			}
		})

		loadingView = view.findViewById(R.id.loading)
		emptyView = view.findViewById(R.id.empty)
		(emptyView as? EmptyView)?.run {
			setTexts(titleRes, subtitleRes)
			setButtonOnClickListener { openHomeActivity() }
		}

		// Bound to the view lifecycle, so the observer goes away with the view and is added again
		// when the view is recreated.
		viewModel.taskBriefList.observe(viewLifecycleOwner) { taskList ->
			onTaskListChanged(taskList)
		}
	}

	private val adapterListener: PaintingTaskListAdapter.ItemActionListener = object : PaintingTaskListAdapter.ItemActionListener {
		override fun onItemClicked(task: PaintingTaskBrief, layoutPosition: Int, clickedView: View?) {
			this@LocalTaskListFragment.clickedView = clickedView
			openTaskDetail(task)

			val bundle = Bundle().apply { putString("cardName", task.id) }
			EventReporter.sendEvent("MyWorks_onClick", bundle)
		}

		override fun onTouchMoved(x: Float, y: Float) {
		}

		override fun onPreviewToggled(
			task: PaintingTaskBrief,
			previewShownRightNow: Boolean
		) {
			viewModel.refreshTasks()
		}
	}

	/**
	 * A null resource or status is ignored. LOADING shows the spinner and returns before the empty
	 * check. Other non-success statuses leave the current items and fall through to that check, so
	 * with no earlier items they show the empty state. Example: SUCCESS with three tasks, one of
	 * type 2, sets two items and shows the list.
	 */
	private fun onTaskListChanged(taskList: Resource<PaintingTaskBriefList>?) {
		if (taskList == null) return
		val status = taskList.currentStatus ?: return

		when (status) {
			Status.LOADING -> {
				showLoadingState()
				return
			}

			Status.SUCCESS -> {
				val tasks = taskList.dataOrNull?.fullList
				// When SUCCESS carries no data, the previous items stay in place.
				if (tasks != null) {
					// tasks of type 2 are not listed here
					adapter.setItems(tasks.filter { it.taskType != 2 })
				}
			}

			else -> {}
		}

		if (adapter.itemCount == 0) {
			showEmptyState()
		} else {
			showListState()
		}
	}

	private fun openHomeActivity() {
		val activity = activity ?: return

		// This static flag is set before the home screen starts.
		PaintingTaskListContainerFragment.fromMyWork = true
		startActivity(HomeActivity.createIntent(activity, ""))

		EventReporter.sendEvent("MyWorks_StartNow_onClick", Bundle().apply {
			putString("from", pageLabel)
		})
	}

	fun scrollToTop() {
		// The host may call this before onViewCreated has bound the list.
		if (!::recyclerView.isInitialized) return
		recyclerView.scrollToPosition(0)
	}

	private fun showEmptyState() {
		recyclerView.visibility = View.GONE
		loadingView.visibility = View.GONE
		emptyView.visibility = View.VISIBLE

		// The event is sent every time the empty state is shown, including repeated deliveries.
		EventReporter.sendEvent("MyWorks_StartNow_onCreate", Bundle().apply {
			putString("from", pageLabel)
		})
	}

	private fun showLoadingState() {
		recyclerView.visibility = View.GONE
		loadingView.visibility = View.VISIBLE
		emptyView.visibility = View.GONE
	}

	private fun showListState() {
		recyclerView.visibility = View.VISIBLE
		loadingView.visibility = View.GONE
		emptyView.visibility = View.GONE
	}

	/**
	 * Returns false before the list is bound or while it is hidden. Otherwise it compares the
	 * vertical scroll offset strictly: an offset of 0 with the default threshold of 0 gives false.
	 */
	fun isScrolledBeyond(threshold: Int = 0): Boolean {
		if (!::recyclerView.isInitialized) return false
		if (recyclerView.visibility != View.VISIBLE) return false
		val offset = recyclerView.computeVerticalScrollOffset()

		return offset > threshold
	}

	fun setLoadingVisible(visible: Boolean) {
		loadingAdView?.visibility = if (visible) View.VISIBLE else View.GONE
	}

	private fun openTaskDetail(task: PaintingTaskBrief) {
		// requireActivity throws if the fragment is not attached at click time.
		startActivity(TaskDetailActivity.createIntent(requireActivity(), task, TASK_DETAIL_TAG))
	}

	interface ScrollListener {
		fun onScrolled2()
	}

	companion object {
		/**
		 * The page number goes into the arguments so that pageNumber can still read it after the
		 * fragment is recreated.
		 */
		fun newInstance(pageNumber: Int): LocalTaskListFragment {
			return LocalTaskListFragment().apply {
				arguments = Bundle().apply {
					putInt(PAGE_NUMBER_KEY, pageNumber)
				}
			}
		}

		const val TASK_DETAIL_TAG = "app_task_detail_dialog"
		const val PAGE_NUMBER_KEY = "app_extra_page_number"
	}
}
