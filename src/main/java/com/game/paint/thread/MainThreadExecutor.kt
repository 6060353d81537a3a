/*
 * Runs each task on the Android main thread by posting it, in order, to a main-looper Handler.
 */
package com.game.paint.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }
}
