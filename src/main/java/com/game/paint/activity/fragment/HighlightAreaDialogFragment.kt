/*
 * Lets the user pick one of three highlight-area patterns and stores the choice as an int under a
 * shared-prefs key. initViews registers the three item views with a SettingsHighlightAreaItemGroup
 * and selects one based on the stored value, which defaults to 4. It attaches one click listener
 * that selects the tapped item, saves its highlightPattern and sets result. An argument value of 1
 * hides the gray option and maps a stored 1 to the blue grid.
 */
package com.game.paint.activity.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import com.color.by.numbers.focus.color.R
import com.game.paint.activity.SettingsHighlightAreaItemGroup
import com.game.paint.utils.SharedPrefsStore
import com.game.paint.view.SettingsHighlightAreaItemView

class HighlightAreaDialogFragment : AbstractSettingsDialogStyleFragment() {

    private lateinit var ivClose: AppCompatImageView

    private val selector = SettingsHighlightAreaItemGroup()
    private lateinit var highlightAreaGray: SettingsHighlightAreaItemView
    private lateinit var highlightAreaGridBlue: SettingsHighlightAreaItemView
    private lateinit var highlightAreaGridPink: SettingsHighlightAreaItemView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //无标题
        val window = dialog
        if (window != null) {
            if (window.window != null) {
                window.window?.setBackgroundDrawable(ColorDrawable(0))
                window.window?.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }

        return inflater.inflate(R.layout.dialog_settings_highlight_areas, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun initViews(view: View) {
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this::onCloseClick)

        highlightAreaGray = view.findViewById(R.id.highlight_area_gray)
        highlightAreaGridBlue = view.findViewById(R.id.highlight_area_grid_blue)
        highlightAreaGridPink = view.findViewById(R.id.highlight_area_grid_pink)

        // With no activity, this returns after the close button is wired but before selection and
        // click listeners are set, so item taps then do nothing.
        val context = activity?.applicationContext ?: return

        selector.addItems(highlightAreaGray, highlightAreaGridBlue, highlightAreaGridPink)
        // Missing arguments count as 0, so the gray option stays visible.
        val useOldMode = (arguments?.getInt(ARG_SHOW_GRAY) ?: 0) == 1
        val prefKey = "PalGames_prefHighlightAreaPattern"
        // When the key is absent, 4 is used and the pink grid is selected.
        val prefValue = SharedPrefsStore.getInt(context, prefKey, 4)
        when (prefValue) {
            // For example, a stored 1 with useOldMode true selects blue, because gray is hidden;
            // the stored value is not rewritten.
            1 -> {
                if (useOldMode) {
                    selector.selectItem(highlightAreaGridBlue)
                } else {
                    selector.selectItem(highlightAreaGray)
                }
            }

            3 -> {
                selector.selectItem(highlightAreaGridBlue)
            }

            4 -> {
                selector.selectItem(highlightAreaGridPink)
            }

            else -> {
                // default
                selector.selectItem(highlightAreaGridBlue)
                SharedPrefsStore.putInt(context, prefKey, highlightAreaGridBlue.highlightPattern)
            }
        }

        // One listener serves all three items. The safe cast skips other views, yet result becomes
        // true on every click, including when the cast fails.
        val listener = View.OnClickListener {
            val radio = it as? SettingsHighlightAreaItemView
            if (radio != null) {
                selector.selectItem(radio)
                val value = radio.highlightPattern
                SharedPrefsStore.putInt(context, prefKey, value)
            }

            result = true
        }
        highlightAreaGray.setOnClickListener(listener)
        highlightAreaGridBlue.setOnClickListener(listener)
        highlightAreaGridPink.setOnClickListener(listener)

        // Hiding gray matches the remapping above, so a hidden item is never shown as selected.
        if (useOldMode) {
            highlightAreaGray.visibility = View.GONE
        } else {
            highlightAreaGray.visibility = View.VISIBLE
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    companion object {
        const val ARG_SHOW_GRAY = "app_show_gray"

        /**
         * Passing 1 hides the gray option; any other value shows it.
         */
        fun newInstance(useOldMode: Int): HighlightAreaDialogFragment {
            return HighlightAreaDialogFragment().apply {
                val argBundle = Bundle()
                argBundle.putInt(ARG_SHOW_GRAY, useOldMode)
                arguments = argBundle
                isCancelable = false
            }
        }
    }
}
