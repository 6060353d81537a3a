package analytics

import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Push events (type, two actions and extras) go to every listener added through web.Config, which
 * is how GameApplication's event callback receives them. With no listener an event is dropped.
 */
class Analytics private constructor() {

    fun interface AnalyticsListener {
        fun onEvent(context: Context?, type: String?, action1: String?, action2: String?, data: Bundle?)
    }

    private val listeners = CopyOnWriteArrayList<AnalyticsListener>()

    fun addListener(analyticsListener: AnalyticsListener) {
        listeners.addIfAbsent(analyticsListener)
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance

        @JvmStatic
        fun logEvent(context: Context?, type: String?, action1: String?, action2: String?, data: Bundle?) {
            for (listener in instance.listeners) {
                listener.onEvent(context, type, action1, action2, data)
            }
        }
    }
}
