package util.concurrent

/**
 * Returns the value from this [ThreadLocal] if it is set or the value returned from [default] if
 * not set. Returned value is also set for future accesses.
 */
inline fun <T> ThreadLocal<T>.getOrSet(default: () -> T): T = get() ?: default().also { set(it) }


/**
 * Creates a new thread. This is a convenience function intended to cover most use cases and
 * provide a simple DSL for their customization.
 *
 * **Note:** newThread() should be used with care, a new thread is produced every time this function is called.
 *
 * The thread is not started if [start] is `false`.
 * The [classLoader] can be specified if needed.
 *
 * @param start if `true`, the thread is immediately started.
 * @param daemon if `true`, sets whether or not the thread is a daemon thread.
 * @param classLoader [ClassLoader] to be set as thread's context class loader.
 * @param name the name to be set for this thread.
 * @param priority thread [priority][Thread.getPriority] - an integer number between
 * [Thread.MIN_PRIORITY] and [Thread.MAX_PRIORITY].
 * @param block a function to be invoked in this thread.
 */
fun newThread(
        start: Boolean = true,
        daemon: Boolean = false,
        classLoader: ClassLoader? = null,
        name: String? = null,
        priority: Int = -1,
        block: () -> Unit
): Thread {
    // The thread is created unstarted so settings apply first. Setting isDaemon on a started
    // thread throws IllegalThreadStateException.
    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }
    if (daemon)
        thread.isDaemon = true
    // The default -1, or any value up to 0, keeps the priority inherited from the creating thread.
    if (priority > 0)
        thread.priority = priority
    if (name != null)
        thread.name = name
    if (classLoader != null)
        thread.contextClassLoader = classLoader
    // With start false, the caller must start the returned thread itself.
    if (start) thread.start()
    return thread
}
