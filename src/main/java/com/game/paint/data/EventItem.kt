/*
 * Models one event entry read from JSON and derives display dates and a current state from it. The
 * state first checks process-wide flags held in the companion object, then falls back to comparing
 * the current time with the start and end timestamps, which are in seconds. findDefinition matches
 * an Event whose key equals this id.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.util.Calendar

@JsonObject
data class EventItem(
    @JsonField(name = ["id"]) var id: String = "",
    @JsonField(name = ["type"]) var type: Int = 0,
    @JsonField(name = ["name"]) var name: String? = null,
    @JsonField(name = ["desc"]) var description: String? = null,
    @JsonField(name = ["banner"]) var banner: String? = null,
    @JsonField(name = ["start_at"]) var startAt: Long? = null,
    @JsonField(name = ["end_at"]) var endAt: Long? = null,
) {
    // Formats a timestamp in seconds as year/month/day.
    fun formatDate(l: Long?): String {
        if (l == null) return ""
        val calendar = Calendar.getInstance()
        // Calendar works in milliseconds, so the seconds value is scaled by 1000; fields are then
        // read in the default time zone.
        calendar.timeInMillis = l * 1000

        // Calendar.MONTH is zero-based, hence the +1; no zero padding is added, so the first month
        // prints as 1.
        return "${calendar.get(Calendar.YEAR)}/${calendar.get(Calendar.MONTH) + 1}/${calendar.get(Calendar.DATE)}"
    }

    val startDateText: String
        get() = formatDate(startAt)

    val endDateText: String
        get() = formatDate(endAt)

    val state: EventState
        get() {
            // These flag checks win over the time window, so an active card or an opened puzzle is
            // in progress even before its start.
            if (type == EventType.CARD.type && activeCardId == id) return EventState.IN_PROGRESS
            if (type == EventType.PUZZLE.type && puzzleOpened) return EventState.IN_PROGRESS

            val now = Calendar.getInstance().timeInMillis / 1000
            // A missing start counts as 0, so the event is treated as already started.
            val start = startAt ?: 0L

            // Only card events have an end time; the others stay open once started.
            val end = if (type == EventType.CARD.type) {
                endAt ?: Long.MAX_VALUE
            } else {
                Long.MAX_VALUE
            }

            return when {
                now < start -> EventState.NOT_START
                // Both bounds are inclusive: when now equals end, the state is still IN_PROGRESS.
                now in start..end -> EventState.IN_PROGRESS
                else -> EventState.END
            }
        }

    fun findDefinition(): Event? {
        return Event.getAllEvents().firstOrNull { it.key == id }
    }

    companion object {
        /**
         * Companion values are shared by every EventItem, so changing them changes state for all
         * instances at once.
         */
        var activeCardId: String = ""
        var activeThemeId: String = ""
        var puzzleOpened: Boolean = false
    }
}
