package com.game.paint

import io.reactivex.plugins.RxJavaPlugins

/**
 * Runs from the GameApplication constructor, before any Context exists.
 */
object EarlyInitializer {
    fun init() {
        // Until postInit installs the reporting handler, undeliverable Rx errors are only printed
        // instead of crashing the process.
        RxJavaPlugins.setErrorHandler { e -> e.printStackTrace() }
    }
}
