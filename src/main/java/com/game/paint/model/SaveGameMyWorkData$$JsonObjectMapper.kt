/*
 * Converts SaveGameMyWorkData to and from a JSON object holding two optional arrays, execute_list
 * and resource_list, with Jackson streaming calls under the LoganSquare JsonMapper contract. parse
 * walks the object's keys and sends each value to parseField, which builds each array element by
 * element through the ExecuteState and ResourceState mappers. serialize writes each non-null list
 * back through the same mappers. The two element mappers are fetched once in the companion and
 * shared by every call.
 */
package com.game.paint.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.game.paint.database.entity.ExecuteState
import com.game.paint.database.entity.ResourceState
import java.util.ArrayList

class `SaveGameMyWorkData$$JsonObjectMapper` : JsonMapper<SaveGameMyWorkData>() {

    companion object {
        /**
         * Looked up once when the companion initialises, so each parse or serialize reuses them
         * instead of calling mapperFor again.
         */
        private val resourceStateMapper = LoganSquare.mapperFor(ResourceState::class.java)
        private val executeStateMapper = LoganSquare.mapperFor(ExecuteState::class.java)
    }

    override fun parse(jsonParser: JsonParser): SaveGameMyWorkData? {
        val instance = SaveGameMyWorkData()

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
            // Moves from the key to its value, which parseField reads.
            jsonParser.nextToken()

            parseField(instance, fieldName, jsonParser)
            // Skips any unread nested value so the next token is the next key; after an array
            // parseField read fully, the current token is END_ARRAY and nothing is skipped.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SaveGameMyWorkData, fieldNameIn: String?, jsonParser: JsonParser) {
        if (fieldNameIn == "execute_list") {
            // A value that is not an array, such as JSON null, sets the list to null, whereas an
            // empty array gives an empty list.
            if (jsonParser.currentToken != JsonToken.START_ARRAY) {
                instance.executeList = null
                return
            }
            val collection = ArrayList<ExecuteState>()
            // Each nextToken moves onto the next element, which the element mapper reads before
            // the loop advances again.
            while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                val item = executeStateMapper.parse(jsonParser)
                collection.add(item)
            }
            instance.executeList = collection
        } else if (fieldNameIn == "resource_list") {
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

    override fun serialize(instance: SaveGameMyWorkData, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null list writes no key at all, so parsing the output leaves that field at its default
        // null.
        val collection1 = instance.executeList
        if (collection1 != null) {
            jsonGenerator.writeFieldName("execute_list")
            jsonGenerator.writeStartArray()
            for (element1 in collection1) {
                // Null elements are dropped, so a list [a, null, b] is written as a two-element
                // array.
                if (element1 != null) {
                    // true makes the element mapper write its own braces, since each array element
                    // stands alone.
                    executeStateMapper.serialize(element1, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val collection2 = instance.resourceList
        if (collection2 != null) {
            jsonGenerator.writeFieldName("resource_list")
            jsonGenerator.writeStartArray()
            for (element2 in collection2) {
                if (element2 != null) {
                    resourceStateMapper.serialize(element2, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
