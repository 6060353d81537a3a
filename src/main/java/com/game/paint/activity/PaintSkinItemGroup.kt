/*
 * Keeps a set of skin items that act as one radio group: selecting an item checks it and unchecks
 * every other item in the set.
 */
package com.game.paint.activity

import com.game.paint.view.PaintSkinItem

class PaintSkinItemGroup {

    private val items = mutableSetOf<PaintSkinItem>()

    fun addItems(vararg items: PaintSkinItem) {
        this.items.addAll(items)
    }

    fun selectItem(selectedItem: PaintSkinItem?) {
        this.items.forEach {
            it.setChecked(it == selectedItem)
        }
    }
}
