/*
 * Holds the placement name strings used for ads as compile-time constants, plus one mutable flag.
 */
package com.game.paint.ad

class AdPlacementConstants {
    companion object {
        const val finishContinue = "finish_continue"
        const val unlock = "unlock"
        const val hint = "hint"
        const val banner = "banner"
        const val removeWatermark = "remove_watermark"
        const val splash = "splash"
        const val exitPainting = "exit_painting"
        const val finishPainting = "finish_painting"
        const val halfProgressPainting = "half_progress_painting"
        const val unlockColor = "unlock_color"

        @JvmField
        var enabled = false
    }
}
