/*
 * LoganSquare mapper that reads and writes ServerData's single timestamp field. parse moves to the
 * first token if none is current yet. If that token is not the start of an object, it returns
 * null. Otherwise, for each field it moves to the value, passes it to parseField and skips any
 * nested children, so unknown fields holding objects or arrays are passed over.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ServerData$$JsonObjectMapper` : JsonMapper<ServerData>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ServerData? {
        val instance = ServerData()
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
            parseField(instance, fieldName, jsonParser)
            // After a nested value has been read or ignored, this moves past its end so the loop
            // stays in step with the outer object.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ServerData, fieldName: String?, jsonParser: JsonParser) {
        if ("timestamp".equals(fieldName)) {
            instance.timestamp = jsonParser.valueAsLong
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        timestamp: ServerData,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The timestamp is always written, including 0.
        jsonGenerator.writeNumberField("timestamp", timestamp.timestamp)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
