/*
 * Lets the shared task list adapter show an empty-state view when there are no briefs. setItems
 * stores the briefs and runs refreshBriefs. refreshBriefs uses the verbose-logging toggle and the
 * list size to decide what list the parent gets, and it sets showEmpty. While showEmpty holds,
 * position 0 reports view type 15, which onCreateViewHolder inflates as the empty layout.
 * onBindViewHolder then gives that holder the size from setViewSize.
 */
package com.game.paint.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.color.by.numbers.focus.color.R
import com.game.paint.FeatureToggles
import com.game.paint.data.PaintingTaskBrief

class EmptyPaintingTaskAdapter(context: Context) : PaintingTaskListAdapter(
    context,
    true,
    false,
    false,
    false,
    2,
    false,
    0,
    null,
    false,
    false
) {
    /**
     * Keeps the constructor context, which is not otherwise a property here, for inflating the
     * empty layout.
     */
    private val context2: Context = context
    /**
     * Last list given to setItems, kept so refreshBriefs can rebuild the parent's list from it.
     */
    private var briefs: List<PaintingTaskBrief> = emptyList()
    val showFooter: Boolean = false

    /**
     * Overwritten by every refreshBriefs call; setShowEmpty changes it without refreshing.
     */
    private var showEmpty: Boolean = true
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    var listener: EmptyStateListener? = null

    override fun setItems(originList: List<PaintingTaskBrief>) {
        briefs = originList
        refreshBriefs()
    }

    fun isShowEmpty(): Boolean = showEmpty

    fun setViewSize(width: Int, height: Int = 0) {
        viewWidth = width
        viewHeight = height
    }

    fun setShowEmpty(showEmpty: Boolean) {
        this.showEmpty = showEmpty
    }

    /**
     * With the toggle off, the briefs go straight to the parent and no empty view is used, even
     * for an empty list. With it on, an empty list becomes a one-item list so RecyclerView has a
     * row for the empty view. Both paths end in a full notifyDataSetChanged.
     */
    fun refreshBriefs() {
        if (!FeatureToggles.instance.isVerboseLogging) {
            showEmpty = false
            super.setItems(briefs)
            notifyDataSetChanged()
            return
        }
        if (briefs.isNotEmpty()) {
            showEmpty = false
            val list = mutableListOf<PaintingTaskBrief>()
            list.addAll(briefs)

            super.setItems(list)
        } else {
            showEmpty = true
            // A single blank item stands in for the empty view
            val list = arrayListOf<PaintingTaskBrief>()
            list.add(PaintingTaskBrief())
            super.setItems(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (showEmpty) {
            if (position == 0) {
                15
            } else {
                super.getItemViewType(position)
            }
        } else {
            if (position < briefs.size) {
                super.getItemViewType(position)
            } else {
                super.getItemViewType(position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder) {
            is EmptyStateViewHolder -> holder.updateEmptyView(viewWidth, viewHeight)
            is PaintingTaskListAdapter.PaintingTaskViewHolder -> holder.onUnbind()
        }
    }

    /**
     * The empty holder receives the listener as it is at creation, so set the listener before the
     * first bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            15 -> {
                val view = LayoutInflater.from(context2).inflate(R.layout.layout_local_empty, parent, false)
                return EmptyStateViewHolder(view, listener)
            }
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Items whose id is null or empty come back as null.
     */
    override fun getItem(position: Int): PaintingTaskBrief? {
        val item = super.getItem(position)
        val id = item?.id ?: ""
        return if (id.isEmpty()) null else super.getItem(position)
    }

    interface EmptyStateListener {
        fun onEmptyClick()
    }
}
