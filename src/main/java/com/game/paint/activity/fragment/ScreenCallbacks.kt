package com.game.paint.activity.fragment

/** The positive (enter) and negative (exit) buttons of a dialog-style fragment. */
interface ScreenCallbacks {
    fun onEnter()
    fun onExit() {}
}
