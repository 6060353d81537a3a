/*
 * Shows a network error prompt that cannot be cancelled, and passes the user's cancel or try-again
 * choice to a NetworkErrorListener set through setListener. Each press is reported under
 * "PaintingTaskActivity_LoadWindow_onClick" with a btn_text value, and the open is reported once
 * the view exists. Neither handler dismisses the dialog, so it stays on screen until something
 * outside these methods dismisses it.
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
import com.color.by.numbers.focus.color.R
import com.game.paint.tracking.EventReporter

class NetworkErrorDialogFragment : AbstractDialogStyleFragment() {
	
	companion object {
		fun newInstance(): NetworkErrorDialogFragment =
			NetworkErrorDialogFragment().apply {
				isCancelable = false
			}
	}
	
	interface NetworkErrorListener {
		fun onTryAgain()
		fun onCancel()
	}
	
	private lateinit var closeButton: AppCompatImageView
	private lateinit var tryAgainView: View
	/**
	 * May stay null, in which case clicks only send the tracking event.
	 */
	private var listener: NetworkErrorListener? = null
	
	fun setListener(onActionListener: NetworkErrorListener) {
		listener = onActionListener
	}
	
	/**
	 * The view argument is never read, so a null view changes nothing.
	 */
	fun onCancelClicked(view: View?) {
		listener?.onCancel()
		val bundle = Bundle()
		bundle.putString("btn_text", "cancel")
		EventReporter.sendEvent("PaintingTaskActivity_LoadWindow_onClick", bundle)
	}
	
	/**
	 * Calls the listener before logging. Because the dialog stays open, repeated taps call
	 * onTryAgain repeatedly.
	 */
	fun onTryAgainClicked(view: View) {
		listener?.onTryAgain()
		val bundle = Bundle()
		bundle.putString("btn_text", "try again")
		EventReporter.sendEvent("PaintingTaskActivity_LoadWindow_onClick", bundle)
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
		val contentView = inflater.inflate(R.layout.dialog_network_error, container)
		dialog?.window?.apply {
			setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			requestFeature(Window.FEATURE_NO_TITLE)
		}
		return contentView
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		closeButton = view.findViewById(R.id.iv_cancel)
		closeButton.setOnClickListener { onCancelClicked(it) }
		tryAgainView = view.findViewById(R.id.fl_try_again)
		tryAgainView.setOnClickListener { onTryAgainClicked(it) }
		EventReporter.sendEvent("PaintingTaskActivity_LoadWindow_onCreate")
	}
	
}
