/*
 * Tracks a current value inside a start-to-end span; length is end minus start and goes negative
 * if end is below start.
 */
package com.game.paint.widget

class ProgressRange(

    var current: Int = 0,

    var start: Int = 0,

    var end: Int = 0
) {
    val length: Int
        get() = end - start
}
