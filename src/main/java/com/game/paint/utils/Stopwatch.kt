/*
 * Measures running time across start and stop segments with a none, start and stop state machine.
 * If a listener is set before start, a Timer folds the running segment into elapsedMillis every
 * 200 ms and passes the total to the listener on the timer thread, outside the lock. Public
 * transitions and ticks synchronize on the instance.
 */
package com.game.paint.utils

import java.util.Timer
import java.util.TimerTask

class Stopwatch {

    companion object {
        const val STATE_NONE: String = "none"
        const val STATE_START: String = "start"
        const val STATE_STOP: String = "stop"
    }

    /**
     * Covers closed segments plus time folded in by ticks, while the open segment begins at
     * segmentStart.
     */
    var elapsedMillis: Long = 0
    var segmentStart: Long = 0
    var state: String = STATE_NONE

    private var timer: Timer? = null

    var tickListener: ((elapsedMillis: Long) -> Unit)? = null

    @Synchronized
    fun reset() {
        // In the none state, reset changes nothing.
        if (state == STATE_STOP || state == STATE_START) {
            timer?.cancel()
            timer?.purge()
            timer = null
            state = STATE_NONE
            elapsedMillis = 0
            segmentStart = 0
        }
    }

    fun restart() {
        reset()
        start()
    }

    @Synchronized
    fun start() {
        if (state == STATE_NONE || state == STATE_STOP) {
            state = STATE_START
            segmentStart = System.currentTimeMillis()
            timer?.cancel()
            timer?.purge()
            if (tickListener != null) {
                timer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            val total = synchronized(this@Stopwatch) {
                                // Skips a tick that runs after stop or reset.
                                if (state != STATE_START) return
                                elapsedMillis += System.currentTimeMillis() - segmentStart
                                segmentStart = System.currentTimeMillis()
                                elapsedMillis
                            }

                            tickListener?.invoke(total)
                        }
                    }, 0, 200)
                }
            }
        }
    }

    @Synchronized
    fun stop() {
        if (state == STATE_START) {
            timer?.cancel()
            timer?.purge()
            timer = null
            state = STATE_STOP
            // Closes the open segment: started at 1000 and stopped at 1600 adds 600.
            elapsedMillis += System.currentTimeMillis() - segmentStart
        }
    }
}
