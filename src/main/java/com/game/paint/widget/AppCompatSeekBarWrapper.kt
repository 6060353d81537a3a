/*
 * Adapts AppCompatSeekBar to PaintProgressTarget, so code written against that interface can drive
 * a seek bar. Reading and writing paint progress and max maps directly onto the bar's own progress
 * and max, and the content view is the bar itself.
 */
package com.game.paint.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar

class AppCompatSeekBarWrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatSeekBar(context, attrs, defStyleAttr), PaintProgressTarget {

    override fun getPaintProgress(): Int {
        return progress
    }

    override fun setPaintMax(max: Int) {
        this.max = max
    }

    override fun setPaintProgress(progress: Int) {
        this.progress = progress
    }

    override fun getContentView(): View {
        return this
    }
}
