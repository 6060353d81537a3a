/*
 * Adapts a standard ProgressBar to PaintProgressTarget. Progress and max pass straight through to
 * the bar's own properties, and the bar itself serves as the content view.
 */
package com.game.paint.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

class ProgressWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr), PaintProgressTarget {
    override fun getContentView(): View {
        return this
    }

    override fun setPaintProgress(paintProgress: Int) {
        progress = paintProgress
    }

    override fun setPaintMax(max: Int) {
        setMax(max)
    }

    override fun getPaintProgress(): Int {
        return progress
    }
}
