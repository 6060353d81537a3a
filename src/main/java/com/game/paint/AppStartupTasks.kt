package com.game.paint

/**
 * Start-up work run first in GameApplication.postInit: the device checks whose flags
 * (isReady, isSkipAdInit) initAds reads right after.
 */
object AppStartupTasks {
    fun run(application: GameApplication) {
        DeviceMemoryReporter.reportDeviceMemory(application)
    }
}
