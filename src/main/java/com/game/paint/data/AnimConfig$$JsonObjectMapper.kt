/*
 * Reads and writes AnimConfig as JSON with the one-letter keys i, n, r and s, using the same token
 * walk as the other LoganSquare mappers. parse sends each field to parseField, which fills the
 * index, name, path string and section list. serialize emits those fields back. The mapper is
 * typed on a nullable AnimConfig, so both field methods assert that the instance is non-null.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `AnimConfig$$JsonObjectMapper` : JsonMapper<AnimConfig?>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): AnimConfig? {
        val instance = AnimConfig()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // For "s" the parser already sits on END_ARRAY after parseField, so this step only
            // skips the values of unknown keys.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: AnimConfig?, fieldName: String?, jsonParser: JsonParser) {
        if ("i" == fieldName) {
            instance!!.index = jsonParser.getValueAsInt()
        } else if ("n" == fieldName) {
            instance!!.name = jsonParser.getValueAsString(null)
        } else if ("r" == fieldName) {
            instance!!.pathInfo = jsonParser.getValueAsString(null)
        } else if ("s" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val parsedList = ArrayList<Int?>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // JSON nulls are kept as null entries, so [0,null,4] parses to a three-element
                    // list.
                    val item = if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) null else jsonParser.getValueAsInt()
                    parsedList.add(item)
                }
                instance!!.section = parsedList
            } else {
                // A null, a number or any other non-array value for "s" leaves an empty section
                // list rather than failing.
                instance!!.section = emptyList()
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: AnimConfig?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The index is always written, even the default -1, while n and r are left out when they
        // are null.
        jsonGenerator.writeNumberField("i", `object`!!.index)
        if (`object`.name != null) {
            jsonGenerator.writeStringField("n", `object`.name)
        }
        if (`object`.pathInfo != null) {
            jsonGenerator.writeStringField("r", `object`.pathInfo)
        }
        val sectionList = `object`.section
        if (sectionList != null) {
            jsonGenerator.writeFieldName("s")
            jsonGenerator.writeStartArray()
            for (eachItem in sectionList) {
                // Null entries are dropped on write, so the section [0,null,4] is written out as
                // [0,4] and the later positions shift.
                if (eachItem != null) {
                    jsonGenerator.writeNumber(eachItem)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
