/*
 * A full-width confirm dialog for deletion that uses the dialog_delete_confirm layout and its
 * parent's button handling.
 */
package com.game.paint.activity.fragment

import com.color.by.numbers.focus.color.R

class DeleteConfirmDialogStyleFragment : AbstractDialogStyleFragment() {

    override val position: Int
        get() = R.layout.dialog_delete_confirm

    override val isFullWidth: Boolean
        get() = true

    companion object {
        /**
         * create makes the dialog non-cancelable, so the user must answer through its buttons,
         * which call onEnter or onExit on the click listener.
         */
        fun create(): DeleteConfirmDialogStyleFragment {
            val fragment = DeleteConfirmDialogStyleFragment()
            fragment.isCancelable = false
            return fragment
        }
    }
}
