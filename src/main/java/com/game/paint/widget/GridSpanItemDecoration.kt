/*
 * Item decoration for grid RecyclerViews that leaves gaps between cells and fills them with a
 * solid colour. getItemOffsets reserves space for each item from its adapter position, the span
 * count and its view type. onDraw then paints rectangles of matching size into that space before
 * the children draw over it. One view type can be marked full-span, and it gets only the edge
 * insets. Painting happens only for GridLayoutManager and is skipped when the divider colour is
 * white.
 */
package com.game.paint.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpanItemDecoration(
    private val columnSpacing: Int = 2, // px
    private val rowSpacing: Int = 2, // px
    private val dividerColor: Int = Color.WHITE,
    private val edgeLeftSpacing: Int = 0,
    private val edgeRightSpacing: Int = 0,
    private val fullSpanViewType: Int = -1,
) : RecyclerView.ItemDecoration() {
    private val dividerPaint: Paint by lazy {
        Paint()
    }

    init {
        dividerPaint.color = dividerColor
    }

    /**
     * Returns -1 for any other layout manager; both callers use the count only inside a grid
     * check.
     */
    private fun getSpanCount(parent: RecyclerView): Int {
        return when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                layoutManager.spanCount
            }

            is StaggeredGridLayoutManager -> {
                layoutManager.spanCount
            }

            else -> -1
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Nothing is offset while the adapter is empty or missing.
        if ((parent.adapter?.itemCount ?: 0) == 0) return

        val spanCount = getSpanCount(parent)

        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager || layoutManager is StaggeredGridLayoutManager) {
            val position = parent.getChildAdapterPosition(view)
            // The full-span type gets only the left and right edge insets and no top gap, whatever
            // its row.
            if (parent.adapter?.getItemViewType(position) == fullSpanViewType) {
                outRect.left = edgeLeftSpacing
                outRect.right = edgeRightSpacing
                outRect.top = 0
                return
            }
            // An item counts as first-column when its position is a multiple of the span count and
            // its current x lies in the left half of the screen. Example with 3 spans: positions
            // 0, 3 and 6 qualify, while 4 gets columnSpacing on the left and edgeRightSpacing on
            // the right.
            if (position % spanCount == 0 && view.x < parent.context.resources.displayMetrics.widthPixels * 0.5f) {
                outRect.left = edgeLeftSpacing
            } else {
                // Every column other than the first gets the right edge inset, not just the last
                // one.
                outRect.left = columnSpacing
                outRect.right = edgeRightSpacing
            }

            // The first line of content needs no margin-top
            if (position >= spanCount) {
                // With 3 spans, positions 0 to 2 get no top gap and positions from 3 onward get
                // rowSpacing.
                outRect.top = rowSpacing
            } else {
                outRect.top = 0
            }
        }
    }

    /**
     * Draws under the children, so the rectangles show only in the gaps that getItemOffsets
     * reserved.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if ((parent.adapter?.itemCount ?: 0) == 0) return

        // A divider color of -1 means no divider is drawn
        if (dividerColor == Color.WHITE) {
            return
        }

        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val childCount = parent.childCount
            val spanCount = getSpanCount(parent)
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val position =
                    parent.getChildViewHolder(child).absoluteAdapterPosition // Get the coordinate position of the ViewHolder in the Adapter data set
                val itemViewType = parent.adapter?.getItemViewType(position)
                var left: Int
                var right: Int
                var top: Int = child.top

                var bottom: Int =
                    child.bottom
                // A full-span item gets strips the width of its edge insets on both sides and a
                // strip rowSpacing high below it, inset by the edge spacing at both ends.
                if (itemViewType == fullSpanViewType) {
                    c.drawRect(
                        (child.left - edgeLeftSpacing) * 1.0f,
                        child.top * 1.0f,
                        child.left * 1.0f,
                        child.bottom * 1.0f,
                        dividerPaint
                    )
                    c.drawRect(
                        child.right * 1.0f,
                        child.top * 1.0f,
                        (child.right + edgeRightSpacing) * 1.0f,
                        child.bottom * 1.0f,
                        dividerPaint
                    )
                    c.drawRect(
                        (child.left + edgeLeftSpacing) * 1.0f,
                        child.bottom * 1.0f,
                        (child.right - edgeRightSpacing) * 1.0f,
                        (child.bottom + rowSpacing) * 1.0f,
                        dividerPaint
                    )
                    continue
                }


                // Uses the same first-column test as getItemOffsets, so the painted strips line up
                // with the reserved gaps.
                if (position % spanCount == 0 && child.x < parent.context.resources.displayMetrics.widthPixels * 0.5f) {
                    // Item in the first column

                    if (edgeLeftSpacing > 0) {
                        left = child.left - edgeLeftSpacing
                        right = child.left
                        // Draw the left dividing line of the first column of RecyclerView items, that is column 0
                        c.drawRect(
                            left * 1.0f,
                            top * 1.0f,
                            right * 1.0f,
                            bottom * 1.0f,
                            dividerPaint
                        )
                    }
                    // Every item except the first draws the top horizontal separator
                    if (position > 0) {
                        // The top strip starts at the left edge inset and runs to the child's
                        // right, covering the corner where the edge strip and the row gap meet.
                        left = child.left - edgeLeftSpacing
                        top = child.top - rowSpacing
                        right = child.right
                        bottom = child.top
                        c.drawRect(
                            left * 1.0f,
                            top * 1.0f,
                            right * 1.0f,
                            bottom * 1.0f,
                            dividerPaint
                        )
                    }
                } else {
                    // All columns except column 0 draw the left vertical separator
                    left = child.left - columnSpacing
                    // The left strip is columnSpacing wide and as tall as the child, filling the
                    // gap reserved on that side.
                    top = child.top
                    right = child.left
                    bottom = child.bottom
                    c.drawRect(
                        left * 1.0f,
                        top * 1.0f,
                        right * 1.0f,
                        bottom * 1.0f,
                        dividerPaint
                    )

                    // Draw the top horizontal separator
                    left = child.left
                    // This top strip is drawn for every child in these columns, including those in
                    // the first row, whose top offset is zero.
                    top = child.top - rowSpacing
                    right = child.right
                    bottom = child.top
                    c.drawRect(
                        left * 1.0f,
                        top * 1.0f,
                        right * 1.0f,
                        bottom * 1.0f,
                        dividerPaint
                    )
                    // Draw the right vertical line when right edge spacing is set
                    if (edgeRightSpacing > 0) {
                        left = child.right
                        top = child.top
                        right = child.right + edgeRightSpacing
                        bottom = child.bottom
                        c.drawRect(
                            left * 1.0f,
                            top * 1.0f,
                            right * 1.0f,
                            bottom * 1.0f,
                            dividerPaint
                        )
                    }
                }
            }
        }
    }
}
