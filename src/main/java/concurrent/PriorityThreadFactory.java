/*
 * ThreadFactory that gives every thread it creates the priority fixed at construction, plus a
 * per-thread handler that logs uncaught throwables through Logger.
 */
package concurrent;

import androidx.annotation.NonNull;

import io.bidmachine.core.Logger;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {

    private final int threadPriority;

    public PriorityThreadFactory(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        Thread t = new Thread(runnable);
        // Thread.setPriority throws IllegalArgumentException for values outside 1..10, so an
        // out-of-range constructor value fails here.
        t.setPriority(threadPriority);
        t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                Logger.log(e);
            }
        });
        return t;
    }
}
