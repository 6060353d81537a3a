/*
 * Describes one event with its id, type, name, description, banner and start and end values. All
 * of these are nullable, so a missing or null JSON key leaves the property null; startTime and
 * endTime use the keys start_at and end_at.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EasterEventInfo(
    @JsonField(name = ["id"])
    var id: String? = null,

    @JsonField(name = ["type"])
    var type: Int? = null,

    @JsonField(name = ["name"])
    var name: String? = null,

    @JsonField(name = ["desc"])
    var desc: String? = null,

    @JsonField(name = ["banner"])
    var banner: String? = null,

    @JsonField(name = ["start_at"])
    var startTime: Long? = null,

    @JsonField(name = ["end_at"])
    var endTime: Long? = null
) {
    override fun toString(): String {
        return "EasterEventInfo(id=$id, type=$type, name=$name, desc=$desc, banner=$banner, startTime=$startTime, endTime=$endTime)"
    }
}
