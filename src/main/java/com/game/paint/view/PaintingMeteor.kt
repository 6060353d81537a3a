/*
 * Models one meteor as a timed quadratic Bezier from start to end, bent by the point from
 * controlPoint. pointAt and angleAt both map a timestamp to t in 0..1 over startTime..endTime and
 * return null outside that range.
 */
package com.game.paint.view

import android.graphics.Point
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

data class PaintingMeteor(
    val start: Point,
    val end: Point,
    val color: Int,
    val startTime: Long,
    val endTime: Long,
    var isDown: Boolean = false
) {
    // Control point of the quadratic Bezier curve, below the midpoint of start and end
    fun controlPoint(): Point {
        val midX = (start.x + end.x) / 2
        val midY = (start.y + end.y) / 2
        val dx = end.x - start.x
        val dy = end.y - start.y
        val dis = sqrt((dx * dx + dy * dy).toDouble()).toFloat()
        // For start (0,0) and end (100,0), the distance is 100, offsetY is 20 and the control
        // point is (50,20).
        val offsetY = (dis * 0.2f).roundToInt()
        return Point(midX, midY + offsetY)
    }

    fun angleAt(timestamp: Long): Float? {
        if (timestamp !in startTime..endTime) {
            return null
        }

        val cp = controlPoint()
        val t = (timestamp - startTime).toFloat() / (endTime - startTime)
        // Uses the curve's derivative. atan only yields -90..90 degrees, so the direction of
        // travel is lost, and a vertical tangent gives 90. In the example above, at t = 0.5, dx is
        // 100 and dy is 0, giving 0 degrees.
        val dx = 2 * (1 - t) * (cp.x - start.x) + 2 * t * (end.x - cp.x)
        val dy = 2 * (1 - t) * (cp.y - start.y) + 2 * t * (end.y - cp.y)
        val slope = if (dx != 0f) dy / dx else null
        val angle = if (slope == null || slope.isInfinite() || slope.isNaN()) {
            90f
        } else {
            Math.toDegrees(kotlin.math.atan(slope).toDouble()).toFloat()
        }
        return angle
    }

    fun pointAt(timestamp: Long): Point? {
        if (timestamp !in startTime..endTime) {
            return null
        }

        val cp = controlPoint()
        val t = (timestamp - startTime).toFloat() / (endTime - startTime)
        // In the same example, at t = 0.5, x is 50 and y is 10.
        val x = (1 - t).pow(2) * start.x + 2 * t * (1 - t) * cp.x + t.pow(2) * end.x
        val y = (1 - t).pow(2) * start.y + 2 * t * (1 - t) * cp.y + t.pow(2) * end.y

        return Point(x.roundToInt(), y.roundToInt())
    }
}
