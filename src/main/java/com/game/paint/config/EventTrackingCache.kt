/*
 * Keeps one lazily created list of event name and Bundle pairs, shared through the companion and
 * readable only as a List.
 */
package com.game.paint.config

import android.os.Bundle

class EventTrackingCache {

    companion object {
        private val listLazy = lazy { ArrayList<Pair<String, Bundle>>() }

        val list: List<Pair<String, Bundle>>
            get() = listLazy.value

        fun track(string: String, bundle: Bundle?) {
        }

        fun clear() {
        }
    }
}
