/*
 * Shows a one-time guide about long pressing, gated on the purchases build flag and a stored
 * preference. shouldShow reads the "PalGames_prefLongPressGuideShown" flag, and onViewCreated
 * writes it as true. Once the view has been built, later shouldShow checks return false whether or
 * not the user tapped a button. Both buttons simply dismiss the dialog.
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
import com.color.by.numbers.focus.color.R
import com.game.paint.BuildConfig
import com.game.paint.manager.SaveGameDataManager
import com.game.paint.tracking.EventReporter
import com.game.paint.utils.SharedPrefsStore

class LongPressGuideDialogFragment : AbstractDialogStyleFragment() {
	
	companion object {
		fun shouldShow(context: Context): Boolean {
			// Builds with purchases disabled never show the guide, whatever the stored flag says.
			if (!BuildConfig.enablePurchases) return false
			return !SharedPrefsStore.getBoolean(
				context,
				"PalGames_prefLongPressGuideShown",
				false
			)
		}
		
		fun newInstance(): LongPressGuideDialogFragment =
			LongPressGuideDialogFragment().apply {
				isCancelable = false
			}
	}
	
	private lateinit var closeButton: AppCompatImageView
	private lateinit var descriptionText: AppCompatTextView
	private lateinit var getItText: AppCompatTextView
	
	/**
	 * Close and Get it behave the same, and neither reports an event.
	 */
	fun onCloseClicked(view: View) {
		dismissAllowingStateLoss()
	}
	
	fun onGetItClicked(view: View) {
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
		val contentView = inflater.inflate(R.layout.dialog_long_press_guide, container)
		dialog?.window?.apply {
			setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			requestFeature(Window.FEATURE_NO_TITLE)
		}
		return contentView
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// With no host activity nothing is bound, no event is sent and the flag stays false, so
		// the guide can still be shown later.
		val context = activity ?: return
		closeButton = view.findViewById(R.id.iv_cancel)
		closeButton.setOnClickListener { onCloseClicked(it) }
		descriptionText = view.findViewById(R.id.tv_description)
		getItText = view.findViewById(R.id.tv_get_it)
		getItText.setOnClickListener { onGetItClicked(it) }
		EventReporter.sendEvent("LongPress_GuideWindow_onCreate")
		// Stored when the view is built rather than on a button press, so leaving the app with the
		// guide open still counts as seen.
		SharedPrefsStore.putBoolean(
			context,
			"PalGames_prefLongPressGuideShown",
			true
		)
		SaveGameDataManager.checkDeviceInfoForType(context, "app_type_shared_preference")
	}
	
}
