package com.game.paint.activity.fragment

/** A dialog-style fragment's layout: a layout resource id, or -1 for none. */
interface PositionProvider {
    val position: Int
        get() = -1
}
