/*
 * Reads and writes EventItemResponse JSON, passing the nested "event" object to the EventItem
 * mapper fetched once from LoganSquare. parse uses the same loop as the other mappers: read a
 * field name, move to its value, let parseField consume it, then skip what remains. serialize
 * writes the event only when one is present.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventItemResponse$$JsonObjectMapper` : JsonMapper<EventItemResponse>() {

    companion object {
        private val EVENT_ITEM_MAPPER = LoganSquare.mapperFor(EventItem::class.java)
    }

    override fun parse(jsonParser: JsonParser): EventItemResponse? {
        var instance: EventItemResponse? = EventItemResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance!!, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: EventItemResponse,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("event" == fieldName) {
            // The EventItem mapper reads from this START_OBJECT through its END_OBJECT, so the
            // outer skipChildren then does nothing; a JSON null or any non-object value gives a
            // null eventItem.
            instance.eventItem = EVENT_ITEM_MAPPER.parse(jsonParser)
        }
    }

    override fun serialize(
        `object`: EventItemResponse,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // A null event is left out entirely, and reading it back again leaves eventItem null.
        `object`.eventItem?.let {
            jsonGenerator.writeFieldName("event")
            EVENT_ITEM_MAPPER.serialize(`object`.eventItem!!, jsonGenerator, true)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
