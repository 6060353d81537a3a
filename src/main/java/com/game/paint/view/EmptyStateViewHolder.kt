/*
 * A RecyclerView row that shows an empty-state view in place of list items. The constructor looks
 * up the EmptyView, sends its button clicks to the optional listener's onEmptyClick, and makes the
 * row span every column when it sits in a staggered grid. Callers set its texts through
 * updateEmptyView.
 */
package com.game.paint.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.color.by.numbers.focus.color.R

class EmptyStateViewHolder(
    itemView: View,
    private val listener: EmptyPaintingTaskAdapter.EmptyStateListener?
) : RecyclerView.ViewHolder(itemView) {

    private var emptyView: EmptyView? = null

    init {
        emptyView = itemView.findViewById(R.id.no_data_view)
        emptyView?.setButtonOnClickListener(View.OnClickListener { view: View? -> onEmptyButtonClick(view) })
        val layoutParams = itemView.layoutParams
        // Full span is set only for staggered grids, so in other layout managers the row keeps its
        // normal width.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    /**
     * actionRes defaults to 0 when only a type text is given; the call does nothing if the view
     * was not found.
     */
    fun updateEmptyView(typeRes: Int, actionRes: Int = 0) = this.emptyView?.setTexts(typeRes, actionRes)

    private fun onEmptyButtonClick(v: View?) {
        if (listener != null) {
            listener.onEmptyClick()
        }
    }
}
