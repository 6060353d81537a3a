/*
 * Shows a non-cancelable, full-width dialog with a close icon and a watch-ad button. newInstance
 * builds it and setWatchAdListener registers callbacks. onCreateView inflates the layout on an
 * untitled window with a transparent background, and onViewCreated wires both controls.
 */
package com.game.paint.activity.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.color.by.numbers.focus.color.R

class RemoveWatermarkDialogStyleFragment : AbstractDialogStyleFragment() {

    companion object {

        fun newInstance(): RemoveWatermarkDialogStyleFragment {
            return RemoveWatermarkDialogStyleFragment().apply {
                isCancelable = false
            }
        }

    }

    /**
     * Held only in this instance and not in saved state, so a fragment re-created by the system
     * has no callbacks until setWatchAdListener is called again.
     */
    private var listener: DialogCallbacks? = null

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onWatchAdClick(view: View) {
        // Forwards to onCancel and leaves the dialog open, since only the close icon dismisses it
        // here; with no listener set, the tap does nothing.
        listener?.onCancel()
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
        val view = inflater.inflate(R.layout.dialog_remove_mark, container)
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
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener(::onCloseClick)
        view.findViewById<AppCompatTextView>(R.id.tv_watch_ad)
            .setOnClickListener(::onWatchAdClick)
    }

    fun setWatchAdListener(onClickListener: DialogCallbacks) {
        listener = onClickListener
    }

    override val isFullWidth: Boolean get() {
        return true
    }

}
