/*
 * A settings row that shows a pattern image with a check mark overlaid on it. It inflates its
 * layout into itself and reads its image, initial checked state, pattern id and applySkin flag
 * from XML attributes. The companion constants name the values that highlightPattern can hold.
 */
package com.game.paint.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.color.by.numbers.focus.color.R

class SettingsHighlightAreaItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val metaphorView: AppCompatImageView
    private val checkedView: AppCompatImageView
    val highlightPattern: Int
    var applySkin: Boolean = true  

    init {
        // Passing true attaches the inflated layout to this view, so the two lookups below search
        // this view's own children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_settings_highlight_area_item, this, true)
        metaphorView = view.findViewById(R.id.iv_metaphor)
        checkedView = view.findViewById(R.id.iv_checked)
        val attr = context.obtainStyledAttributes(attrs, com.game.paint.R.styleable.SettingsHighlightAreaItem)
        // Attribute indices within the SettingsHighlightAreaItem styleable
        setMetaphor(attr.getResourceId(2, R.drawable.icon_settings_highlight_area_gray))
        setChecked(attr.getBoolean(1, false))
        // When the attribute is missing, the default 3 equals HIGHLIGHT_PATTERN_GRID_YELLOW.
        highlightPattern = attr.getInteger(3, 3)
        applySkin = attr.getBoolean(0, true)
        // The typed array is returned only after every attribute has been read; reading from it
        // after this call is not allowed.
        attr.recycle()
    }

    private fun setMetaphor(@DrawableRes resId: Int) {
        metaphorView.setImageResource(resId)
    }

    fun setChecked(checked: Boolean) {
        // GONE removes the check mark from layout as well as hiding it.
        checkedView.visibility = if (checked) View.VISIBLE else View.GONE
    }

    companion object {
        const val HIGHLIGHT_PATTERN_GRID_BLUE = 0
        const val HIGHLIGHT_PATTERN_GRID_RED = 1
        const val HIGHLIGHT_PATTERN_GRID_GREEN = 2
        const val HIGHLIGHT_PATTERN_GRID_YELLOW = 3
        const val HIGHLIGHT_PATTERN_STRIPES = 4
        /**
         * Both deprecated names resolve to 4, the same value as HIGHLIGHT_PATTERN_STRIPES, so all
         * three match the same stored pattern.
         */
        @Deprecated("replace with HIGHLIGHT_PATTERN_GRID_BLUE")
        const val HIGHLIGHT_PATTERN_DOTS = 4
        @Deprecated("replace with HIGHLIGHT_PATTERN_GRID_BLUE")
        const val HIGHLIGHT_PATTERN_DOTS_ALT = HIGHLIGHT_PATTERN_DOTS
    }
}
