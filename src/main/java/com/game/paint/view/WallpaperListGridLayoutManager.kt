/*
 * A grid layout manager that records child view heights after each layout and supplies its own
 * vertical scroll offset. That offset comes from the first child's position when the list is at
 * the top, and from a fixed screen-based value otherwise.
 */
package com.game.paint.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.game.paint.utils.DeviceUtils
import kotlin.math.roundToInt

class WallpaperListGridLayoutManager(
    context: Context,
    spanCount: Int,
) : GridLayoutManager(context, spanCount) {
    private val appContext = context
    /**
     * Heights are keyed by child index within the current layout, not by adapter position.
     */
    private var itemHeights: MutableMap<Int, Int?> = HashMap()
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val visibleItemCount = childCount
        for (i in 0 until visibleItemCount) {
            val view = getChildAt(i)
            itemHeights[i] = view?.height ?: 0
        }
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }
        try {
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            // Once the first visible position is past 0, the offset is a constant: screen height
            // minus 150 dp converted to pixels.
            if (firstVisibleItemPosition > 0) {
                val dm = appContext.resources.displayMetrics
                val heightPixels = dm.heightPixels
                return (heightPixels - DeviceUtils.dpToPx(150f)).roundToInt()
            }
            val firstChild = findViewByPosition(firstVisibleItemPosition)
            // At the top the first child's y is zero or negative, so y of -40 gives an offset of
            // 40. If the view is not found, the exception below returns 0.
            var offset = -firstChild!!.y.toInt()
            for (i in 0 until firstVisibleItemPosition) {
                offset += itemHeights[i] ?: 0
            }
            return offset
        } catch (e: Exception) {
        }
        return 0
    }


}
