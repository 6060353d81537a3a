/*
 * Waits 500 ms, then switches to the main thread to run revealTaskWhenLoaded, which changes views.
 */
package com.game.paint.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun revealTaskAfterDelay(activity: PaintingTaskActivity) {
    delay(500)
    withContext(Dispatchers.Main) {
        revealTaskWhenLoaded(activity)
    }
}
