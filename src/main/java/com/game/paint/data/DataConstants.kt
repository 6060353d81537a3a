/*
 * Two integer state constants, none and done, in a companion object.
 */
package com.game.paint.data

class DataConstants {
    companion object {
        const val STATE_NONE = 0
        const val STATE_DONE = 3
    }
}
