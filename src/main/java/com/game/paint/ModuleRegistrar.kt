/*
 * Registers two component classes with FlavorModuleManager under fully qualified module-name keys.
 * It pairs the pager header with the task container module and the GIF preload with the splash
 * module.
 */
package com.game.paint

import android.app.Application
import app.modules.FlavorModuleManager

class ModuleRegistrar {

    fun registerModules(
        application: Application
    ) {
        val instance = FlavorModuleManager
        instance.registerModule(
            "com.game.paint.flavor.module.PaintTaskContainerModule",
            HeaderPagerFragment::class.java
        )
        instance.registerModule(
            "com.game.paint.flavor.module.SplashModule",
            HeaderPreloadFragment::class.java
        )
    }
}
