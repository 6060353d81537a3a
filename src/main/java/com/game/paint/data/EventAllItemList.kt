/*
 * Holds the parsed event list; entries are nullable because the mapper stores whatever each
 * element parses to.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EventAllItemList(
    @JsonField(name = ["event_list"])
    var eventItemList: List<EventItem?> = emptyList()
)
