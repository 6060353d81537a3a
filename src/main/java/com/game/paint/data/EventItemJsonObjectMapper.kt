/*
 * Reads and writes EventItem as JSON through Jackson's streaming parser and generator, mapping the
 * keys id, type, name, desc, banner, start_at and end_at to properties. parse expects the parser
 * on or just before a START_OBJECT, walks each field, hands the value token to parseField, then
 * skips any nested structure so the loop resumes at the next field name. serialize writes each
 * nullable field only when it is set and always writes type.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventItem$$JsonObjectMapper` : JsonMapper<EventItem>() {

    override fun parse(jsonParser: JsonParser): EventItem? {
        // Starting from the defaults means keys absent from the JSON keep id "", type 0 and null
        // for the rest.
        var instance: EventItem? = EventItem()
        // At the top of a fresh stream no token has been read yet, so one is pulled before
        // checking for an object.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value such as null or an array is skipped whole and yields null, which list
        // parsers use to drop bad elements.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance!!, fieldName, jsonParser)
            // For an unknown key or a nested value that parseField left unread, this moves past
            // it; for scalars it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: EventItem, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "banner" -> instance.banner = jsonParser.getValueAsString(null)
            "desc" -> instance.description = jsonParser.getValueAsString(null)
            "end_at" -> {
                // An explicit JSON null stays null here instead of going through valueAsLong,
                // which would turn it into 0.
                if (jsonParser.currentToken === JsonToken.VALUE_NULL) {
                    instance.endAt = null
                } else {
                    instance.endAt = jsonParser.valueAsLong
                }
            }
            "id" -> instance.id = jsonParser.getValueAsString(null)
            "name" -> instance.name = jsonParser.getValueAsString(null)
            "start_at" -> {
                if (jsonParser.currentToken === JsonToken.VALUE_NULL) {
                    instance.startAt = null
                } else {
                    instance.startAt = jsonParser.valueAsLong
                }
            }
            "type" -> instance.type = jsonParser.valueAsInt
        }
    }

    override fun serialize(`object`: EventItem, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        `object`.banner?.let {
            jsonGenerator.writeStringField("banner", `object`.banner)
        }


        `object`.description?.let {
            jsonGenerator.writeStringField("desc", `object`.description)
        }


        `object`.endAt?.let {
            jsonGenerator.writeNumberField("end_at", `object`.endAt!!)
        }


        `object`.id?.let {
            jsonGenerator.writeStringField("id", `object`.id)
        }


        `object`.name?.let {
            jsonGenerator.writeStringField("name", `object`.name)
        }


        `object`.startAt?.let {
            jsonGenerator.writeNumberField("start_at", `object`.startAt!!)
        }

        // type is a non-null Int, so it is written even when it is 0.
        jsonGenerator.writeNumberField("type", `object`.type)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
