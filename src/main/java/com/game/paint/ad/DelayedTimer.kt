package com.game.paint.ad

import android.os.Handler
import android.os.Looper

/**
 * Calls the listener on the main thread every intervalSeconds from start() until cancel().
 */
class DelayedTimer(private val intervalSeconds: Long) {
    interface TimeoutListener {
        fun onTimeout()
    }

    var listener: TimeoutListener? = null

    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            listener?.onTimeout()
            handler.postDelayed(this, intervalSeconds * 1000)
        }
    }

    fun start() {
        handler.removeCallbacks(tick)
        if (intervalSeconds > 0) handler.postDelayed(tick, intervalSeconds * 1000)
    }

    fun cancel() {
        handler.removeCallbacks(tick)
    }
}
