// AbstractPlatformRandom is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom
import java.util.Random as JavaRandom

/**
 * Kotlin Random backed by the calling thread's ThreadLocalRandom, so each thread draws from its
 * own generator.
 */
internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * impl is looked up on every access rather than cached, because a ThreadLocalRandom instance
     * belongs to the thread that obtained it.
     */
    override val impl: JavaRandom get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
}
