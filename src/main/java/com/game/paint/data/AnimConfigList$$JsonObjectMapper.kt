/*
 * Reads and writes AnimConfigList objects as JSON through Jackson's streaming parser and
 * generator, in the LoganSquare mapper form. parse walks the object's keys and hands each value to
 * parseField, which stores height, version and width as ints and builds layers by passing each
 * array element to the AnimConfig mapper kept in the companion. serialize writes the keys in the
 * order height, layers, version, width. Keys that parseField does not know are ignored.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// The class for the mapper
class `AnimConfigList$$JsonObjectMapper` : JsonMapper<AnimConfigList>() {

    companion object {
        /**
         * Looked up once and shared by parse and serialize, so every layer element goes through
         * the same mapper.
         */
        private val animConfigMapper: JsonMapper<AnimConfig> = LoganSquare.mapperFor(AnimConfig::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): AnimConfigList? {
        val instance: AnimConfigList = AnimConfigList()
        // A parser that has not been advanced yet has no current token, so one step moves it onto
        // the opening brace.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, such as an array or a scalar, is skipped whole and
        // yields null instead of a default instance.
        if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // When parseField left an object or array value unread, this jumps to its end so the
            // next nextToken lands on a key; for scalars, or after the layers loop has stopped on
            // END_ARRAY, it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: AnimConfigList, fieldName: String?, jsonParser: JsonParser) {
        if ("height".equals(fieldName)) {
            // getValueAsInt gives 0 for text it cannot convert, so "height": "abc" stores 0 rather
            // than keeping 2048.
            instance.height = jsonParser.getValueAsInt()
        } else if ("layers".equals(fieldName)) {
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                val collection: MutableList<AnimConfig?> = ArrayList<com.game.paint.data.AnimConfig?>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    // Each element is stored as whatever the element mapper returns, null
                    // included.
                    collection.add(animConfigMapper.parse(jsonParser))
                }
                instance.layers = collection
            } else {
                // A non-array value such as null clears layers to an empty list.
                instance.layers = emptyList()
            }
        } else if ("version".equals(fieldName)) {
            instance.version = jsonParser.getValueAsInt()
        } else if ("width".equals(fieldName)) {
            instance.width = jsonParser.getValueAsInt()
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: AnimConfigList,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Passing false lets a caller write these keys into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("height", `object`.height)
        val lservice: List<AnimConfig?>? = `object`.layers
        if (lservice != null) {
            jsonGenerator.writeFieldName("layers")
            jsonGenerator.writeStartArray()
            for (service: AnimConfig? in lservice) {
                // Null entries are dropped, so a list [a, null] is written back as a one-element
                // array.
                if (service != null) {
                    animConfigMapper.serialize(service, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeNumberField("version", `object`.version)
        jsonGenerator.writeNumberField("width", `object`.width)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
