/*
 * Holds a single optional badge event read from the "event" JSON key.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class BadgeEventResponse(@JsonField(name = ["event"]) var badgeEventInfo: BadgeEventInfo? = null)
