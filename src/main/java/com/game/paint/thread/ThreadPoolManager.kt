/*
 * Holds two process-wide executors, each built lazily on first request: a thread pool for
 * background work and a main-thread executor. getExecutor and getMainExecutor return the very same
 * instances as getIoExecutor and getMainThreadExecutor.
 */
package com.game.paint.thread

import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ThreadPoolManager {
    /**
     * With no core threads every worker is temporary and ends after 60 idle seconds; the queue has
     * no bound, so tasks queue up rather than being refused for space.
     */
    private val ioExecutor = lazy {
        // 核心线程数
        val coreSize = 0
        // 非核心线程空闲存活时间
        val keepAliveTime = 60L
        // 空闲存活时间单位（秒）
        val timeUnit: TimeUnit = TimeUnit.SECONDS
        // 任务队列（无限长任务队列）
        val workQueue = LinkedBlockingDeque<Runnable>()
        // 线程池创建线程的工厂
        val threadFactory = NamedThreadFactory("pal-io-thread")

        ThreadPoolExecutor(
            coreSize,
            Int.MAX_VALUE,
            keepAliveTime,
            timeUnit,
            workQueue,
            threadFactory
        )
    }

    private val mainThreadExecutor = lazy {
        MainThreadExecutor()
    }

    fun getIoExecutor(): ThreadPoolExecutor {
        return ioExecutor.value
    }

    fun getMainThreadExecutor(): Executor {
        return mainThreadExecutor.value
    }

    fun getExecutor(): Executor {
        return getIoExecutor()
    }

    fun getMainExecutor(): Executor {
        return getMainThreadExecutor()
    }
}
