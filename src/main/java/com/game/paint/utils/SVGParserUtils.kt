/*
 * Reads a line-based SVG file and appends one ScalablePath per path line to the caller's list,
 * returning true on success and false on any error. Each line is split on "=", so every segment
 * after the first starts with an attribute value and ends with the next attribute's name. Style
 * lines outside paths set a file-wide style (first one only) and a group style that lasts until
 * "</g>". Each path takes its style from its own attribute or else from the group or file style,
 * and the SVGParser instance is shared across all lines.
 */
package com.game.paint.utils

import android.graphics.Color
import androidx.core.graphics.PathParser
import com.game.paint.tracking.CrashReporter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

object SVGParserUtils {
    /**
     * Paths already appended stay in svgValueList if a later line fails.
     */
    fun parseSvgFile(
        svgValueList: MutableList<ScalablePath>,
        file: File,
        withOffset: Boolean = false,
        placeHolder: String = "placeHolder"
    ): Boolean {
        var fileReader: BufferedReader? = null
        val svgParser = SVGParser()
        try {
            fileReader = BufferedReader(FileReader(file))
            var line: String? = fileReader!!.readLine()
            // Default style for the whole file: black, 4-wide strokes, later overwritten by the
            // first style line.
            val fileSVGValue = ScalablePath()
            fileSVGValue.paint.strokeWidth = 4f
            fileSVGValue.paint.strokeMiter = 4f
            fileSVGValue.paint.color = Color.BLACK
            fileSVGValue.shadowPaint.strokeWidth = 4f
            fileSVGValue.shadowPaint.strokeMiter = 4f
            fileSVGValue.shadowPaint.color = Color.BLACK
            fileSVGValue.strokeWidth = 4f
            var fileStyleDone = false
            // Current group style, created lazily by a style line and cleared by "</g>".
            var gSVGValue: ScalablePath? = null
            while (line != null) {
                // Example: <path style="fill:red" d="M0 0L1 1"/> becomes ["<path style",
                // "\"fill:red\" d", "\"M0 0L1 1\"/>"]; dropLastWhile removes trailing empty
                // segments, so a blank line yields an empty list and is skipped.
                val tagParameters = line.split(Regex("=")).dropLastWhile { it.isEmpty() }
                if (tagParameters.isNotEmpty()) {
                    if (tagParameters[0].contains("path")) {
                        val pathValue = ScalablePath()
                        // The innermost open scope is the parent: the current group if one exists,
                        // otherwise the file.
                        val parent = gSVGValue ?: fileSVGValue
                        var styleDone = false
                        for (i in 1 until tagParameters.size) {
                            // Segment i is the value of the attribute named at the end of segment
                            // i-1; only the first style value on the line is used.
                            if (!styleDone && tagParameters[i - 1].endsWith("style")) {
                                svgParser.parseStyle(
                                    tagParameters[i],
                                    pathValue.paint,
                                    pathValue.shadowPaint,
                                    pathValue,
                                    parent
                                )
                                styleDone = true
                            } else if (tagParameters[i].startsWith("\"M")) {
                                // Continuing the example, "\"M0 0L1 1\"/>" gives "M0 0L1 1", the
                                // text between the opening quote and the next quote; with no
                                // closing quote on the line substring throws and the method
                                // returns false.
                                val p = tagParameters[i].substring(
                                    1,
                                    tagParameters[i].indexOf("\"", 2)
                                )
                                pathValue.path = PathParser.createPathFromPathData(p)
                            } else if (tagParameters[i].startsWith("\"matrix")) {
                                // For "\"matrix(a,b,c,d,e,f)\"" only the text inside the
                                // parentheses is passed on.
                                val p = tagParameters[i].substring(
                                    tagParameters[i].indexOf('(') + 1,
                                    tagParameters[i].indexOf(')')
                                )
                                svgParser.parseGroupTransform(p, pathValue)
                            }
                        }
                        // A path without its own style inherits the enclosing group or file style
                        if (!styleDone) {
                            svgParser.parseStyle("", pathValue.paint, pathValue.shadowPaint, pathValue, parent)
                        }
                        // Offset is applied after style and transform are set, just before the
                        // path is stored.
                        pathValue.applyOffset(withOffset)
                        svgValueList.add(pathValue)
                    } else if (line.contains("style")) {
                        for (i in 1 until tagParameters.size) {
                            if (tagParameters[i - 1].endsWith("style")) {
                                // Only the first non-path style line becomes the file style; later
                                // ones affect only the group.
                                if (!fileStyleDone) {
                                    svgParser.parseStyle(
                                        tagParameters[i],
                                        fileSVGValue.paint,
                                        fileSVGValue.shadowPaint,
                                        fileSVGValue
                                    )
                                    fileStyleDone = true
                                }
                                // A group path is created on first use and reused for further
                                // style lines until the group closes.
                                val pathSvgValue = gSVGValue ?: ScalablePath().also {
                                    gSVGValue = it
                                }
                                svgParser.parseStyle(
                                    tagParameters[i],
                                    pathSvgValue.paint,
                                    pathSvgValue.shadowPaint,
                                    pathSvgValue,
                                    fileSVGValue
                                )
                            }
                        }
                    }
                    // Checked after the line's own content, so a line holding both a style and
                    // "</g>" applies the style and then closes the group.
                    if (line.contains("</g>")) {
                        gSVGValue = null
                    }
                }
                line = fileReader!!.readLine()
            }
        } catch (e: Throwable) {
            // Logs the parent folder name before reporting, to identify which file failed.
            FirebaseCrashlytics.getInstance().log (file.parentFile.name)
            CrashReporter.reportThrowable(e)
            return false
        } finally {
            try {
                fileReader?.close()
            } catch (e: IOException) {
                // Failures while closing are ignored
            }
        }
        return true
    }
}
