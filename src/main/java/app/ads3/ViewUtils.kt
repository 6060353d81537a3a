package app.ads3

import android.view.View
import android.widget.TextView

/**
 * View helpers of the ad library.
 */
object ViewUtils {
    /**
     * Shows the call-to-action button only when the ad gives it a text, in capitals when asked.
     */
    @JvmStatic
    fun styleCallToAction(view: TextView?, allCaps: Boolean) {
        view ?: return
        view.isAllCaps = allCaps
        view.visibility = if (view.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }
}
