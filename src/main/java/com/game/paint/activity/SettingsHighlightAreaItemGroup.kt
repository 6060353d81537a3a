/*
 * Keeps a set of highlight-area option views that act as one radio group, so exactly one option
 * shows as checked.
 */
package com.game.paint.activity

import com.game.paint.view.SettingsHighlightAreaItemView

class SettingsHighlightAreaItemGroup {

    private val items = mutableSetOf<SettingsHighlightAreaItemView>()

    fun addItems(vararg items: SettingsHighlightAreaItemView) {
        this.items.addAll(items)
    }

    /**
     * Passing null, or a view that was never added, leaves every item unchecked.
     */
    fun selectItem(selectedItem: SettingsHighlightAreaItemView?) {
        this.items.forEach {
            it.setChecked(it == selectedItem)
        }
    }
}
