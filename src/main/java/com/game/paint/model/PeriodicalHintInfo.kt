/*
 * Data class holding an enable flag, a per-time count and a mutable last-fill time.
 */
package com.game.paint.model

data class PeriodicalHintInfo(
    val enable: Boolean,
    val countPerTime: Int,
    var lastFillTime: Long
) {
}
