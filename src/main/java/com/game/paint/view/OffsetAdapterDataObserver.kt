/*
 * An adapter observer that shifts every position-based change notice by a fixed offset before
 * passing it to a wrapped observer. This lets one adapter's changes be reported at the right place
 * inside a larger list. For example, with offset 2, an insert at position 0 reaches the delegate
 * as position 2.
 */
package com.game.paint.view

import androidx.recyclerview.widget.RecyclerView

class OffsetAdapterDataObserver(
    private val delegate: RecyclerView.AdapterDataObserver,
    private val positionOffset: Int
) : RecyclerView.AdapterDataObserver() {

    /**
     * A full change carries no positions, so it passes through unshifted.
     */
    override fun onChanged() {
        delegate.onChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        delegate.onItemRangeChanged(positionStart + positionOffset, itemCount)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        delegate.onItemRangeChanged(positionStart + positionOffset, itemCount, payload)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        delegate.onItemRangeInserted(positionStart + positionOffset, itemCount)
    }

    /**
     * Both ends of a move are shifted, while item counts stay as they are.
     */
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        delegate.onItemRangeMoved(fromPosition + positionOffset, toPosition + positionOffset, itemCount)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        delegate.onItemRangeRemoved(positionStart + positionOffset, itemCount)
    }
}
