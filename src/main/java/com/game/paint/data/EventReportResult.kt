/*
 * Holds an error code and a message, defaulting to 0 and "ok", which its mapper reads and writes
 * under the same key names.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EventReportResult(
    @JsonField(name = ["errorCode"])
    var errorCode: Int = 0,
    @JsonField(name = ["errorMsg"])
    var errorMsg: String = "ok"
) {

    override fun toString(): String {
        return "EventReportResult(errorCode=$errorCode, errorMsg='$errorMsg')"
    }
}
