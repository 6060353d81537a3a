/*
 * A settings dialog that reports a Boolean result to a listener when it is dismissed; subclasses
 * set result before dismissal.
 */
package com.game.paint.activity.fragment

import android.content.DialogInterface
import android.os.Bundle

open class AbstractSettingsDialogStyleFragment : AbstractDialogStyleFragment() {
    var dismissListener: OnDismissListener? = null
    var result: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent's onCreate already calls styleWindow, so it runs twice for this class.
        styleWindow()
    }

    /**
     * The listener gets the result as it stands at dismissal, so result stays false unless a
     * subclass sets it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener!!.onResult(result)
        }
    }

    interface OnDismissListener {
        fun onResult(result: Boolean)
    }
}
