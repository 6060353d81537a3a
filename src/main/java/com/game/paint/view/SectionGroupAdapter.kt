/*
 * Shows section groups as colored id badges in a ListAdapter diffed by SectionGroupDiffCallback.
 * Items arrive through submitIdList. Selection, progress, the hidden id and the lock-progress flag
 * live in the adapter and are read on every bind. Their setters force a full rebind, except
 * setProgress, which does so only when asked. Only the selected badge is enlarged, marked on its
 * arc shadow and shows progress, and clicks report the item id to the listener.
 */
package com.game.paint.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.color.by.numbers.focus.color.R
import com.game.paint.utils.DeviceUtils
import ads.AdManager

class SectionGroupAdapter(
    val context: Context,
) : ListAdapter<SectionDelegateInfo, SectionGroupAdapter.GroupViewHolder>(SectionGroupDiffCallback()) {
    private var progress: Int = 0
    private var progressMax: Int = 0
    private var listener: SectionClickListener? = null
    private var showLockProgress: Boolean = false
    /**
     * -1 matches no item as long as no item has id -1; hiddenId uses the same default.
     */
    private var selectedId: Int = -1
    private var hiddenId: Int = -1

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val data = getItem(position) ?: return
        holder.setGroupId(data.id.toString())
        holder.setGroupColor(data.delegateColor)
        // Lock icons appear only while ads are enabled; otherwise every item is shown unlocked.
        if (AdManager.getInstance().isAdEnabled()) {
            holder.setLockVisible(data.isLocked, showLockProgress)
        } else {
            holder.setLockVisible(false, false)
        }
        // The selected badge is drawn 15 percent larger.
        val scale = if (data.id == selectedId) {
            1.15f
        } else {
            1f
        }
        holder.itemContent.scaleX = scale
        holder.itemContent.scaleY = scale
        holder.setSelected(data.id == selectedId)
        if (data.id == selectedId) {
            holder.setProgressVisible(true)
            holder.setProgress(progress, progressMax)
        } else {
            holder.setProgressVisible(false)
        }
        // Listeners are replaced on each bind, so a recycled holder reports the id of its current
        // item.
        holder.itemView.setOnClickListener {
            listener?.onClick(data.id)
        }
        holder.itemView.setOnLongClickListener {
            listener?.onLongClick(data.id)
            true
        }
        // INVISIBLE keeps the slot's space, so the row does not shift when an item is hidden.
        holder.itemView.visibility = if (data.id == hiddenId) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GroupViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_section_group_id, parent, false)
        return GroupViewHolder(view)
    }

    /**
     * Skips the full rebind when the id is unchanged.
     */
    fun setSelectedId(id: Int) {
        if (selectedId != id) {
            selectedId = id
            notifyDataSetChanged()
        }
    }

    /**
     * Without refresh = true, the new values show only when items are next bound.
     */
    fun setProgress(p: Int, max: Int, refresh: Boolean = false) {
        progress = p
        progressMax = max
        if (refresh) {
            notifyDataSetChanged()
        }
    }

    fun setListener(listener: SectionClickListener) {
        this.listener = listener
    }

    fun submitIdList(idList: List<SectionDelegateInfo>) {
        submitList(idList)
    }

    fun setHiddenId(id: Int) {
        hiddenId = id
        notifyDataSetChanged()
    }

    fun setShowLockProgress(show: Boolean) {
        showLockProgress = show
        notifyDataSetChanged()
    }

    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable and safe-called, so binding still works if the layout has no shadow view.
         */
        private val arcShadow: ArcOutShadow? = itemView.findViewById(R.id.arc_out_shadow)
        val itemContent: View = itemView.findViewById(R.id.item_content)
        private val groupIdText: TextView = itemView.findViewById(R.id.tv_group_id)
        private val groupBgText: TextView = itemView.findViewById(R.id.tv_group_bg)
        private val progressView: TaskCircularProgressView = itemView.findViewById(R.id.progress_view)
        private val lockIcon: AppCompatImageView = itemView.findViewById(R.id.iv_lock)
        private val lockProgressBar: ProgressBar = itemView.findViewById(R.id.lock_progress_bar)

        fun setGroupColor(@ColorInt color: Int) {
            groupBgText.setBackgroundColor(color)
            // Uses the light text color on backgrounds that DeviceUtils.isColorDark, given 0.5f,
            // reports as dark, so the id stays readable.
            groupIdText.setTextColor(itemView.resources.getColor(
                if (DeviceUtils.isColorDark(color, 0.5f)) {
                    R.color.group_id_color_light
                } else {
                    R.color.group_id_color_dark
                }
            ))
            progressView.setColor(color)
        }

        fun setGroupId(id: String) {
            groupIdText.text = id
        }

        fun setLockVisible(visible: Boolean, showProgress: Boolean) {
            lockIcon.visibility = if (visible) View.VISIBLE else View.GONE
            lockProgressBar.visibility = if (visible && showProgress) View.VISIBLE else View.GONE
        }

        fun setProgress(p: Int, max: Int) {
            // The progress view takes the maximum first, so the arguments are swapped on the way
            // through.
            progressView.setProgress(max, p)
        }

        fun setProgressVisible(visible: Boolean) {
            // INVISIBLE rather than GONE keeps the badge layout the same whether or not progress
            // shows.
            progressView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }

        fun setSelected(selected: Boolean) {
            arcShadow?.setSelected(selected)
        }
    }

    interface SectionClickListener {
        fun onClick(id: Int)
        fun onLongClick(id: Int)
    }
}
