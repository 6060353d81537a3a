/*
 * A base bottom-sheet fragment whose subclasses give a layout through position and can change the
 * sheet height. On create it applies the bottom-sheet style, locks the sheet so it cannot be
 * dragged or hidden, and makes the window and sheet backgrounds transparent. When the subclass
 * layout has views with the shared positive and negative button ids, those buttons call the click
 * listener and then dismiss the sheet. When the view is destroyed, the dismiss callback receives
 * the dialog, and onDestroy then clears both listeners.
 */
package com.game.paint.activity.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.color.by.numbers.focus.color.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class AbstractBottomSheetStyleFragment : BottomSheetDialogFragment(),
    PositionProvider {
    /**
     * Both listeners are set by the caller before the fragment is shown and are cleared in
     * onDestroy, so a listener set after that point is never called.
     */
    var dismissCallback: DialogListener? = null
    var clickListener: ScreenCallbacks? = null
    private var positiveButton: View? = null
    private var negativeButton: View? = null

    /**
     * The listener runs first and the sheet is dismissed whether or not a listener is set;
     * allowing state loss keeps a click after onSaveInstanceState from throwing.
     */
    private fun onNegativeClick(view: View) {
        if (clickListener != null) {
            clickListener!!.onExit()
        }
        dismissAllowingStateLoss()
    }

    private fun onPositiveClick(view: View) {
        if (clickListener != null) {
            clickListener!!.onEnter()
        }
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.bottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With dragging and hiding turned off and the collapsed state skipped, the user can close
        // the sheet only through the buttons or through code.
        dialog.behavior.isDraggable = false
        dialog.behavior.isHideable = false
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = 3
        val window = dialog.window
        if (window != null) {
            hideSystemBars(window)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A position of -1 means the subclass gives no layout, and the framework's default view is
        // used.
        return if (position != -1) {
            inflater.inflate(position, container)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissCallback = null
        clickListener = null
    }

    /**
     * onDestroyView runs before onDestroy, so the callback still exists here and receives the
     * dialog before onDestroy clears it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (dismissCallback != null) {
            dismissCallback!!.onDialogDismissed(dialog)
        }
    }

    /**
     * At onStart the dialog has set up its sheet container, so its layout params can now be
     * changed.
     */
    override fun onStart() {
        super.onStart()
        val d = dialog as BottomSheetDialog?

        val bottomSheet = d!!.delegate.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val layoutParams =
                bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            // The default sheetHeight of MATCH_PARENT makes the sheet fill its parent, and
            // subclasses can override it with a fixed pixel height.
            layoutParams.height = sheetHeight
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Buttons are looked for only in a subclass layout, and a layout that lacks either id
        // simply leaves that button without a listener.
        if (position != -1) {
            negativeButton = view.findViewById(R.id.dialog_negative_btn)
            if (negativeButton != null) {
                negativeButton!!.setOnClickListener { view: View -> onNegativeClick(view) }
            }
            positiveButton = view.findViewById(R.id.dialog_positive_btn)
            if (positiveButton != null) {
                positiveButton!!.setOnClickListener { view: View -> onPositiveClick(view) }
            }
        }
    }

    open val sheetHeight: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
}
