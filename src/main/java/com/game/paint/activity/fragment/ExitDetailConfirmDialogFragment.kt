/*
 * Shows a non-cancelable confirmation dialog when the user leaves a painting. The subtitle embeds
 * the completion percentage that newInstance stores in the arguments, and an optional image is
 * loaded from imageUrl. onViewCreated reads the arguments, builds the subtitle markup and wires
 * three buttons. Exit reports a click event, calls the listener and dismisses. Cancel reports a
 * click event and dismisses. Close only dismisses. imageUrl must be set before the view is
 * created, and listener before the exit button is tapped.
 */
package com.game.paint.activity.fragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.color.by.numbers.focus.color.R
import com.game.paint.FeatureToggles
import com.game.paint.tracking.EventReporter

class ExitDetailConfirmDialogFragment : AbstractDialogStyleFragment() {
    private lateinit var ivClose: AppCompatImageView

    private lateinit var tvSubtitle: AppCompatTextView
    private lateinit var tvExit: AppCompatTextView
    private lateinit var tvCancel: AppCompatTextView

    /**
     * Called only from the exit button, before the dialog is dismissed; if it is null, exit just
     * reports and dismisses.
     */
    var listener: ExitListener? = null
    /**
     * Read once in onViewCreated; a null or blank value skips image loading entirely.
     */
    var imageUrl: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        styleWindow()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.dialog_exit_detail_confirm, container)
        // 无标题
        val window = dialog
        // The transparent background lets the layout's own shape show. The no-title feature is
        // requested here, before the dialog gets its content, because requestFeature must come
        // before content is set.
        if (window != null) {
            if (window.window != null) {
                window.window?.setBackgroundDrawable(ColorDrawable(0))
                window.window?.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!imageUrl.isNullOrBlank()) {
            val ivProgress = view.findViewById<ImageView>(R.id.iv_loading_countdown_progress)
            ivProgress?.let {
                // With the memory cache skipped and disk caching off, the image is fetched again
                // every time the dialog opens and is never stored.
                Glide.with(this).load(imageUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(it)
            }
        }
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this::onCloseClick)
        tvSubtitle = view.findViewById(R.id.tv_subtitle_1)
        // A missing argument gives an empty string, so the subtitle shows no percentage instead of
        // failing.
        val percentageStr = arguments?.getString(ARG_PERCENTAGE) ?: ""
        val subtitle1 = resources.getString(R.string.exit_detail_confirm_subtitle_1, percentageStr)
        val subtitle2 = resources.getString(R.string.exit_detail_confirm_subtitle_2)
        // This fallback is used when no activity is attached; it matches the color that the
        // replace below searches for.
        val mainColorHex = activity?.getString(R.string.exit_dialog_progress_value_text_color) ?: "#F6525F"
        // Swap the default highlight color in the subtitle markup for the themed one
        val subtitle = "${subtitle1.replace("#F6525F", mainColorHex)}$subtitle2"
        // For example, percentage 45 gives "45%" inside subtitle1, the highlight color is swapped,
        // subtitle2 is appended, and the markup is rendered as styled text.
        tvSubtitle.text = HtmlCompat.fromHtml(subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY)

        tvExit = view.findViewById(R.id.tv_exit)
        tvExit.setOnClickListener(this::onExitClick)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener(this::onCancelClick)

        // Reported on every view creation, including recreation.
        EventReporter.sendEvent("PaintingTaskActivity_ExitWindow_onCreate")
    }

    private fun onCloseClick(view: View) {
        // Dismisses without reporting an event or notifying the listener.
        dismissAllowingStateLoss()
    }

    private fun onExitClick(view: View) {
        val bundle = Bundle()
        bundle.putString("btn_text", "exit")
        EventReporter.sendEvent("PaintingTaskActivity_ExitWindow_onClick", bundle)
        // The listener runs before dismissal, while the fragment is still attached.
        listener?.onExit()
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View) {
        val bundle = Bundle()
        bundle.putString("btn_text", "cancel")
        EventReporter.sendEvent("PaintingTaskActivity_ExitWindow_onClick", bundle)
        dismissAllowingStateLoss()
    }

    interface ExitListener {
        fun onExit()
    }

    companion object {
        const val ARG_PERCENTAGE = "percentage"

        /**
         * For example, 45 is stored as the text "45%". isCancelable false means back presses and
         * outside touches do not close the dialog; only the three buttons do.
         */
        fun newInstance(percentage: Int): ExitDetailConfirmDialogFragment {
            return ExitDetailConfirmDialogFragment().apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putString(ARG_PERCENTAGE, "$percentage%")
                }
            }
        }

        /**
         * The context is ignored; the result depends only on FeatureToggles.isVerboseLogging().
         */
        fun shouldShow(context: Context): Boolean {
            return FeatureToggles.isVerboseLogging()
        }
    }
}
