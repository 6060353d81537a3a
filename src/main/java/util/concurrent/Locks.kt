/*
 * Inline helpers run a block while holding a lock and release it in finally, even when the block
 * throws.
 */
package util.concurrent

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock

inline fun <T> ReentrantReadWriteLock.withReadLock(action: () -> T): T {
    val readLock = readLock()
    readLock.lock()
    return try {
        action()
    } finally {
        readLock.unlock()
    }
}

inline fun <T> Lock.withLock(action: () -> T): T {
    lock()
    return try {
        action()
    } finally {
        unlock()
    }
}

inline fun <T> ReentrantReadWriteLock.withWriteLock(action: () -> T): T {
    val readLock = readLock()
    val writeLock = writeLock()

    // read locks held by this thread are released while writing and restored afterwards
    val to = if (writeHoldCount == 0) readHoldCount else 0;
    for (i in 0 until to) {
        readLock.unlock()
    }
    writeLock.lock()
    return try {
        action()
    } finally {
        // Read locks are retaken before the write unlock, a downgrade the lock permits.
        for (i in 0 until to) {
            readLock.lock()
        }
        writeLock.unlock()
    }
}
