/*
 * Turns space-separated text into a label position or an android Path, and treats each number that
 * cannot be parsed as 0 instead of failing.
 */
package com.game.paint.manager

import android.graphics.Path
import android.text.TextUtils
import com.game.paint.data.LabelPos

object LabelPathParser {
    fun parseLabelPosition(labelPosInfo: String): LabelPos {
        if (TextUtils.isEmpty(labelPosInfo)) {
            return LabelPos()
        }
        val arr = labelPosInfo.split(" ")
        // For example, "10 20 abc" gives LabelPos(10, 20, 0). Tokens after the third are ignored.
        if (arr.size < 3) {
            return LabelPos()
        }
        var x = 0
        var y = 0
        var r = 0
        try {
            x = arr[0].toInt()
        } catch (nfe: NumberFormatException) {
        }
        try {
            y = arr[1].toInt()
        } catch (nfe: NumberFormatException) {
        }
        try {
            r = arr[2].toInt()
        } catch (nfe: NumberFormatException) {
        }
        return LabelPos(x, y, r)
    }

    fun parsePath(pathInfo: String): Path {
        val point = 2
        val path = Path()

        val splits = pathInfo.split(" ")
        // Tokens are read in pairs: a command letter joined to x, then y. For example, "M10 20 L30
        // 40" calls moveTo(10, 20) and then lineTo(30, 40). A trailing odd token is dropped, and
        // pairs with any other letter are skipped.
        for (i in 0 until splits.size step point) {
            if (i + 1 >= splits.size) {
                break
            }
            if (splits[i].length <= 1 || TextUtils.isEmpty(splits[1 + i])) {
                continue
            }

            val command = splits[i][0]
            var x1 = 0f
            var y1 = 0f
            try {
                x1 = splits[i].substring(1).toFloat()
            } catch (nfe: NumberFormatException) {
            }

            try {
                y1 = splits[1 + i].toFloat()
            } catch (nfe: NumberFormatException) {
            }

            if (command == 'M') {
                path.moveTo(x1, y1)
            } else if (command == 'L') {
                path.lineTo(x1, y1)
            }
        }
        // The path is closed even when no command matched.
        path.close()
        return path
    }
}
