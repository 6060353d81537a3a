/*
 * Wraps a single EventItem read from the "event" key, left null when that key is absent.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EventItemResponse(
    @JsonField(name = ["event"]) var eventItem: EventItem? = null
)
