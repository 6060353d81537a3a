/*
 * Text view that sets its typeface from a custom font name or a Roboto weight, can draw an
 * outlined copy of its text under the normal fill, and can size lines to the text's ink bounds.
 * The init block reads the styled attributes and sets the typeface. It then passes the current
 * text back through setText so the line-height span is applied once its flag is known. onDraw runs
 * the stroke pass in drawStroked before the ordinary draw, and onMeasure widens wrap-sized views
 * to leave room for the outline.
 */
package com.game.paint.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.LineHeightSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.game.paint.BuildConfig
import com.color.by.numbers.focus.color.R
import com.game.paint.utils.FontLoader
import kotlin.math.min

open class FontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    companion object{
        val boldKey = "1"
        val boldItalicKey = "2"
        val mediumKey = "3"
        val regularKey = "4"
        val mediumAltKey = "5"

    }

    private var customFontName: String? = null
    private var fontWeightKey: String? = null
    private var lineHeightSpanEnabled = false
    private var underlineEnabled = false
    private var fakeBoldEnabled = false
    private var primaryColor = Color.parseColor("#333333")
    private var secondaryColor = Color.parseColor("#333333")
    private var strokeColor = 0
    private var strokeWidth = 0f

    @SuppressLint("WrongCall")
    protected fun drawStroked(canvas: Canvas) {
        val originStyle: Paint.Style = getPaint().getStyle()
        val originColor = getPaint().color
        val paint: Paint = getPaint()
        val originColorFilter = paint.colorFilter
        // This pass draws the whole text through TextView's onDraw with stroke and fill together,
        // so each glyph grows by half the stroke width on every side and then sits under the
        // normal fill.
        paint.strokeWidth = strokeWidth * 1.0f
        paint.color = strokeColor
        // SRC_IN recolours everything the text pass draws to strokeColor, whatever colour the
        // paint holds while TextView draws.
        paint.colorFilter = PorterDuffColorFilter(strokeColor, PorterDuff.Mode.SRC_IN)
        paint.style = Paint.Style.FILL_AND_STROKE
        super.onDraw(canvas)
        // The paint is shared with the fill pass that follows, so width, colour and style are put
        // back. The shadow is reset to the view's own shadow settings.
        paint.strokeWidth = 0f
        paint.clearShadowLayer()
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        paint.colorFilter = originColorFilter
        paint.color = originColor
        paint.style = originStyle
    }

    /**
     * Sizes every line to the measured ink of the text rather than the font's ascent and descent.
     * Top and bottom padding are cleared first so only the span decides the vertical extent.
     */
    private fun spanWithLineHeight(charSequence: CharSequence): SpannableString {
        setPadding(paddingLeft, 0, paddingRight, 0)
        val ss = SpannableString(charSequence)
        if (underlineEnabled) {
            ss.setSpan(UnderlineSpan(), 0, charSequence.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        ss.setSpan(object : LineHeightSpan {
            override fun chooseHeight(
                text: CharSequence?, start: Int, end: Int,
                spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt?
            ) {
                if (text == null) return
                val textBoundsRect = Rect()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Bounds cover the whole text, not just start to end, so every line gets the
                    // same height. Only Android Q and later have the CharSequence overload of
                    // getTextBounds.
                    paint.getTextBounds(text, 0, text.length, textBoundsRect)
                } else {
                    paint.getTextBounds(text.toString(), 0, text.length, textBoundsRect)
                }
                // When the ink is shorter than textSize, the box is padded evenly up to textSize.
                // Example: textSize 40, bounds top -30 and bottom 8 give a height of 38 and
                // padding of 1, so top becomes -31 and bottom 9.
                if (textBoundsRect.bottom - textBoundsRect.top < textSize) {
                    val paddingHeight = (textSize - (textBoundsRect.bottom - textBoundsRect.top)) / 2f
                    fm?.top = (textBoundsRect.top - paddingHeight).toInt()
                    fm?.bottom = (textBoundsRect.bottom + paddingHeight).toInt()
                } else {
                    fm?.top =  textBoundsRect.top
                    fm?.bottom = textBoundsRect.bottom
                }
                if (fm != null) {
                    fm.ascent = fm.top
                    fm.descent = fm.bottom
                }
            }
        }, 0, charSequence.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    /**
     * A non-empty custom font name always wins over the weight key. Otherwise the key picks a
     * Roboto file, with mediumKey and mediumAltKey both giving Medium.
     */
    private fun applyTypeface() {
        if (!TextUtils.isEmpty(customFontName)) {
            typeface = FontLoader.getFont(context, customFontName!!)
        } else {
            val fileName = when (fontWeightKey) {
                boldKey -> {
                    "Roboto-Bold.ttf"
                }
                boldItalicKey -> {
                    "Roboto-BoldItalic.ttf"
                }
                mediumKey, mediumAltKey -> {
                    "Roboto-Medium.ttf"
                }
                else -> {
                    "Roboto-Regular.ttf"
                }
            }
            typeface = FontLoader.getFont(context, fileName)
        }
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FontTextView)
        customFontName = array.getString(0)
        fontWeightKey = array.getString(1)
        lineHeightSpanEnabled = array.getBoolean(5, false)
        underlineEnabled = array.getBoolean(8, false)
        fakeBoldEnabled = array.getBoolean(4, false)
        primaryColor = array.getColor(3, Color.parseColor("#333333"))
        secondaryColor = array.getColor(2, Color.parseColor("#333333"))
        strokeColor = array.getColor(6, Color.parseColor("#333333"))
        strokeWidth = array.getDimension(7, 0f)
        array.recycle()
        applyTypeface()
        // The superclass constructor sets the initial text before this class's fields are
        // assigned, so lineHeightSpanEnabled was still false then. Setting the text again lets the
        // overridden setText add the span.
        setText(getText())
        setIncludeFontPadding(false)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0) {
            drawStroked(canvas)
        }
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only wrap-sized widths are widened, and only when room is left. The width grows by half
        // the stroke width, capped at the space up to the limit. Example: measured 100, limit 200,
        // stroke 8 gives 104; with a limit of 102 it gives 102.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST && strokeWidth > 0) {
            val originWidth = measuredWidth
            val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
            if (originWidth < maxWidth) {
                val height = measuredHeight
                setMeasuredDimension(
                    (originWidth + min((strokeWidth / 2).toDouble(), (maxWidth - originWidth).toDouble())).toInt(),
                    height
                )
            }
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // The line-height span is used only when the flag is set, the text is non-empty and
        // abnormalFont is true. Every other case passes the text through unchanged.
        if (!lineHeightSpanEnabled) {
            super.setText(text, type)
        } else if (TextUtils.isEmpty(text)) {
            super.setText(text, type)
        } else if (BuildConfig.abnormalFont) {
            super.setText(spanWithLineHeight(text!!), type)
        } else {
            super.setText(text, type)
        }
    }

}
