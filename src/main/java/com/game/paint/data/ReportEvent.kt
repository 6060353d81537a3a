/*
 * Describes one named event with text content, a Long date and a uuid. Each is mapped to the JSON
 * key of the same name, except uId, which is stored as uuid.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ReportEvent(
    @JsonField(name = ["name"])
    var name: String = "",
    @JsonField(name = ["content"])
    var content: String = "",
    @JsonField(name = ["date"])
    var date: Long = 0,
    @JsonField(name = ["uuid"])
    var uId: String = ""
) {

    override fun toString(): String {
        return "ReportEvent(name='$name', content='$content', date=$date, uId='$uId')"
    }
}
