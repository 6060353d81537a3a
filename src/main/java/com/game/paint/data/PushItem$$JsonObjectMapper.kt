/*
 * Reads and writes PushItem as JSON through Jackson's streaming API. parse checks for an object,
 * then for each field steps onto its value and calls parseField, which fills registrationIds from
 * "registration_ids" and timeToLive from "time_to_live"; serialize writes those two keys back.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `PushItem$$JsonObjectMapper` : JsonMapper<PushItem>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): PushItem? {
        var instance = PushItem()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // For input {"time_to_live":60,"registration_ids":["a"]} this loop runs twice;
        // skipChildren after parseField steps over any object or array value left unread, such as
        // an unknown nested field.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: PushItem, fieldName: String, jsonParser: JsonParser) {
        if ("registration_ids".equals(fieldName)) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val registrationIds = mutableListOf<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    registrationIds.add(jsonParser.getValueAsString(null))
                }
                instance.registrationIds = registrationIds
            } else {
                // The list is non-null, so a JSON null gives an empty list
                instance.registrationIds = emptyList()
            }
        } else if ("time_to_live".equals(fieldName)) {
            // Jackson converts numeric strings here; values it cannot convert give 0.
            instance.timeToLive =  jsonParser.valueAsLong
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: PushItem, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false only the fields are written, so a caller can place them
        // inside an object it has already opened; time_to_live is written every time, even when 0.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val registrationIds = `object`.registrationIds
        if (registrationIds != null) {
            jsonGenerator.writeFieldName("registration_ids")
            jsonGenerator.writeStartArray()
            for (registrationId in registrationIds) {
                if (registrationId != null) {
                    jsonGenerator.writeString(registrationId)
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeNumberField("time_to_live", `object`.timeToLive)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
