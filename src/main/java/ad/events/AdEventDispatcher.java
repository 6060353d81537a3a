/*
 * Routes track and report ad events to one replaceable Listener. The static send methods always go
 * through getInstance(), so only the listener set on INSTANCE receives them. Instances made with
 * the public constructor get only direct notify calls. With no listener set, events are dropped
 * without error.
 */
package ad.events;

import android.content.Context;
import android.os.Bundle;

public final class AdEventDispatcher {

    public interface Listener {
        void onTrackEvent(Context context, String adType,
                String event, String eventResult, Bundle data);

        void onReportEvent(Context context, String adType,
                String event, String eventResult, Bundle data);
    }

    public static void sendReportEvent(Context context, String adType, String event,
                                       String eventResult, Bundle data) {
        getInstance().notifyReportEvent(context, adType, event, eventResult, data);
    }

    public static void sendTrackEvent(Context context, String adType, String event,
                                      String eventResult, Bundle data) {
        getInstance().notifyTrackEvent(context, adType, event, eventResult, data);
    }

    public static final AdEventDispatcher INSTANCE = new AdEventDispatcher();

    public AdEventDispatcher() {
    }

    public static AdEventDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Null until setListener is called; a new listener replaces the old one, and passing null
     * stops delivery.
     */
    public Listener listener = null;

    public void setListener(Listener l) {
        listener = l;
    }

    public final void notifyTrackEvent(Context context, String adType, String event,
                                       String eventResult, Bundle data) {
        // Reads the field once into a local so the null check and the call use the same reference
        // even if setListener runs in between.
        Listener l = listener;
        if (l != null) {
            l.onTrackEvent(context, adType, event, eventResult, data);
        }
    }

    public final void notifyReportEvent(Context context, String adType, String event,
                                        String eventResult, Bundle data) {
        Listener l = listener;
        if (l != null) {
            l.onReportEvent(context, adType, event, eventResult, data);
        }
    }

}
