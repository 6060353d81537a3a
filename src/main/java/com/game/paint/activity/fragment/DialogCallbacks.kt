package com.game.paint.activity.fragment

/** Told when the user leaves a dialog through its cancel/watch-ad action. */
interface DialogCallbacks {
    fun onCancel()
}
