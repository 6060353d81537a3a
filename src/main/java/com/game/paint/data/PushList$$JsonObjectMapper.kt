/*
 * Reads and writes PushList as JSON through Jackson's streaming API. parse returns null unless the
 * input starts with an object, then walks each field, stepping onto its value, calling parseField
 * and skipping any nested object or array, so the whole object is consumed. serialize writes an
 * empty object when writeStartAndEnd is true and nothing otherwise.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `PushList$$JsonObjectMapper` : JsonMapper<PushList>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): PushList? {
        var instance = PushList()
        // Moves a parser that has not been advanced yet onto its first token.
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

    @Throws(IOException::class)
    override fun parseField(instance: PushList, fieldName: String, jsonParser: JsonParser) {
    }

    @Throws(IOException::class)
    override fun serialize(`object`: PushList, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
