/*
 * Shows a no-data layout with a title, description and try-again button, and reports analytics
 * events when the view is created and when the button is tapped.
 */
package com.game.paint.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.color.by.numbers.focus.color.R
import com.game.paint.tracking.EventReporter

class ListNoDataItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(
    context,
    attributeSet,
    defStyle
) {
    val tryAgainView: AppCompatTextView
    val titleView: AppCompatTextView
    val descriptionView: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_no_data, this, true)
        tryAgainView = findViewById(R.id.tv_try_again)
        titleView = findViewById(R.id.tv_title)
        descriptionView = findViewById(R.id.tv_description)
        // Sent once per constructed instance, so each inflation of this view counts as one event.
        EventReporter.sendEvent("Nodata_NetworkError_onCreate")
    }

    fun setButtonOnClickListener(listener: View.OnClickListener) {
        // The caller's listener runs before the tap event is sent; a later call replaces this
        // wrapper rather than adding a second one.
        tryAgainView.setOnClickListener {
            listener.onClick(it)
            EventReporter.sendEvent("Nodata_TryAgainButton_onClick")
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
        descriptionView.setTextColor(color)
    }
}
