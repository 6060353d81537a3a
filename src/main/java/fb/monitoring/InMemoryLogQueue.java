/*
 * Holds logs in a LinkedList used first in, first out, behind a shared instance that is created
 * lazily. Adding appends to the tail and reports whether the size has reached maxSize. fetchLog
 * takes the head and fetchAllLogs drains the whole queue at once.
 */
package fb.monitoring;

import com.facebook.internal.logging.ExternalLog;
import com.facebook.internal.logging.LoggingCache;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Queue;

public class InMemoryLogQueue implements LoggingCache {
    public static InMemoryLogQueue instance;
    public static final Integer maxSize = 100;
    public Queue<ExternalLog> logs;

    public InMemoryLogQueue() {
        logs = new LinkedList<>();
    }

    public static synchronized InMemoryLogQueue getInstance() {
        if (instance == null) {
            instance = new InMemoryLogQueue();
        }

        return instance;
    }

    @Override
    public boolean addLog(ExternalLog log) {
        return addLogs(Arrays.asList(log));
    }

    @Override
    public boolean addLogs(Collection<? extends ExternalLog> logs) {
        // A null collection adds nothing but still reports the current fullness.
        if (logs != null) {
            this.logs.addAll(logs);
        }

        // Reaching maxSize rejects nothing. For example, 99 queued plus 1 added gives 100 and
        // returns true, and later adds still succeed.
        return isFull();
    }

    @Override
    public ExternalLog fetchLog() {
        return logs.poll();
    }

    @Override
    public Collection<ExternalLog> fetchAllLogs() {
        // Copying before clearing keeps the returned collection separate from the queue.
        Collection<ExternalLog> result = new LinkedList<>(logs);
        logs.clear();

        return result;
    }

    public final boolean isFull() {
        return logs.size() >= maxSize;
    }

    @Override
    public boolean isEmpty() {
        return logs.isEmpty();
    }
}
