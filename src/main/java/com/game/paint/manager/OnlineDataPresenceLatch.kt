/*
 * Records whether online data exists and releases a waiting thread once an answer arrives. An
 * error counts down without touching the flag, so the flag keeps the value it held before the
 * call.
 */
package com.game.paint.manager

import com.game.paint.LogInSubSystem
import com.game.paint.model.SaveGameBaseData
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class OnlineDataPresenceLatch(
    private val onlineDataFound: Ref.BooleanRef,
    private val onlineDataLatch: CountDownLatch,
) : LogInSubSystem.DataListener {
    override fun onError(error: Throwable) {
        onlineDataLatch.countDown()
    }

    override fun onData(data: SaveGameBaseData?) {
        // Any non-null data counts as found, whatever it contains.
        onlineDataFound.element = data != null
        onlineDataLatch.countDown()
    }
}
