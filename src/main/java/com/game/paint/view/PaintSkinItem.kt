/*
 * Inflates one selectable skin entry with an icon and a check mark, and reads from XML which skin
 * value the entry stands for; setChecked only shows or hides the check mark.
 */
package com.game.paint.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.color.by.numbers.focus.color.R

class PaintSkinItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {
    val iconView: AppCompatImageView
    private val checkedView: AppCompatImageView

    val skin: Int

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_settings_highlight_area_item, this, true)
        iconView = findViewById(R.id.iv_metaphor)
        checkedView = findViewById(R.id.iv_checked)
        val ta = context.obtainStyledAttributes(attributeSet, com.game.paint.R.styleable.SettingsSkinItem)
        // Reads the attribute at index 2 of the SettingsSkinItem styleable; when it is not set,
        // skin is 0, and it cannot change after construction.
        skin = ta.getInteger(2, DEFAULT_SKIN)
        ta.recycle()
    }

    fun setChecked(checked: Boolean) {
        checkedView.isVisible = checked
    }

    companion object {
        private const val DEFAULT_SKIN = 0
    }
}
