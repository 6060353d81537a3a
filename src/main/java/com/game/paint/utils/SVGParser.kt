/*
 * Turns SVG style text into Android colors, paint settings and path offsets. parseStyle splits a
 * style attribute into entries and writes stroke width, miter limit and fill and stroke colors
 * onto two Paint objects and a ScalablePath. It uses parseColor for colors, which picks named
 * colors by substring or hands off to the rgb or percent parser.
 */
package com.game.paint.utils

import android.graphics.Color
import android.graphics.Paint

class SVGParser {

    companion object {
        /**
         * When true, parseColor turns any red result into Color.TRANSPARENT.
         */
        const val useDefaultOnRed = true
        const val debugMode = true
    }

    fun parseColor(style: String): Int {
        // Checks run in order on substrings of the whole entry, so "fill:none" gives transparent
        // and any text containing "red" gives red, which then becomes transparent.
        val color = when {
            style.contains("none") -> Color.TRANSPARENT
            style.contains("black") -> Color.BLACK
            style.contains("white") -> Color.WHITE
            style.contains("red") -> Color.RED
            style.contains("%") -> parsePercentColor(style)
            else -> parseRgbColor(style)
        }
        return if (useDefaultOnRed && color == Color.RED) {
            Color.TRANSPARENT
        } else color
    }

    /**
     * Reads integers between the first '(' and ')', e.g. "fill:rgb(10,20,30)" gives opaque
     * (10,20,30); without both parentheses it returns black. Values must be plain integers, as
     * toInt throws on surrounding spaces.
     */
    fun parseRgbColor(style: String): Int {
        val newStyle = style.substring(style.indexOf(":") + 1)
        if (newStyle == "none") {
            return Color.WHITE
        }

        val start = style.indexOf('(') + 1
        val end = style.indexOf(')')
        if (start == 0 || end == -1) {
            return Color.BLACK
        }
        val rgbs = style.substring(start, end).split(",")
        val r = rgbs[0].toInt()
        val g = rgbs[1].toInt()
        val b = rgbs[2].toInt()
        return Color.argb(255, r, g, b)
    }

    /**
     * Example: "fill:rgb(50%,100%,0%)" gives r 50.0, then g from "100" after skipping the comma,
     * then b from "0", scaled by 255/100 to (127,255,0); the start + 1 skips assume no space after
     * each comma.
     */
    fun parsePercentColor(style: String): Int {
        val newStyle = style.substring(style.indexOf(":") + 1)
        if (newStyle == "none") {
            return Color.WHITE
        }
        val rgb = style.substring(style.indexOf('(') + 1, style.indexOf(')'))
        var end = rgb.indexOf('%')
        val r = rgb.substring(0, end).toDouble()
        var start = end + 1
        end = rgb.indexOf('%', start)
        val g = (rgb.substring(start + 1, end).toDouble() * 255 / 100).toInt()
        start = end + 1
        val b = (rgb.substring(start + 1, rgb.indexOf('%', start)).toDouble() * 255 / 100).toInt()
        return Color.argb(255, (r * 255 / 100).toInt(), g, b)
    }

    /**
     * Needs at least six comma-separated numbers in a,b,c,d,e,f order; only e and f are stored, as
     * offsetX and offsetY, e.g. "1,0,0,1,12.5,-3" gives 12.5 and -3.
     */
    fun parseGroupTransform(s: String, value: ScalablePath) {
        val strs = s.split(",".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray() // a,b,c,d,e,f
        var res = "<group\n"
        for (e in 0..5) {
            val f = strs[e].toFloat()
            if (e == 0 && f != 1f) {
                res = "${res}android:scaleX=\"$f\"\n"
            } else if (e == 3 && f != 1f) {
                res = "${res}android:scaleY=\"$f\"\n"
            } else if (e == 4) {
                value.offsetX = f
            } else if (e == 5) {
                value.offsetY = f
            }
        }
    }

    fun parseStyle(
        s: String,
        paintFill: Paint,
        paintStroke: Paint,
        SVG: ScalablePath,
        tpl: ScalablePath? = null,
        placeHolder: String = "placeHolder"
    ) {
        // Template values are copied first so that entries in s override them.
        if (tpl != null) {
            SVG.strokeWidth = tpl.strokeWidth
            paintFill.strokeWidth = tpl.paint.strokeWidth
            paintFill.strokeMiter = tpl.paint.strokeMiter
            paintFill.style = tpl.paint.style
            paintFill.color = tpl.paint.color
            paintStroke.strokeWidth = tpl.shadowPaint.strokeWidth
            paintStroke.strokeMiter = tpl.shadowPaint.strokeMiter
            paintStroke.style = tpl.shadowPaint.style
            paintStroke.color = tpl.shadowPaint.color
        }
        val newStyle = s.replace("\"", "").replace("; ", ";")
        val styl = newStyle.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in styl.indices) {
            if (styl[i].startsWith("stroke-width")) {
                // Trims after the colon and stops at whitespace, '/' or '>', so
                // "stroke-width:2.5/>" yields 2.5.
                val f = styl[i].substring(styl[i].indexOf(":") + 1).trimStart()
                    .takeWhile { !it.isWhitespace() && it != '/' && it != '>' }.toFloat()
                paintFill.strokeWidth = f
                paintStroke.strokeWidth = f
                SVG.strokeWidth = f
            } else if (styl[i].startsWith("stroke-miterlimit")) {
                val f = styl[i].substring(styl[i].indexOf(":") + 1).toFloat()
                paintFill.strokeMiter = f
                paintStroke.strokeMiter = f
            } else if (styl[i].startsWith("fill:")) {
                val col = parseColor(styl[i])
                // A white result is ignored, keeping the template or earlier color, while
                // transparent from "none" or red is applied.
                if (col != Color.WHITE) {
                    paintFill.style = Paint.Style.FILL
                    paintFill.color = col
                }
            } else if (styl[i].startsWith("stroke:")) {
                val col = parseColor(styl[i])
                if (col != Color.WHITE) {
                    paintStroke.style = Paint.Style.STROKE
                    paintStroke.color = col
                }
            }
        }
    }
}
