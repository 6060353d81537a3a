/*
 * Screen helpers: a near-square check on display metrics and a guide hook that does nothing.
 */
package com.game.paint.utils

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View

class ScreenUtils {

    companion object {

        fun isNearSquare(metrics: DisplayMetrics): Boolean {
            val ratio = metrics.heightPixels.toFloat() / metrics.widthPixels.toFloat()
            // Both bounds are inclusive: 1920 high by 1600 wide gives 1.2, true, while zero width
            // yields false.
            return ratio in 1f..1.3f
        }

        // Intentionally shows nothing.
        fun showGuide(activity: Activity, targetView: View, resId: Int, displayMetrics: DisplayMetrics, block: () -> Unit) {
        }
    }
}
