package fb.monitoring;

import com.facebook.internal.logging.ExternalLog;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Queue;

/**
 * First-in, first-out buffer of logs held in memory and shared through getInstance.
 */
public class InMemoryLogQueue implements q1.a_2 {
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
    public boolean a(ExternalLog log) {
        return b(Arrays.asList(log));
    }

    @Override
    public boolean b(Collection<? extends ExternalLog> logs) {
        // A null collection adds nothing, but the result still reports whether the queue is full.
        if (logs != null) {
            this.logs.addAll(logs);
        }

        // Returns true at 100 or more logs. Adding never rejects logs past that size.
        return isFull();
    }

    @Override
    public ExternalLog c() {
        return logs.poll();
    }

    @Override
    public Collection<ExternalLog> d() {
        // Copy, then clear: the caller receives every queued log and the queue is left empty.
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
