/*
 * Holds the card and theme event lists from one response and exposes them filtered by type. The
 * card list keeps only CARD entries and the theme list only PUZZLE or BADGE entries. findById and
 * allEvents both read through these filters, so entries of any other type are never returned.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EventItemList(
    @JsonField(name = ["card_event_list"]) var cardEventItemList: List<EventItem> = emptyList(),
    @JsonField(name = ["theme_event_list"]) var themeEventItemList: List<EventItem> = emptyList(),
) {
    fun findById(eventId: String?): EventItem? {
        if (eventId == null) return null
        // The card list is searched first, so an id present in both lists returns the card entry.
        return filterCardEvents().firstOrNull { it.id == eventId } ?: filterThemeEvents().firstOrNull { it.id == eventId }
    }

    val allEvents: List<EventItem>
        get() {
            // A new list is built on each access, with cards before themes.
            val result: MutableList<EventItem> = mutableListOf()
            result.addAll(filterCardEvents())
            result.addAll(filterThemeEvents())
            return result
        }

    fun filterCardEvents(): List<EventItem> {
        return cardEventItemList.filter { it.type == EventType.CARD.type }
    }

    fun filterThemeEvents(): List<EventItem> {
        return themeEventItemList.filter { it.type == EventType.PUZZLE.type || it.type == EventType.BADGE.type }
    }
}
