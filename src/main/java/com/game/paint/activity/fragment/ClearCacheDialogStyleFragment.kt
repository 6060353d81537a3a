/*
 * A full-width dialog for the clear-cache setting that uses the dialog_settings_clear_cache layout
 * and the shared button handling from its parent.
 */
package com.game.paint.activity.fragment

import com.color.by.numbers.focus.color.R

class ClearCacheDialogStyleFragment : AbstractDialogStyleFragment() {

    override val position: Int
        get() = R.layout.dialog_settings_clear_cache

    override val isFullWidth: Boolean
        get() = true

    companion object {
        /**
         * Instances made through create cannot be dismissed by back press or an outside tap, so
         * they close only through their buttons or through code.
         */
        fun create(): ClearCacheDialogStyleFragment {
            val fragment = ClearCacheDialogStyleFragment()
            fragment.isCancelable = false
            return fragment
        }
    }
}
