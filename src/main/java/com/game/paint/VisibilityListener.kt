package com.game.paint

/**
 * Told when the app's activities become visible or all go to the background.
 * AppLifecycleDelegate calls onShow/onHide, which default to onAppForegrounded/onAppBackgrounded.
 */
interface VisibilityListener {
    fun onAppForegrounded()

    fun onAppBackgrounded()

    fun onShow() {
        onAppForegrounded()
    }

    fun onHide() {
        onAppBackgrounded()
    }
}
