/*
 * Shows painting task briefs in a RecyclerView grid, reading them either from a paged list handed
 * to submitList or from a plain list handed to setItems. The awaitingDiff flag decides which of
 * the two sources getItem and getItemCount read. getItemViewType sorts rows into ads, full-span
 * items and normal items, and the same types drive both the layout chosen in onCreateViewHolder
 * and the span sizes in getDefaultLayoutManager. onBindViewHolder and bindPaintingTask pick a
 * preview source (finished URI, local file, remote URI, GIF) and pass it to
 * PaintingTaskViewHolder, which loads it with Glide. When a load succeeds the holder adds its
 * position to the shared loadedPositions set, and that set decides whether the touch-down scale
 * animation runs.
 */
package com.game.paint.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.color.by.numbers.focus.color.R
import com.game.paint.BuildConfig
import com.game.paint.GameApplication
import com.game.paint.ad.NativeBannerAdView
import com.game.paint.config.FirebaseRemoteConfigManager
import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintingTask
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.manager.PaintingTaskManager
import com.game.paint.manager.resource.Status
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.AppContextHolder
import com.game.paint.utils.AppLinkUtils
import com.game.paint.utils.AppLog
import com.game.paint.utils.DeviceUtils
import com.game.paint.utils.NetworkUtils
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.utils.ToastUtils
import paint.image.GlidePreviewTransformation
import paint.image.PreviewImageLoader
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.painting.paging.PaintingTaskPageKeyedDataSource

/**
 * The flags set the adapter's behaviour. wallpaperMode picks the wallpaper layouts and turns off
 * card event reporting, showNewMarker and showProgress feed the badge and preview choice, and
 * columnCount and layoutMode affect layout and full-span rules. hasLeadingBanner shifts paged
 * positions by one, hasFooter adds a trailing row, and lifecycleOwner is required before status
 * updates can be observed.
 */
