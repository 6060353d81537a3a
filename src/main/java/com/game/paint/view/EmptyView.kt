/*
 * Inflates an empty-state layout into this frame and keeps its title, subtitle, button and image
 * views for callers to fill in. setTexts replaces text only for positive resource ids, and the
 * button's click handling is left to the caller.
 */
package com.game.paint.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.color.by.numbers.focus.color.R

class EmptyView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    val titleView: AppCompatTextView
    val subtitleView: AppCompatTextView
    val buttonView: AppCompatTextView
    val imageView: AppCompatImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_no_data, this, true)
        titleView = findViewById(R.id.tv_no_data_title)
        subtitleView = findViewById(R.id.tv_no_data_subtitle)
        buttonView = findViewById(R.id.tv_no_data_button)
        imageView = findViewById(R.id.iv_no_data_image)
    }

    /**
     * Ids of zero or below are skipped, so a call with only a title leaves the subtitle's text as
     * it was set in the layout.
     */
    fun setTexts(titleResId: Int, subtitleResId: Int = 0) {
        if (titleResId > 0) {
            titleView.text = context.getString(titleResId)
        }
        if (subtitleResId > 0) {
            subtitleView.text = context.getString(subtitleResId)
        }
    }

    fun setButtonOnClickListener(listener: View.OnClickListener) {
        buttonView.setOnClickListener(listener)
    }
}
