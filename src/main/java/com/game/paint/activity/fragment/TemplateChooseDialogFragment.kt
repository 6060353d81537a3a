/*
 * Open dialog-style fragment that passes a chosen PaintingTaskBrief, with a retry flag, and
 * selection changes to an optional OnTemplateChosenListener; subclasses can override defaultTitle,
 * which is empty here.
 */
package com.game.paint.activity.fragment

import android.content.Context
import com.game.paint.data.PaintingTaskBrief

open class TemplateChooseDialogFragment : AbstractDialogStyleFragment() {

    var listener: OnTemplateChosenListener? = null

    open val defaultTitle: String
        get() = ""

    interface OnTemplateChosenListener {
        fun onTemplateChosen(task: PaintingTaskBrief, isRetry: Boolean)
        fun onSelectionChanged(enabled: Boolean)
    }

    companion object {
        fun newInstance(task: PaintingTaskBrief):
                TemplateChooseDialogFragment {
            val fragment = TemplateChooseDialogFragment()
            // Not cancelable, so back press or an outside tap does not dismiss it.
            fragment.isCancelable = false
            return fragment
        }

        fun canShow(context: Context): Boolean {
            // Returns true for every context.
            return true
        }
    }
}
