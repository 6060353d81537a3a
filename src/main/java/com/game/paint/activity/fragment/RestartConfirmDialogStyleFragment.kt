/*
 * Declares a non-cancelable, full-width restart confirmation dialog whose only own content is the
 * layout it returns through position; it wires no views or clicks itself.
 */
package com.game.paint.activity.fragment

import com.color.by.numbers.focus.color.R

class RestartConfirmDialogStyleFragment : AbstractDialogStyleFragment() {

    companion object {

        fun newInstance(): RestartConfirmDialogStyleFragment {
            return RestartConfirmDialogStyleFragment().apply {
                isCancelable = false
            }
        }

    }

    override val position: Int get() {
        return R.layout.dialog_restart_confirm
    }

    override val isFullWidth: Boolean get() {
        return true
    }

}
