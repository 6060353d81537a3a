/*
 * A text view whose setBackgroundColor puts the color in an oval drawable, so the text sits on a
 * filled circle of that color.
 */
package com.game.paint.view

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import com.game.paint.widget.FontTextView

class TaskColorNumCircleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FontTextView(context, attrs) {

    override fun setBackgroundColor(color: Int) {
        val drawable = ShapeDrawable(OvalShape())
        drawable.paint.color = color
        // The oval is stretched to the view's bounds, so it is round only when the view is square.
        super.setBackground(drawable)
    }
}
