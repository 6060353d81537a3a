/*
 * Describes one tab with a fixed id, title and enabled flag, plus two icon strings and a mutable
 * integer state. Each icon getter prefers its own icon, falls back to the other one when its own
 * is empty, and returns an empty string when both are empty.
 */
package com.game.paint.widget

import android.text.TextUtils

class TabItem(
    private val id: String,
    private val title: String,
    private val enabled: Boolean,
    private var icon: String = "",
    private var selectIcon: String = ""
) {
    private var state = 0
    val resIcon: String
        get() = if (!TextUtils.isEmpty(icon)) {
            icon
        } else if (!TextUtils.isEmpty(selectIcon)) {
            selectIcon
        } else {
            ""
        }

    fun getId(): String {
        return id
    }

    fun getState(): Int {
        return state
    }

    val resSelectIcon: String
        get() = if (!TextUtils.isEmpty(selectIcon)) {
            selectIcon
        } else if (!TextUtils.isEmpty(icon)) {
            icon
        } else {
            ""
        }

    fun getTitle(): String {
        return title
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * True when either icon is non-empty, which is exactly when resIcon and resSelectIcon return a
     * non-empty string.
     */
    fun hasIcon(): Boolean {
        return !TextUtils.isEmpty(icon) || !TextUtils.isEmpty(selectIcon)
    }

    fun setState(state: Int) {
        this.state = state
    }

}
