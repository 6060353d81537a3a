package com.game.paint

import j6.SdkInitializer

/**
 * The first setup in GameApplication.onCreate: Firebase and the router.
 */
object AppBootstrap {
    fun init(application: GameApplication) {
        SdkInitializer.initialize(application)
        RouterInitializer.init(application)
    }
}
