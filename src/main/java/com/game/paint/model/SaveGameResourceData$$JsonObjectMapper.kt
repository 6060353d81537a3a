/*
 * Converts SaveGameResourceData to and from a JSON object whose only recognised key,
 * resource_list, is an array of ResourceState objects, using Jackson streaming calls under the
 * LoganSquare JsonMapper contract. parse walks the keys and passes each value to parseField, which
 * reads the array element by element through a shared ResourceState mapper; serialize writes the
 * list back through that same mapper.
 */
package com.game.paint.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.game.paint.database.entity.ResourceState
import java.util.ArrayList

class `SaveGameResourceData$$JsonObjectMapper` : JsonMapper<SaveGameResourceData>() {

    companion object {
        private val resourceStateMapper = LoganSquare.mapperFor(ResourceState::class.java)
    }

    override fun parse(jsonParser: JsonParser): SaveGameResourceData? {
        val instance = SaveGameResourceData()

        // A parser that has not read anything yet is advanced once to reach the opening brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object is skipped and yields null.
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        var fieldName: String?
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            // Skips nested values of unknown keys so the loop resumes at the next key.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SaveGameResourceData, fieldNameIn: String?, jsonParser: JsonParser) {
        if (fieldNameIn == "resource_list") {
            // A value that is not an array, including JSON null, leaves the list null rather than
            // empty.
            if (jsonParser.currentToken != JsonToken.START_ARRAY) {
                instance.resourceList = null
                return
            }
            val collection = ArrayList<ResourceState>()
            while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                val item = resourceStateMapper.parse(jsonParser)
                collection.add(item)
            }
            instance.resourceList = collection
        }
    }

    override fun serialize(instance: SaveGameResourceData, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val collection = instance.resourceList
        // A null list omits the key, and null elements are skipped, so [a, null, b] serializes as
        // a two-element array.
        if (collection != null) {
            jsonGenerator.writeFieldName("resource_list")
            jsonGenerator.writeStartArray()
            for (element in collection) {
                if (element != null) {
                    resourceStateMapper.serialize(element, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
