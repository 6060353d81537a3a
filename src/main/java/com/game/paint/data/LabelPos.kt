package com.game.paint.data

/**
 * Integer label position and radius, each defaulting to 0.
 */
data class LabelPos(
    val x: Int = 0,
    val y: Int = 0,
    val radius: Int = 0
)
