/*
 * Reads and writes RecentTaskBrief as a JSON object with the keys id and opened_at. parse moves
 * onto the object, then feeds each key's value to parseField and skips whatever parseField did not
 * consume. serialize writes both keys back.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RecentTaskBrief$$JsonObjectMapper` : JsonMapper<RecentTaskBrief>() {

    override fun parse(jsonParser: JsonParser): RecentTaskBrief? {
        val instance = RecentTaskBrief()
        // Advances only if the parser has not started, so it also works when an outer mapper calls
        // it mid-stream.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RecentTaskBrief, fieldName: String?, jsonParser: JsonParser) {
        if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null)
        } else if ("opened_at".equals(fieldName)) {
            // valueAsLong gives 0 for null or non-numeric values, matching the default.
            instance.lastOpenTime = jsonParser.valueAsLong
        }
    }

    override fun serialize(
        recentTaskBrief: RecentTaskBrief,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (recentTaskBrief.id != null) {
            jsonGenerator.writeStringField("id", recentTaskBrief.id)
        }
        // opened_at is always written, 0 included, while id is left out only when it is null.
        jsonGenerator.writeNumberField("opened_at", recentTaskBrief.lastOpenTime)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