open class PaintingTaskListAdapter constructor(
    private val context: Context,
    val wallpaperMode: Boolean = false,
    private var isDirty: Boolean = true,
    private val showNewMarker: Boolean = true,
    private val showProgress: Boolean = true,
    private val columnCount: Int,
    val hasLeadingBanner: Boolean = false,
    val layoutMode: Int = 0,
    private val lifecycleOwner: LifecycleOwner? = null,
    private val hasFooter: Boolean = false,
    private val hasHeader: Boolean = false
) : PagedListAdapter<PaintingTaskBrief, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
){

    /**
     * View type codes. getItemViewType returns them, onCreateViewHolder and isAdItem compare
     * against them, and the grid span lookup treats TYPE_PLACEHOLDER as a full-width row.
     */
    companion object {
        const val TYPE_ITEM = 2
        const val TYPE_PLACEHOLDER = 3
        const val TYPE_FOOTER = 4
        const val TYPE_HEADER = 11
        const val TYPE_AD = 12
        const val TYPE_LOCAL = 13
        const val TYPE_FULL_SPAN = 15
        const val TYPE_NATIVE_AD = 28

        // When set, the grid uses half of the default span count.
        var useHalfSpan: Boolean = false

        private val TAG: String = PaintingTaskListAdapter::class.java.simpleName
        /**
         * Items are identified by id. The content check decides whether a row with the same id is
         * rebound after a paged diff.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PaintingTaskBrief> =
            object : DiffUtil.ItemCallback<PaintingTaskBrief>() {
                override fun areItemsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief) =
                    oldItem.id == newItem.id
                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: PaintingTaskBrief, newItem: PaintingTaskBrief): Boolean {
                    // User-created briefs and briefs with a badge URL always report changed
                    // contents, so every diff rebinds them.
                    if (newItem.isUserCreated) return false
                    if (newItem.badgeUrl != null) return false
                    // Equality leaves out the local state (executeStatus, lastUpdateTime) that isSameTask compares.
                    return oldItem == newItem && oldItem.isSameTask(newItem)
                }
            }
    }

    interface ItemActionListener {
        fun onItemClicked(painting: PaintingTaskBrief, position: Int, view: View?) {}
        fun onPreviewToggled(task: PaintingTaskBrief, enabled: Boolean) {}
        fun onTouchMoved(dx: Float, dy: Float) {}
        fun onCancelled() {}
    }

    interface StatusListener {
        fun onStatusChanged(status: Status)
    }

    /**
     * Read by isFullSpanItem and onCreateViewHolder. On the home screen full-span rows are decided
     * per item instead of by layoutMode.
     */
    open var isHome: Boolean = false

    open var isDetailScreen: Boolean = false

    /**
     * Evaluated once from remote config on first access and fixed for the adapter's lifetime. This
     * keeps the layout manager and the item layouts chosen in onCreateViewHolder consistent with
     * each other.
     */
    open val isStaggeredGridLayout: Boolean by lazy {
        FirebaseRemoteConfigManager.getInstance(
            context
        ).isFallbackEnabled()
    }

    /**
     * Zero means unset. It is used only for non-staggered layouts when columnCount is not 2.
     */
    open var defaultLayoutRes: Int = 0

    /**
     * Stays 0 until the first bound item has been laid out. It is then filled from that item's
     * measured width in a posted runnable.
     */
    var itemWidth: Int = 0

    // True while items come from the submitted PagedList, false after setItems().
    private var awaitingDiff: Boolean = true

    /**
     * The position and brief of the first and last visible items that have a preview animation but
     * no local preview file, as found by the previous onVisibleRangeChanged call. They are used to
     * rebind rows that enter or leave that role.
     */
    private var highlightedFirst: Pair<Int?, PaintingTaskBrief?> = Pair(null, null)
    private var highlightedSecond: Pair<Int?, PaintingTaskBrief?> = Pair(null, null)

    /**
     * Backing list used only after setItems. submitList clears it.
     */
    private val items: MutableList<PaintingTaskBrief> = ArrayList()

    /**
     * Shared with whichever holder is bound at position 0. It is reset to false on each such bind
     * and set to true when that holder's preview loads, so observers can wait for the first
     * preview.
     */
    var previewLoaded: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Adapter positions whose preview has finished loading or is shown from a local file. The
     * touch listener checks the holder's current position against this set.
     */
    private val loadedPositions = mutableSetOf<Int>()
    /**
     * Weak references keep the list from holding ad holders in memory. releaseAds walks this list.
     */
    private val adHolders = mutableListOf<WeakReference<AdViewHolder>>()

    /**
     * The last seen modification time of each task's preview file, keyed by id. setItems uses it
     * to detect a rewritten preview file even when the brief itself compares equal.
     */
    private val lastModifiedCache: MutableMap<String, Long> = LinkedHashMap()
    private var itemActionListener: ItemActionListener? = null
    private var statusListener: StatusListener? = null

    fun isHeaderEnabled(): Boolean = false

    /**
     * Open so subclasses can supply a different listener. onCreateViewHolder and each click
     * handler call it, so the listener seen depends on when it is read.
     */
    open fun getActionListener(): ItemActionListener? = itemActionListener

    /**
     * Holders receive the listener that is current at creation time, while click handlers read
     * getActionListener at click time.
     */
    fun setActionListener(listener: ItemActionListener?) {
        itemActionListener = listener
    }

    fun setOnStatusListener(listener: StatusListener) {
        statusListener = listener
    }

    /**
     * Rebinds the row only for briefs that have a preview animation but no local preview file. A
     * null brief or null position does nothing.
     */
    fun refreshIfNeeded(brief: PaintingTaskBrief?, position: Int?) {
        if (brief != null && position != null && brief.hasPreviewAnimation && getPreviewFilePath(brief) == null) {
            notifyItemChanged(position)
        }
    }

    /**
     * Tracks up to two visible animated items that have no preview file and rebinds the rows that
     * gain or lose that role. For example, with visible rows 3..8, qualifying items at 4 and 7,
     * and previous highlights 2 and 4: row 2 is refreshed (it left the set), 4 is skipped (still
     * highlighted), 7 is refreshed (newly highlighted), and the stored pair becomes (4, 7).
     */
    fun onVisibleRangeChanged(firstPosition: Int, lastPosition: Int) {
        // Does nothing while GameApplication.isReady is true. The same flag also blocks the GIF
        // preview in bindPaintingTask.
        if (GameApplication.isReady) {
            return
        }
        val visible = ArrayList<Pair<Int, PaintingTaskBrief>>()
        for (position in firstPosition..lastPosition) {
            val item = getItem(position)
            if (item != null) {
                visible.add(Pair(position, item))
            }
        }
        val first = visible.firstOrNull { it.second.hasPreviewAnimation && getPreviewFilePath(it.second) == null }
        var last = visible.lastOrNull { it.second.hasPreviewAnimation && getPreviewFilePath(it.second) == null }
        // When only one item qualifies, first and last are equal Pairs, so the second slot is
        // cleared to avoid tracking and refreshing the same row twice.
        if (first == last) {
            last = null
        }
        // An old first highlight that is neither of the new ones is refreshed so it can drop its
        // highlighted state.
        if (highlightedFirst.first != first?.first && highlightedFirst.first != last?.first) {
            refreshIfNeeded(highlightedFirst.second, highlightedFirst.first)
        }
        if (highlightedSecond.first != first?.first && highlightedSecond.first != last?.first) {
            refreshIfNeeded(highlightedSecond.second, highlightedSecond.first)
        }
        // A new first highlight that was not highlighted before is refreshed so it can pick up its
        // state.
        if (highlightedFirst.first != first?.first && highlightedSecond.first != first?.first) {
            refreshIfNeeded(first?.second, first?.first)
        }
        if (highlightedFirst.first != last?.first && highlightedSecond.first != last?.first) {
            refreshIfNeeded(last?.second, last?.first)
        }
        highlightedFirst = Pair(first?.first, first?.second)
        highlightedSecond = Pair(last?.first, last?.second)
    }

    /**
     * Destroys the ad views of holders that are still alive and forgets every reference. Holders
     * created after this are tracked again by onCreateViewHolder.
     */
    fun releaseAds() {
        for (reference in adHolders) {
            reference.get()?.pauseAd()
        }
        adHolders.clear()
    }

    /**
     * Switches the adapter to plain-list mode. A list of the same non-empty length is compared
     * index by index and only changed rows are notified. Any other length replaces everything with
     * notifyDataSetChanged.
     */
    open fun setItems(originList: List<PaintingTaskBrief>) {
        awaitingDiff = false
        // A list with the same size is assumed to line up with the old one by index. An empty list
        // always takes the full reset path.
        if (originList.size == items.size && originList.isNotEmpty()) {
            val changed = ArrayList<Int>()
            originList.forEachIndexed { index, brief ->
                if (brief != items[index]) {
                    changed.add(index)
                } else if (brief.lastUpdateTime != items[index].lastUpdateTime) {
                    changed.add(index)
                } else if (brief.isUserCreated) {
                    changed.add(index)
                } else {
                    // Otherwise the row is rebound only when its preview file's timestamp differs
                    // from the cached one, and a missing file counts as 0. For example, if the
                    // cache holds 1000 and the file now reports 2000, the cache becomes 2000 and
                    // the row is notified. An id that is not cached yet is always notified.
                    try {
                        val path = getPreviewFilePath(brief)
                        val lastModified = if (path != null) File(path).lastModified() else 0L
                        val cached = lastModifiedCache[brief.id]
                        if (cached == null || cached != lastModified) {
                            lastModifiedCache[brief.id] = lastModified
                            changed.add(index)
                        }
                    } catch (e: SecurityException) {
                        AppLog.debug(TAG, "SecurityException " + e.message)
                        changed.add(index)
                    }
                }
            }
            // The list is replaced before notifying, so the rebinds read the new items.
            items.clear()
            items.addAll(originList)
            changed.forEach { notifyItemChanged(it) }
        } else {
            items.clear()
            items.addAll(originList)
            notifyDataSetChanged()
        }
    }

    /**
     * In plain mode the count is exactly items.size, with no banner or footer. In paged mode, for
     * example, 10 items with a leading banner and a footer give 12. With no banner, an empty list
     * gives 0 and no footer row.
     */
    override fun getItemCount(): Int {
        if (!awaitingDiff) {
            return items.size
        }
        val count = super.getItemCount() + if (!hasLeadingBanner && (!hasHeader || !isHeaderEnabled())) 0 else 1
        return if (count > 0) count + (if (hasFooter) 1 else 0) else count
    }

    /**
     * The checks run in order and the first match wins. onCreateViewHolder handles only TYPE_AD
     * specially, so header, footer, local and placeholder rows all get a PaintingTaskViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        if (hasHeader && isHeaderEnabled() && position == 0) {
            return TYPE_HEADER
        }
        if (hasFooter && position == itemCount - 1) {
            return TYPE_FOOTER
        }
        if (isFullSpanItem(position)) {
            return TYPE_PLACEHOLDER
        }
        // A brief whose itemType is 3 becomes an ad row.
        if (getItem(position)?.itemType == 3) {
            return TYPE_AD
        }
        if (getItem(position)?.isUgc == true) {
            return TYPE_LOCAL
        }
        return TYPE_ITEM
    }

    /**
     * Chooses a preview source in order: a finished task uses a URI; otherwise an existing local
     * preview or contour file is used; otherwise a user-generated item shows nothing and other
     * items use a remote URI, optionally followed by a GIF. A saved animation GIF for a finished
     * task is then loaded over the static image, and the progress label is set last.
     */
    open fun bindPaintingTask(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        if (viewHolder is PaintingTaskViewHolder) {
            viewHolder.bindTask(item)
            val previewPath = getPreviewFilePath(item)
            if (showNewMarker) {
                viewHolder.setNewBadgeVisible(item.isNewAndNotDone)
            } else {
                viewHolder.setNewBadgeVisible(false)
            }
            // Finished tasks prefer previewFinish over the generated preview URL.
            if (item.executeStatus == ExecuteStatus.Done) {
                // isWallpaperItem fills the isFullSize flag, which adds the preview transformation
                // for briefs of the single type.
                viewHolder.setPreviewFromUri(
                    item,
                    item.previewFinish ?: item.getPreviewForDisplay(showProgress, !isFullSpanItem(position)),
                    position,
                    loadedPositions,
                    isWallpaperItem(viewHolder, item)
                )
            } else if (previewPath != null) {
                // The third argument is true only for tasks that are still Processing.
                viewHolder.setPreviewFromFile(item, previewPath, item.executeStatus == ExecuteStatus.Processing)
                // A local file counts as loaded at once, before Glide finishes, so the touch
                // animation is enabled immediately.
                viewHolder.uploadImageTrueState()
                loadedPositions.add(position)
            } else {
                // User-generated items with no local file start no load but are still marked as
                // loaded.
                if (item.isUgc) {
                    viewHolder.uploadImageTrueState()
                    loadedPositions.add(position)
                } else {
                    viewHolder.setPreviewFromUri(
                        item,
                        item.getPreviewForDisplay(showProgress, !isFullSpanItem(position)),
                        position,
                        loadedPositions
                    )
                }
                // Loaded into the same ImageView after the static URI, so Glide replaces the
                // earlier request for that target.
                if (!GameApplication.isReady && item.gifPreviewAnimation != null) {
                    viewHolder.setGifPreview(item, item.gifPreviewAnimation, loadedPositions)
                }
            }
            // For finished tasks with a saved animation, this later load replaces the static
            // preview in the same view.
            val gifPath = PaintingTask.getAnimGifPath(context, item.id)
            if (item.executeStatus == ExecuteStatus.Done && File(gifPath).exists()) {
                viewHolder.setGifFromFile(item, gifPath)
            }
            // The label shows 100 for Done, the task's percentage for Processing, and 0 otherwise.
            // updateProgress hides the label at 0.
            if (item.executeStatus == ExecuteStatus.Done) {
                viewHolder.updateProgress(100, item.jigsawPiecesResId, item.jigsawIsRotate)
            } else if (item.executeStatus == ExecuteStatus.Processing) {
                viewHolder.updateProgress(item.percentage, item.jigsawPiecesResId, item.jigsawIsRotate)
            } else {
                viewHolder.updateProgress(0, item.jigsawPiecesResId, item.jigsawIsRotate)
            }
        }
    }

    /**
     * spanCount is 4 on tablets and 2 elsewhere, and halving with useHalfSpan gives 2 or 1. The
     * staggered manager has no span lookup; there, ads span full width through AdViewHolder. The
     * grid's lookup asks the given adapter for view types at layout time.
     */
    fun getDefaultLayoutManager(
        adapter: PaintingTaskListAdapter,
        lastItemFullSpan: Boolean = true,
        skipLastFullSpan: Boolean = false
    ): RecyclerView.LayoutManager {
        var spanCount = if (AppLinkUtils.isTablet(context)) 4 else 2
        if (useHalfSpan) {
            spanCount /= 2
        }
        val manager: RecyclerView.LayoutManager
        if (isStaggeredGridLayout) {
            manager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        } else {
            val gridLayoutManager = GridLayoutManager(context, spanCount)
            gridLayoutManager.orientation = RecyclerView.VERTICAL
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (adapter.getItemViewType(position) == TYPE_PLACEHOLDER) {
                        return spanCount
                    }
                    // The last row spans full width only when lastItemFullSpan is set,
                    // skipLastFullSpan is not, and BuildConfig.enableModule is on.
                    if (lastItemFullSpan && position == gridLayoutManager.itemCount - 1 && !skipLastFullSpan) {
                        if (BuildConfig.enableModule) {
                            return spanCount
                        }
                    }
                    // Row 0 is always full width. For example, with spanCount 2, row 0 gets 2, a
                    // placeholder gets 2, and a normal row gets 1.
                    return if (position == 0) spanCount else 1
                }
            }
            manager = gridLayoutManager
        }
        return manager
    }

    /**
     * Binding order matters: the preview ratio and state flow are set before bindPaintingTask
     * starts loads that emit to that flow. Listeners are installed on each bind and capture the
     * item and position as they are at bind time.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is PaintingTaskViewHolder) {
            val item = getItem(position) ?: return
            viewHolder.updatePreviewRatio(item)
            // Only the holder at position 0 reports to the shared previewLoaded flow. Other
            // positions receive a throwaway flow that nothing observes.
            if (position == 0) {
                previewLoaded.value = false
                viewHolder.bindImageStateFlow(previewLoaded)
            } else {
                viewHolder.bindImageStateFlow(MutableStateFlow(false))
            }
            bindPaintingTask(viewHolder, position)
            if (BuildConfig.enableNewEventTab) {
                viewHolder.onProgressChanged(item.block)
            }
            // Items with id "invalid_id" ignore clicks. Otherwise the status view is hidden only
            // while the listener callback runs and is shown again once it returns.
            viewHolder.itemView.setOnClickListener {
                if (item.id == "invalid_id") {
                    return@setOnClickListener
                }
                viewHolder.taskStatusView.visibility = View.INVISIBLE
                getActionListener()?.onItemClicked(item, position, viewHolder.itemView)
                viewHolder.taskStatusView.visibility = View.VISIBLE
            }
            // Measures the item width once, after the first bound item has been laid out.
            if (itemWidth == 0) {
                viewHolder.itemView.post {
                    itemWidth = viewHolder.itemView.width
                }
            }
            // On ACTION_DOWN the card scales to 90% around its centre over 300 ms, but only if its
            // preview is loaded and the item is enabled. The listener always returns false so the
            // click listener still receives the event.
            viewHolder.itemView.setOnTouchListener(object : View.OnTouchListener {
                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    if (!loadedPositions.contains(viewHolder.bindingAdapterPosition)) {
                        return false
                    }
                    if (!item.isEnable) {
                        return false
                    }
                    if (view != null && event != null && event.action == MotionEvent.ACTION_DOWN) {
                        val animation: Animation = ScaleAnimation(
                            1.0f, 0.9f, 1.0f, 0.9f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                        )
                        animation.duration = 300L
                        view.startAnimation(animation)
                    }
                    return false
                }
            })
            // Reported on every bind, not only when the holder is created, and skipped in
            // wallpaper mode.
            if (!wallpaperMode) {
                EventReporter.reportCardEvent("LibraryExplore_Image_onCreate", item.id)
            }
        } else if (viewHolder is AdViewHolder) {
            viewHolder.resumeAd()
        } else if (viewHolder is LoadingViewHolder) {
            val item = getItem(position) ?: return
            viewHolder.bindPreview(item, item.transferImg, item.transferUrl)
            viewHolder.itemView.setOnClickListener {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.transferUrl))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.makeText(context, R.string.toast_message_no_browser, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Only TYPE_AD gets its own holder; every other type becomes a PaintingTaskViewHolder whose
     * layout depends on the mode. For example, outside wallpaper mode, a non-staggered grid with
     * layoutMode 1 keeps the default wallpaper layout, while columnCount 3 with layoutMode 0 and
     * defaultLayoutRes 0 gets the margin item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_AD) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_category_list_ad_banner, parent, false)
            val holder = AdViewHolder(view, context)
            // Registered weakly so that releaseAds can reach it later.
            adHolders.add(WeakReference(holder))
            return holder
        }
        var layoutRes = R.layout.layout_painting_task_brief_wallpaper_item
        if (wallpaperMode) {
            layoutRes = if (!isStaggeredGridLayout) {
                R.layout.layout_painting_task_brief_item_margin
            } else if (viewType != TYPE_PLACEHOLDER) {
                R.layout.layout_painting_task_brief_staggered_item_margin
            } else {
                R.layout.layout_painting_task_brief_staggered_wallpaper_item
            }
        } else if (!isStaggeredGridLayout || viewType != TYPE_PLACEHOLDER) {
            if ((isStaggeredGridLayout || layoutMode != 1) && (!isHome || viewType != TYPE_PLACEHOLDER)) {
                layoutRes = if (columnCount == 2 && !isStaggeredGridLayout) {
                    R.layout.layout_painting_task_brief_item_margin
                } else if (isStaggeredGridLayout) {
                    R.layout.layout_painting_task_brief_staggered_item_margin
                } else if (defaultLayoutRes != 0) {
                    defaultLayoutRes
                } else {
                    R.layout.layout_painting_task_brief_item_margin
                }
            }
        } else {
            layoutRes = R.layout.layout_painting_task_brief_staggered_wallpaper_item
        }
        val view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        // 1 marks a full-span holder and 0 a normal one.
        val holderType = if (viewType == TYPE_PLACEHOLDER) 1 else 0
        AppLog.info(TAG, "layoutName==" + context.resources.getResourceEntryName(layoutRes))
        return PaintingTaskViewHolder(view, getActionListener(), holderType)
    }

    /**
     * When a filtered copy of a list is submitted, the status is taken from the list it was
     * filtered from. The observer is attached only if a lifecycleOwner is present and has moved
     * past INITIALIZED.
     */
    override fun onCurrentListChanged(currentList: PagedList<PaintingTaskBrief>?) {
        super.onCurrentListChanged(currentList)
        // A list without completed pictures is a copy: the status is that of the list it was filtered from.
        val source = currentList?.let { list -> PaintingTaskManager.taskListResources.values.firstNotNullOfOrNull { it.sourceOf(list) } }
        val dataSource = (source ?: currentList)?.dataSource as? PaintingTaskPageKeyedDataSource
        if (dataSource != null) {
            val statusData = dataSource.getStatusLiveData()
            val owner = lifecycleOwner
            if (owner != null && owner.lifecycle.currentState != Lifecycle.State.INITIALIZED) {
                statusData.observe(owner) { status ->
                    statusListener?.onStatusChanged(status)
                }
            }
        }
    }

    /**
     * Plain mode indexes items directly. Paged mode shifts by one when a leading banner is
     * present. Any IndexOutOfBoundsException becomes null, which callers treat as nothing to bind.
     */
    public override fun getItem(position: Int): PaintingTaskBrief? {
        return try {
            if (!awaitingDiff) {
                items[position]
            } else if (hasLeadingBanner) {
                super.getItem(position - 1)
            } else if (hasHeader && isHeaderEnabled()) {
                super.getItem(position - 1)
            } else {
                super.getItem(position)
            }
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * Chosen once at registration. The offset of 1 matches the position - 1 shift in getItem, so
     * paged change notifications line up with adapter rows.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        if (hasLeadingBanner) {
            super.registerAdapterDataObserver(OffsetAdapterDataObserver(observer, 1))
        } else if (hasHeader && isHeaderEnabled()) {
            super.registerAdapterDataObserver(OffsetAdapterDataObserver(observer, 1))
        } else {
            super.registerAdapterDataObserver(observer)
        }
    }

    /**
     * Prefers the saved preview, then the contour file, and returns null when neither exists on
     * disk. It touches the file system on every call, including during binds.
     */
    fun getPreviewFilePath(brief: PaintingTaskBrief): String? {
        val savedPath = PaintingTask.getPreviewPath(context, brief.id)
        val localPath = PaintingTask.getContourPath(context, brief.id)
        if (!TextUtils.isEmpty(savedPath) && File(savedPath).exists()) {
            return savedPath
        }
        if (!TextUtils.isEmpty(localPath) && File(localPath).exists()) {
            return localPath
        }
        return null
    }

    /**
     * Returns the adapter to paged mode and drops the list given to setItems.
     */
    override fun submitList(pagedList: PagedList<PaintingTaskBrief>?) {
        super.submitList(pagedList)
        items.clear()
        awaitingDiff = true
    }

    fun isAdItem(position: Int): Boolean {
        val itemViewType = getItemViewType(position)
        return itemViewType == TYPE_AD || itemViewType == TYPE_NATIVE_AD
    }

    /**
     * The result depends only on brief.isSingleType.
     */
    fun isWallpaperItem(holder: RecyclerView.ViewHolder, brief: PaintingTaskBrief): Boolean {
        return brief.isSingleType
    }

    /**
     * In a non-staggered grid off the home screen, layoutMode 1 makes every row full span and any
     * other value makes none full span. Otherwise only briefs whose itemType is 1 are full span,
     * and a null item is not.
     */
    fun isFullSpanItem(position: Int): Boolean {
        if (!isStaggeredGridLayout && !isHome) {
            return layoutMode == 1
        }
        val item = getItem(position)
        return item != null && item.itemType == 1
    }

    /**
     * The id is simply the adapter position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * viewType is 1 for full-span holders and 0 otherwise. The nullable views may be missing from
     * some layouts, while the non-null ones must exist in every layout that onCreateViewHolder
     * inflates, or construction fails.
     */
    open class PaintingTaskViewHolder(
        itemView: View,
        listener: ItemActionListener?,
        private val viewType: Int
    ) : RecyclerView.ViewHolder(itemView) {
        var boundTask: PaintingTaskBrief? = null
        private val loadingView: AppItemLoadingView? = itemView.findViewById(R.id.animation_view)
        private val previewImage: AppCompatImageView = itemView.findViewById(R.id.iv_preview)
        private val doneLabel: ProgressTextImageLayout = itemView.findViewById(R.id.iv_done_label)
        private val newBadge: AppCompatImageView? = itemView.findViewById(R.id.iv_new)
        private val container: View? = itemView.findViewById(R.id.cl_container)
        private val previewCard: CardView? = itemView.findViewById(R.id.preview_card)
        val shareElementView: View? = itemView.findViewById(R.id.share_element_view)
        val taskStatusView: View = itemView.findViewById(R.id.task_status_view)
        /**
         * The most recent URI passed to setPreviewFromUri.
         */
        private var currentPreviewUri: String? = null
        /**
         * Attached by bindImageStateFlow before loads start. uploadImageTrueState emits into it,
         * and does nothing if it is null.
         */
        private var imageStateFlow: MutableStateFlow<Boolean>? = null

        init {
            // Clips the drawn image to the view's outline, so the picture follows the shape of the
            // background.
            previewImage.clipToOutline = true
        }

        /**
         * Starts a coroutine on a new scope each time. The returned Job lets a caller wait for the
         * emit.
         */
        fun uploadImageTrueState(): Job =
            CoroutineScope(Job()).launch {
                imageStateFlow?.emit(true)
            }

        fun bindImageStateFlow(imageStateFlow: MutableStateFlow<Boolean>) {
            this.imageStateFlow = imageStateFlow
        }

        fun bindTask(task: PaintingTaskBrief) {
            boundTask = task
        }

        @SuppressLint("CheckResult")
        fun setPreviewFromFile(task_: PaintingTaskBrief, previewPath: String, isDone: Boolean) {
            AppLog.debug("setPreviewFromUri", "setPreviewFromFile previewPath=$previewPath")
            previewImage.setImageResource(android.R.color.transparent)
            if (BuildConfig.showAdapterLoading) {
                loadingView?.visibility = View.VISIBLE
            }
            if (!NetworkUtils.isContextValid(previewImage.context)) {
                return
            }
            previewImage.post {
                if (!NetworkUtils.isContextValid(previewImage.context)) {
                    return@post
                }
                PreviewImageLoader
                    .loadThumbnail(itemView.context, task_)
                    .load(previewPath)
                    .transform(GlidePreviewTransformation())
                    .addListener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            loadingView?.visibility = View.GONE
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(previewImage)
            }
        }

        @SuppressLint("CheckResult")
        open fun setPreviewFromUri(
            task: PaintingTaskBrief,
            uri: String,
            position: Int = -1,
            loadedSet: MutableSet<Int>?,
            isFullSize: Boolean = false
        ) {
            AppLog.debug("setPreviewFromUri", "setPreviewFromUri uri=$uri")
            currentPreviewUri = uri
            if (BuildConfig.showAdapterLoading) {
                loadingView?.visibility = View.VISIBLE
            }
            previewImage.setImageResource(android.R.color.transparent)
            if (!NetworkUtils.isContextValid(previewImage.context)) {
                return
            }
            previewImage.post {
                if (!NetworkUtils.isContextValid(previewImage.context)) {
                    return@post
                }
                if (isFullSize) {
                    PreviewImageLoader.loadThumbnail(itemView.context, task)
                        .load(uri)
                        .transform(GlidePreviewTransformation())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .addListener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                loadingView?.visibility = View.GONE
                                uploadImageTrueState()
                                loadedSet?.add(this@PaintingTaskViewHolder.position)
                                return false
                            }
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean { return false }
                        })
                        .into(previewImage)
                } else {
                    PreviewImageLoader.loadThumbnail(itemView.context, task)
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .addListener(object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                loadingView?.visibility = View.GONE
                                uploadImageTrueState()
                                loadedSet?.add(this@PaintingTaskViewHolder.position)
                                return false
                            }
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean { return false }
                        })
                        .into(previewImage)
                }
            }
        }

        @SuppressLint("CheckResult")
        fun setGifPreview(
            task: PaintingTaskBrief,
            gifUrl: String?,
            loadedSet: MutableSet<Int>?
        ) {
            if (!NetworkUtils.isContextValid(previewImage.context)) {
                return
            }
            gifUrl?.let {
                previewImage.post {
                    if (!NetworkUtils.isContextValid(previewImage.context)) {
                        return@post
                    }
                    PreviewImageLoader.loadThumbnail(itemView.context, task)
                        .asGif()
                        .load(gifUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .addListener(object : RequestListener<GifDrawable> {
                            override fun onResourceReady(
                                resource: GifDrawable?,
                                model: Any?,
                                target: Target<GifDrawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                loadingView?.visibility = View.GONE
                                loadedSet?.add(position)
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<GifDrawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        })
                        .into(previewImage)
                }
            }
        }

        @SuppressLint("CheckResult")
        fun setGifFromFile(task: PaintingTaskBrief, gifPath: String) {
            if (!NetworkUtils.isContextValid(previewImage.context)) {
                return
            }
            previewImage.post {
                if (!NetworkUtils.isContextValid(previewImage.context)) {
                    return@post
                }
                PreviewImageLoader.loadThumbnail(itemView.context, task)
                    .asGif()
                    // The thumbnail defaults' dontAnimate turns Glide's GIF decoders off; this load needs them.
                    .set(GifOptions.DISABLE_ANIMATION, false)
                    .load(File(gifPath))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .addListener(object : RequestListener<GifDrawable> {
                        override fun onResourceReady(
                            resource: GifDrawable?,
                            model: Any?,
                            target: Target<GifDrawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            loadingView?.visibility = View.GONE
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<GifDrawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return true
                        }
                    })
                    .into(previewImage)
            }
        }

        fun setNewBadgeVisible(visible: Boolean) {
            newBadge?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * The jigsawPiecesResId is passed through to the label, and a percentage of 0 hides the
         * label.
         */
        open fun updateProgress(percentage: Int, jigsawPiecesResId: Int, jigsawIsRotate: Boolean) {
            doneLabel.updateProgress(percentage, jigsawPiecesResId)
            if (percentage == 0) {
                doneLabel.visibility = View.GONE
            } else {
                doneLabel.visibility = View.VISIBLE
            }
        }

        /**
         * Only single-type briefs are resized: tasks with status None get one fixed ratio and all
         * others get 9:16. iv_preview must sit in a ConstraintLayout, or the cast fails.
         */
        fun updatePreviewRatio(task: PaintingTaskBrief) {
            AppLog.debug(
                "updatePreviewCardRatio",
                "isWallPaper=${task.isSingleType}, executeStatus=${task.executeStatus}," +
                        " percentage=${task.percentage}"
            )
            if (task.isSingleType) {
                val params = previewImage.layoutParams as ConstraintLayout.LayoutParams
                if (task.executeStatus == ExecuteStatus.None) {
                    params.dimensionRatio = "700:1244"
                    AppLog.debug("updatePreviewCardRatio", "700:1244")
                } else {
                    params.dimensionRatio = "9:16"
                    AppLog.warn("updatePreviewCardRatio", "9:16")
                }
                previewImage.layoutParams = params
                previewImage.requestLayout()
            }
        }

        /**
         * Neither method does anything here. onBindViewHolder calls onProgressChanged when
         * BuildConfig.enableNewEventTab is on.
         */
        fun onProgressChanged(block: Int) {}
        fun onUnbind() {}
    }

    /**
     * Shows an in-progress transfer, with a cancel button that records the transfer id before
     * notifying the listener.
     */
    class LoadingViewHolder(
        itemView: View,
        context: Context,
        val listener: ItemActionListener?
    ) : RecyclerView.ViewHolder(itemView) {
        private val loadingView: AppItemLoadingView = itemView.findViewById(R.id.animation_view)
        private val previewImage: AppCompatImageView = itemView.findViewById(R.id.iv_preview)
        private val cancelButton: AppCompatImageView = itemView.findViewById(R.id.iv_cancel)

        @SuppressLint("CheckResult")
        fun bindPreview(task: PaintingTaskBrief, previewUrl: String?, transferId: String?) {
            // With no preview URL, no image load starts.
            previewUrl?.let {
                if (!NetworkUtils.isContextValid(previewImage.context)) {
                    return
                }
                PreviewImageLoader.loadThumbnail(itemView.context, task)
                    .load(it)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            loadingView.visibility = View.GONE
                            return true
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return true
                        }
                    })
                    .into(previewImage)
            }
            // Appends transferId to the string set stored under the given key, writes the set
            // back, then calls onCancelled.
            transferId?.let {
                cancelButton.setOnClickListener {
                    val cancelKey = "PalGames_prefTransferCancelList"
                    val cancelList = SharedPrefsStore.getStringSet(
                        AppContextHolder.getContext(), cancelKey
                    )
                    cancelList.add(transferId)
                    SharedPrefsStore.putStringSet(
                        AppContextHolder.getContext(), cancelKey, cancelList
                    )
                    listener?.onCancelled()
                }
            }
        }
    }

    /**
     * Wraps the native banner: it is reset when created, requested on each bind, and destroyed by
     * releaseAds.
     */
    class AdViewHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) {
        val adView: NativeBannerAdView = itemView.findViewById(R.id.ad)

        init {
            adView.resetDestroyed()
            itemView.layoutParams?.let {
                // Under a StaggeredGridLayoutManager the inflated item carries that manager's
                // params, so the ad is made to span every column. Under a grid the check fails and
                // the span lookup decides the width instead.
                if (it is StaggeredGridLayoutManager.LayoutParams) {
                    it.isFullSpan = true
                }
            }
        }

        fun resumeAd() {
            adView.requestOrHide()
        }

        fun pauseAd() {
            adView.destroyAll()
        }
    }
}
