/*
 * Initializes the ARouter navigation library with the application instance.
 */
package com.game.paint

import com.alibaba.android.arouter.launcher.ARouter

class RouterInitializer {
    companion object {
        fun init(application: GameApplication) {
            ARouter.init(application)
        }
    }
}
