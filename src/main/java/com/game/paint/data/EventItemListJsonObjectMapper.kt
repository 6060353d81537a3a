/*
 * Converts EventItemList to and from JSON, delegating every array element to the EventItem mapper
 * fetched once from LoganSquare. parse runs the same field loop as the EventItem mapper and leaves
 * array handling to parseField. serialize writes both lists as arrays of full objects.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventItemList$$JsonObjectMapper` : JsonMapper<EventItemList>() {

    companion object {
        /**
         * Looked up once when the companion is initialised and shared by parse and serialize.
         */
        private val EVENT_ITEM_MAPPER = LoganSquare.mapperFor(EventItem::class.java)
    }

    override fun parse(jsonParser: JsonParser): EventItemList? {
        var instance: EventItemList? = EventItemList()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a field name, advances to its value, fills the field, then skips
        // whatever the value left unread.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance!!, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: EventItemList,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("card_event_list" == fieldName) {
            // Any value other than an array, including JSON null, leaves an empty list.
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection: MutableCollection<EventItem?> = ArrayList<EventItem?>()
                // Each nextToken lands on the start of an element; the EventItem mapper consumes
                // an object through its END_OBJECT, and null results are dropped, so [{"id":"a"},
                // null, {"id":"b"}] yields two items.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    EVENT_ITEM_MAPPER.parse(jsonParser)?.let { collection.add(it) }
                }
                instance.cardEventItemList = collection as List<EventItem>
            } else {
                instance.cardEventItemList = emptyList()
            }
        } else if ("theme_event_list" == fieldName) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection1: MutableCollection<EventItem?> = ArrayList<EventItem?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    EVENT_ITEM_MAPPER.parse(jsonParser)?.let { collection1.add(it) }
                }
                instance.themeEventItemList = collection1 as List<EventItem>
            } else {
                instance.themeEventItemList = emptyList()
            }
        }
    }

    override fun serialize(
        `object`: EventItemList,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // The list properties are non-null, so both arrays are always written, an empty list as
        // [].
        `object`.cardEventItemList?.let {
            jsonGenerator.writeFieldName("card_event_list")
            jsonGenerator.writeStartArray()
            for (element in `object`.cardEventItemList!!) {
                if (element != null) {
                    // Passing true makes each element carry its own braces inside the array.
                    EVENT_ITEM_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }


        `object`.themeEventItemList?.let {
            jsonGenerator.writeFieldName("theme_event_list")
            jsonGenerator.writeStartArray()
            for (element in `object`.themeEventItemList!!) {
                if (element != null) {
                    EVENT_ITEM_MAPPER.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
