/*
 * Makes threads that all share one fixed name, each running the given task through a wrapping
 * Runnable.
 */
package com.game.paint.thread

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(private val threadName: String) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val runnable = Runnable {
            runnable.run()
        }
        return Thread(runnable).apply {
            name = threadName
        }
    }
}
