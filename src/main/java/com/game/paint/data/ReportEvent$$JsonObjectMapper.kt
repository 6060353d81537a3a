/*
 * Converts ReportEvent to and from a JSON object with the keys content, date, name and uuid. parse
 * checks for an object, then loops over the keys and lets parseField fill the matching property;
 * unknown keys are skipped. serialize writes the keys in the same alphabetical order and omits
 * null strings.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ReportEvent$$JsonObjectMapper` : JsonMapper<ReportEvent>() {

    override fun parse(jsonParser: JsonParser): ReportEvent? {
        val instance = ReportEvent()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value returns null after its children are skipped, which leaves the parser
        // past it.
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

    override fun parseField(instance: ReportEvent, fieldName: String?, jsonParser: JsonParser) {
        if ("content".equals(fieldName)) {
            // getValueAsString(null) gives null for JSON null or a nested value, and gives the
            // text of a number.
            instance.content = jsonParser.getValueAsString(null)
        } else if ("date".equals(fieldName)) {
            instance.date = jsonParser.valueAsLong
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null)
        } else if ("uuid".equals(fieldName)) {
            // The JSON key uuid is stored in uId.
            instance.uId = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(
        reportEvent: ReportEvent,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (reportEvent.content != null) {
            jsonGenerator.writeStringField("content", reportEvent.content)
        }
        // date is written even when it is 0, since a Long field has no null state here.
        jsonGenerator.writeNumberField("date", reportEvent.date)
        if (reportEvent.name != null) {
            jsonGenerator.writeStringField("name", reportEvent.name)
        }
        if (reportEvent.uId != null) {
            jsonGenerator.writeStringField("uuid", reportEvent.uId)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
