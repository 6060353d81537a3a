/*
 * Asks a logged-in user to confirm logging out, and reports every button press as a
 * "Logout_Window_onClick" event tagged with the button and the caller-supplied from value.
 * Confirming marks the sync state as logging out and starts SaveGameDataManager.logOut with a
 * LogOutCallback that points back at this fragment. It then dismisses at once. The ConfirmListener
 * hears about it only when the sign-out callback fires.
 */
package com.game.paint.activity.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.color.by.numbers.focus.color.R
import com.game.paint.LogInSubSystem
import com.game.paint.manager.SaveGameDataManager
import com.game.paint.tracking.EventReporter

class LogOutDialogFragment : AbstractDialogStyleFragment() {
	/**
	 * Read from the arguments on every access, and is an empty string when newInstance was not
	 * used or no value was stored.
	 */
	private val from: String
		get() = arguments?.getString(extraFromKey).orEmpty()
	
	companion object {
		const val extraFromKey = "extra_from"
		
		fun canShow(context: Context): Boolean =
			SaveGameDataManager.isLogInEnabled() && LogInSubSystem.isLoggedIn(context)
		
		// The from value goes into the arguments bundle, so it survives the fragment being
		// recreated.
		fun newInstance(from: String): LogOutDialogFragment =
			LogOutDialogFragment().apply {
				isCancelable = false
				arguments = Bundle().apply {
					putString(extraFromKey, from)
				}
			}
		
	}
	
	interface ConfirmListener {
		fun onLoggedOut()
	}
	
	private lateinit var closeButton: AppCompatImageView
	private lateinit var cancelText: AppCompatTextView
	private lateinit var confirmText: AppCompatTextView
	var listener: ConfirmListener? = null
	
	/**
	 * Close and cancel differ only in the btn value they report, and neither touches login state.
	 */
	fun onCloseClicked(view: View) {
		dismissAllowingStateLoss()
		val bundle = Bundle()
		bundle.putString("btn", "close")
		bundle.putString("from", from)
		EventReporter.sendEvent("Logout_Window_onClick", bundle)
	}
	
	fun onCancelClicked(view: View) {
		dismissAllowingStateLoss()
		val bundle = Bundle()
		bundle.putString("btn", "cancel")
		bundle.putString("from", from)
		EventReporter.sendEvent("Logout_Window_onClick", bundle)
	}
	
	/**
	 * The sync state is written before logOut starts, so it is already set when the sign-out
	 * callback fires. The callback keeps this fragment and reads its listener only at that point,
	 * even though the dialog may already be dismissed.
	 */
	fun onConfirmClicked(context: FragmentActivity, view: View) {
		SaveGameDataManager.setLastSyncState(context, "LOGGING_OUT")
		SaveGameDataManager.logOut(context, LogOutCallback(this))
		dismissAllowingStateLoss()
		val bundle = Bundle()
		bundle.putString("btn", "confirm")
		bundle.putString("from", from)
		EventReporter.sendEvent("Logout_Window_onClick", bundle)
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
		val contentView = inflater.inflate(R.layout.dialog_log_out, container)
		dialog?.window?.apply {
			setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			requestFeature(Window.FEATURE_NO_TITLE)
		}
		return contentView
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// With no host activity the method returns before any view is bound, which leaves the
		// buttons without handlers and the open event unsent.
		val context = activity ?: return
		closeButton = view.findViewById(R.id.iv_close)
		closeButton.setOnClickListener { onCloseClicked(it) }
		cancelText = view.findViewById(R.id.tv_cancel)
		cancelText.setOnClickListener { onCancelClicked(it) }
		confirmText = view.findViewById(R.id.tv_confirm)
		confirmText.setOnClickListener { onConfirmClicked(context, it) }
		EventReporter.sendEvent("Logout_Window_onCreate")
	}
	
}
