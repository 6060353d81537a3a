package com.game.paint

import com.google.firebase.FirebaseApp

/**
 * The first setup in GameApplication.onCreate: Firebase and the router.
 */
object AppBootstrap {
    fun init(application: GameApplication) {
        FirebaseApp.initializeApp(application)
        RouterInitializer.init(application)
    }
}
