/*
 * Tells ListAdapter how section items differ. Identity covers id, color and lock state, so a
 * change in any of these counts as a different item rather than an update, and contents compare
 * with equals.
 */
package com.game.paint.view

import androidx.recyclerview.widget.DiffUtil

class SectionGroupDiffCallback : DiffUtil.ItemCallback<SectionDelegateInfo>() {
    override fun areItemsTheSame(
        oldItem: SectionDelegateInfo,
        newItem: SectionDelegateInfo
    ): Boolean {
        return oldItem.id == newItem.id && oldItem.delegateColor == newItem.delegateColor && oldItem.isLocked == newItem.isLocked
    }

    override fun areContentsTheSame(
        oldItem: SectionDelegateInfo,
        newItem: SectionDelegateInfo
    ): Boolean {
        return oldItem == newItem
    }
}
