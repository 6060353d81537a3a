/*
 * Shows a prompt that cannot be cancelled, letting a logged-in user choose to log in again or
 * later, and reports the choice through ActionListener. The companion flag isShowing is raised in
 * onCreate and lowered in onDismiss, and canShow checks it along with the login checks, so callers
 * should ask canShow before calling newInstance and showing the dialog. Each button calls the
 * listener first and then dismisses, so the listener runs while the fragment is still attached.
 */
package com.game.paint.activity.fragment

import android.content.Context
import android.content.DialogInterface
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
import com.game.paint.LogInSubSystem
import com.game.paint.manager.SaveGameDataManager

class LogInOnDifferenceDeviceDialogFragment : AbstractDialogStyleFragment() {
	
	companion object {
		// True while an instance of this dialog exists, so it is not shown twice
		var isShowing = false
			private set
		
		/**
		 * True only when SaveGameDataManager has login enabled, no instance has raised isShowing,
		 * and LogInSubSystem reports a logged-in user.
		 */
		fun canShow(context: Context): Boolean =
			SaveGameDataManager.isLogInEnabled() && !isShowing && LogInSubSystem.isLoggedIn(context)
		
		fun newInstance(): LogInOnDifferenceDeviceDialogFragment =
			LogInOnDifferenceDeviceDialogFragment().apply {
				// Not cancelable, so back presses and outside taps do nothing, and the three
				// buttons are the only way to close it.
				isCancelable = false
			}
	}
	
	interface ActionListener {
		fun onLogInAgain()
		fun onCancel()
	}
	
	private lateinit var closeButton: AppCompatImageView
	private lateinit var logInAgainText: AppCompatTextView
	private lateinit var logInLaterText: AppCompatTextView
	var listener: ActionListener? = null
	
	fun onCloseClicked(view: View) {
		listener?.onCancel()
		dismissAllowingStateLoss()
	}
	
	fun onLogInAgainClicked(view: View) {
		listener?.onLogInAgain()
		dismissAllowingStateLoss()
	}
	
	/**
	 * Has the same outcome as the close icon, since both report onCancel.
	 */
	fun onLogInLaterClicked(view: View) {
		listener?.onCancel()
		dismissAllowingStateLoss()
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		styleWindow()
		isShowing = true
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val contentView = inflater.inflate(R.layout.dialog_log_in_on_different_device, container)
		dialog?.window?.apply {
			setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			// Window.requestFeature only takes effect before the window's content is set.
			requestFeature(Window.FEATURE_NO_TITLE)
		}
		return contentView
	}
	
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// Cleared on dismissal, so canShow can return true again.
		isShowing = false
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		closeButton = view.findViewById(R.id.iv_close)
		closeButton.setOnClickListener { onCloseClicked(it) }
		logInAgainText = view.findViewById(R.id.tv_log_in_again)
		logInAgainText.setOnClickListener { onLogInAgainClicked(it) }
		logInLaterText = view.findViewById(R.id.tv_log_in_later)
		logInLaterText.setOnClickListener { onLogInLaterClicked(it) }
	}
}
