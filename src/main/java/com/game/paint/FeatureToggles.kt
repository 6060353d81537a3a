package com.game.paint

/**
 * Which kind of game this build is. This one is the painting game: the task screens, hints and
 * task resources are on (isVerboseLogging), the fast path of the other kind is off. Callers read
 * each switch either as a property or as a call, and through [instance] or the object itself.
 */
object FeatureToggles {
    val instance: FeatureToggles get() = this

    @get:JvmName("verboseLogging")
    val isVerboseLogging: Boolean = true
    fun isVerboseLogging(): Boolean = isVerboseLogging

    @get:JvmName("fastPath")
    val isFastPath: Boolean = false
    fun isFastPath(): Boolean = isFastPath

    val isShowIntro: Boolean = true

    fun isMusicEnabled(): Boolean = true
}
