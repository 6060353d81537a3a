/*
 * Holds one event report: app and user identifiers, a version number and a map of ReportEventItem
 * entries, stored under the single-letter keys that its mapper reads and writes.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EventReport(
    @JsonField(name = ["n"])
    var packageName: String = "",
    @JsonField(name = ["p"])
    var platform: String = "Android",
    @JsonField(name = ["u"])
    var uid: String = "",
    @JsonField(name = ["c"])
    var country: String = "",
    @JsonField(name = ["v"])
    var version: Int = 0,
    @JsonField(name = ["l"])
    var events: MutableMap<String, ReportEventItem> = mutableMapOf()
) {

    /**
     * Empties the map in place, so any other holder of the same map reference sees it emptied too.
     */
    fun clearEvents() {
        events.clear()
    }

    override fun toString(): String {
        return "EventReport(packageName='$packageName', platform='$platform', uid='$uid', country='$country', version=$version, events=$events)"
    }
}
