/*
 * Defines events identified by a string key, with fixed instances and a mutable registry in the
 * companion. getEnabledEvents builds a list from six fixed events and keeps those whose isEnabled
 * is true, which currently means all six. getAllEvents copies that list and appends everything in
 * registry. As a data class, an Event equals any other Event with the same key.
 */
package com.game.paint.data

data class Event constructor(val key: String) {
    /**
     * Whether this event is enabled
     */
    fun isEnabled() = true

    companion object {

        private val EVENT_1 = Event(key = "IXOvagRhXs_02")
        private val EVENT_2 = Event(key = "8_Z1EuFpqt")
        private val EVENT_3 = Event(key = "VjhB2Pnyb7")
        private val EVENT_4 = Event(key = "pHG5RmiUEb")
        private val EVENT_5 = Event(key = "UVgoKcF8Tm")
        private val EVENT_6 = Event(key = "2jqEBLpq5D")
        private val EVENT_7 = Event(key = "INvK-5x3vy")
        private val EVENT_8 = Event(key = "pLrFYFIDCM")
        private val EVENT_9 = Event(key = "CqGwuWaC5Q")
        private val EVENT_10 = Event(key = "Q0Q7rKHby4")
        private val EVENT_11 = Event(key = "CcvgQDQZ6V")
        private val EVENT_12 = Event(key = "I80NexNt1K", )

        /**
         * Public and mutable; getAllEvents appends its contents after the enabled events without
         * removing duplicates.
         */
        val registry = mutableSetOf<Event>()

        fun getAllEvents(): MutableList<Event> {
            return getEnabledEvents().toMutableList().apply { addAll(registry) }
        }

        /**
         * Only the events from getEventC through getEventH are listed; the other getters are not
         * part of this list.
         */
        fun getEnabledEvents() =
            listOf(getEventC(), getEventD(), getEventE(), getEventF(), getEventG(), getEventH())
                .filter { event -> event.isEnabled() }

        fun getEventC() = EVENT_1

        fun getEventD() = EVENT_2

        fun getEventE() = EVENT_3

        fun getEventF() = EVENT_4

        fun getEventG() = EVENT_5

        fun getEventH() = EVENT_6

        @Deprecated(message = "Deprecated event")
        fun getEventI() = EVENT_7

        fun getEventJ() = EVENT_8

        @Deprecated(message = "Deprecated event")
        fun getEventK() = EVENT_9

        fun getEventL() = EVENT_10

        @Deprecated(message = "Deprecated event")
        fun getEventM() = EVENT_11

        fun getEventN() = EVENT_12
    }


}
