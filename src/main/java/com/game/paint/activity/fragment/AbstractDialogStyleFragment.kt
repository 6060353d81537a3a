/*
 * A base dialog fragment whose subclasses give a layout resource through position and can choose a
 * fixed width through isFullWidth. It makes the activity and the dialog window full screen and
 * gives the window a transparent background without a title. The shared positive and negative
 * button ids call the click listener and then dismiss the dialog. Show and dismiss calls that fail
 * at the wrong point in the lifecycle are caught here instead of crashing, and the dismiss
 * callback fires on detach.
 */
package com.game.paint.activity.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.color.by.numbers.focus.color.R

open class AbstractDialogStyleFragment : DialogFragment(),
    PositionProvider {
    var dismissCallback: DialogListener? = null
    var clickListener: ScreenCallbacks? = null
    private var positiveButton: View? = null
    private var negativeButton: View? = null

    private fun onNegativeClick(view: View?) {
        if (clickListener != null) {
            clickListener!!.onExit()
        }
        dismissAllowingStateLoss()
    }

    private fun onPositiveClick(view: View?) {
        if (clickListener != null) {
            clickListener!!.onEnter()
        }
        dismissAllowingStateLoss()
    }

    /**
     * Both dismiss paths catch every Exception from the framework, so a caller gets no signal when
     * dismissal fails.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) { // dismissal errors are ignored
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    /**
     * Called from onCreate; subclasses override it to style the window differently, and it does
     * nothing once the fragment has no activity.
     */
    open fun styleWindow() {
        activity?.let { setActivityFullScreen(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        styleWindow()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            enableFullScreen(window)
            if (isFullWidth) {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(dialog.window!!.attributes)
                // The dimension is rounded to the nearest whole pixel, so 320.6px gives 321.0 and
                // then a width of 321.
                layoutParams.width = Math.rint(
                    getResources().getDimension(R.dimen.dialog_common_width).toDouble()
                ).toFloat().toInt()
                window.attributes = layoutParams
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature must come before the dialog's content is set, which is why the no-title
        // flag is requested here while the view is still being inflated.
        return if (position != -1) {
            val view = inflater.inflate(position, container)
            val dialog = dialog
            val window = dialog?.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.requestFeature(Window.FEATURE_NO_TITLE)
            }
            view
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    /**
     * The dismiss callback fires on detach, not on dismiss, and it is never cleared in this class.
     */
    override fun onDetach() {
        super.onDetach()
        if (dismissCallback != null) {
            dismissCallback!!.onDialogDismissed(getDialog())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (position != -1) {
            negativeButton = view.findViewById(R.id.dialog_negative_btn)
            if (negativeButton != null) {
                negativeButton!!.setOnClickListener { view1: View? -> onNegativeClick(view1) }
            }
            positiveButton = view.findViewById(R.id.dialog_positive_btn)
            if (positiveButton != null) {
                positiveButton!!.setOnClickListener { view12: View? -> onPositiveClick(view12) }
            }
        }
    }

    open val isFullWidth: Boolean
        get() = false

    /**
     * When the normal show throws IllegalStateException, the fallback sets the base class's
     * private shown and dismissed flags to the values a normal show would leave, so the later
     * dismiss and onDismiss handling behave as usual.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // State already saved: mark the dialog as shown and commit allowing state loss
            var clazz: Class<*> = DialogFragment::class.java
            var field = clazz.getDeclaredField("mDismissed")
            field.setAccessible(true)
            field.setBoolean(this, false)
            field = clazz.getDeclaredField("mShownByMe")
            field.setAccessible(true)
            field.setBoolean(this, true)
            // Committing with allowed state loss adds the fragment even after state has been
            // saved, but the add is lost if the activity is later restored.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
    }
}
