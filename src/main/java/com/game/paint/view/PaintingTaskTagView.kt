/*
 * Image view that takes an image resource and redraws it as a bitmap with 2 dp rounded corners.
 */
package com.game.paint.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import com.game.paint.utils.DeviceUtils
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

class PaintingTaskTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        // If the conversion fails, for example because no drawable was set, the unrounded image
        // set by super stays in place.
        try {
            val drawable = drawable
            val bitmap = drawable.toBitmap()
            val radius = DeviceUtils.dpToPx(2f).toInt()
            setImageDrawable(RoundedBitmapDrawableFactory.create(resources, bitmap).apply { cornerRadius = radius.toFloat() })
        } catch (e: Exception) {
        }
        invalidate()
    }
}
