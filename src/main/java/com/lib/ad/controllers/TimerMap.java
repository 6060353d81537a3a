package com.lib.ad.controllers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A ConcurrentHashMap whose entries expire: each value put is reported to the ExpiryListener once
 * its lifetime has passed, unless it was replaced or removed before. The map does not remove the
 * entry itself; the listener decides. setExpiration applies to entries put afterwards.
 */
public class TimerMap<K, V> extends ConcurrentHashMap<K, V> {

    public interface ExpiryListener<K> {
        void onEntryExpired(K key, Object value, @SuppressWarnings("rawtypes") Map map);
    }

    private static final ScheduledExecutorService scheduler =
            Executors.newSingleThreadScheduledExecutor(runnable -> {
                Thread thread = new Thread(runnable, "TimerMap_Expiry");
                thread.setDaemon(true);
                return thread;
            });

    private final ExpiryListener<K> listener;
    private final ConcurrentHashMap<K, ScheduledFuture<?>> timers = new ConcurrentHashMap<>();
    private volatile long expirationMillis;

    public TimerMap(ExpiryListener<K> listener, long expirationMillis) {
        this.listener = listener;
        this.expirationMillis = expirationMillis;
    }

    public void setExpiration(long millis) {
        expirationMillis = millis;
    }

    @Override
    public V put(K key, V value) {
        V previous = super.put(key, value);
        schedule(key, value);
        return previous;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public V remove(Object key) {
        cancel(key);
        return super.remove(key);
    }

    @Override
    public void clear() {
        for (ScheduledFuture<?> timer : timers.values()) {
            timer.cancel(false);
        }
        timers.clear();
        super.clear();
    }

    private void schedule(K key, V value) {
        cancel(key);
        ScheduledFuture<?> timer = scheduler.schedule(() -> {
            // Only the value this timer was started for expires; a newer value has its own timer.
            if (get(key) == value) {
                timers.remove(key);
                if (listener != null) {
                    listener.onEntryExpired(key, value, this);
                }
            }
        }, expirationMillis, TimeUnit.MILLISECONDS);
        timers.put(key, timer);
    }

    private void cancel(Object key) {
        ScheduledFuture<?> timer = timers.remove(key);
        if (timer != null) {
            timer.cancel(false);
        }
    }
}
