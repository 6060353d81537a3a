@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package closeable

import kotlin.internal.InlineOnly

/**
 * Closes this [AutoCloseable], suppressing possible exception or error thrown by [AutoCloseable.close] function when
 * it's being closed due to some other [cause] exception occurred.
 *
 * The cause of the operation of using this resource may sometimes be lost due to another exception being thrown when
 * closing the resource. This function can be used to properly handle exception being thrown and always close the resource
 * properly.
 */
@SinceKotlin("1.2")
@PublishedApi
internal fun AutoCloseable?.closeWithError(cause: Throwable?): Unit = when {
    this == null -> {}
    // With no earlier failure, an exception from close propagates as the primary error.
    cause == null -> close()
    else -> try {
        close()
    } catch (closeError: Throwable) {
        // The close failure is attached to the cause rather than replacing it, so the caller still
        // sees the original exception.
        cause.addSuppressed(closeError)
    }
}

/**
 * Executes the given [block] function on this resource and then closes it down correctly whether an exception
 * is thrown or not.
 *
 * @param block a function to process this [AutoCloseable] resource.
 * @return the result of [block] function invoked on this resource.
 */
@SinceKotlin("1.2")
@InlineOnly
public inline fun <T : AutoCloseable, R> T.useResource(block: (T) -> R): R {
    // Recorded so that finally can tell a normal return from a failure.
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        this.closeWithError(exception)
    }
}
