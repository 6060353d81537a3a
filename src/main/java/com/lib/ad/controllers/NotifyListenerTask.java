/*
 * Runs on the worker thread after AdEventTask has cleaned up an expired entry, and picks the
 * listener at that moment. It uses the global listener when alwaysNotify is set, or otherwise the
 * one registered under the ad unit's hash code.
 */
package com.lib.ad.controllers;

import java.lang.ref.WeakReference;

public class NotifyListenerTask implements Runnable {
    public final AdEventTask eventTask;

    public NotifyListenerTask(AdEventTask eventTask) {
        this.eventTask = eventTask;
    }

    @Override
    public void run() {
        WeakReference<MADAdController.AdEventListener> weakReference;
        if (eventTask.controller.alwaysNotify) {
            weakReference = eventTask.controller.listenerRef;
        } else {
            weakReference = eventTask.controller.listeners.get(eventTask.adUnitId.hashCode());
        }
        MADAdController.AdEventListener listener = null;
        if (null != weakReference) {
            listener = weakReference.get();
        }
        // An unregistered or garbage-collected listener gives null, and the event is dropped.
        if (null != listener) {
            listener.onAdEvent(eventTask.adUnitId, eventTask.value);
        }
    }
}
