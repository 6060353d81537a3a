/*
 * Shows a non-cancelable, full-width confirmation dialog for removing the watermark. A caller
 * builds it with newInstance, sets listener, and then shows it. onCreateView inflates the layout
 * and gives the dialog window no title and a transparent background, and onViewCreated wires the
 * two buttons. Either button dismisses the dialog, but only OK notifies the listener.
 */
package com.game.paint.activity.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.AppCompatTextView

import com.color.by.numbers.focus.color.R

class RemoveWatermarkConfirmDialogFragment : AbstractDialogStyleFragment() {

    companion object {

        fun newInstance(): RemoveWatermarkConfirmDialogFragment {
            return RemoveWatermarkConfirmDialogFragment().apply {
                // Back presses and outside taps cannot close the dialog, so the two buttons are
                // the only way out.
                isCancelable = false
            }
        }

    }

    var listener: ConfirmListener? = null

    private lateinit var tvCancel: AppCompatTextView
    private lateinit var tvOk: AppCompatTextView

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onOkClick(view: View) {
        // The listener runs before the dialog is dismissed; with no listener set, OK behaves
        // exactly like Cancel.
        listener?.onConfirm()
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        styleWindow()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_remove_watermark_confirm, container)
        dialog?.apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity the method returns early, so neither button gets a click
        // handler.
        activity ?: return

        tvCancel = view.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener(::onCancelClick)

        tvOk = view.findViewById(R.id.tv_ok)
        tvOk.setOnClickListener(::onOkClick)
    }

    override val isFullWidth: Boolean get() {
        return true
    }

    interface ConfirmListener {

        fun onConfirm()

    }

}
