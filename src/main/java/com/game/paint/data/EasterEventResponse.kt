/*
 * Wraps the event returned under the JSON key event; the property stays null when that key is
 * absent or null.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EasterEventResponse(
    @JsonField(name = ["event"])
    var easterEventInfo: EasterEventInfo? = null
) {
    override fun toString(): String {
        return "EasterEventResponse(easterEventInfo=$easterEventInfo)"
    }
}
