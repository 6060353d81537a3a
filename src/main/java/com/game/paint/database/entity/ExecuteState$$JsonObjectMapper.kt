/*
 * Converts ExecuteState to and from JSON through Jackson's streaming API for LoganSquare. parse
 * checks that the input is an object, then loops over its keys and lets parseField set the
 * matching property. serialize writes each property under the same key. The regions use the JSON
 * key vexecuted_regions while their Room column is task_executed_regions, so both methods must
 * keep that key.
 */
package com.game.paint.database.entity

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare looks this mapper up by its class name
class `ExecuteState$$JsonObjectMapper` : JsonMapper<ExecuteState>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ExecuteState? {
        val instance = ExecuteState()
        // A fresh parser starts with no current token, so it is moved onto the first.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object is skipped and gives null.
        if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // A nested object or array left under the current key is skipped, so the next
            // nextToken reads a field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun serialize(
        executeState: ExecuteState?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The three String fields are written only when non-null, while the four numbers are
        // always written, including seconds at its default of -1.
        if (executeState!!.executedRegions != null) {
            jsonGenerator.writeStringField("vexecuted_regions", executeState.executedRegions)
        }
        if (executeState.id != null) {
            jsonGenerator.writeStringField("task_id", executeState.id)
        }
        jsonGenerator.writeNumberField("task_lock_color", executeState.lockColor)
        jsonGenerator.writeNumberField("task_seconds", executeState.seconds)
        jsonGenerator.writeNumberField("task_section_count", executeState.sectionCount)
        if (executeState.status != null) {
            jsonGenerator.writeStringField("task_status", executeState.status)
        }
        jsonGenerator.writeNumberField("task_updated_time", executeState.updatedTime)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: ExecuteState?,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // A key that matches no branch is ignored.
        if ("vexecuted_regions" == fieldName) {
            instance!!.executedRegions = jsonParser.getValueAsString(null)
        } else if ("task_id" == fieldName) {
            instance!!.id = jsonParser.getValueAsString(null)
        } else if ("task_lock_color" == fieldName) {
            instance!!.lockColor = jsonParser.valueAsInt
        } else if ("task_seconds" == fieldName) {
            instance!!.seconds = jsonParser.valueAsInt
        } else if ("task_section_count" == fieldName) {
            instance!!.sectionCount = jsonParser.valueAsInt
        } else if ("task_status" == fieldName) {
            instance!!.status = jsonParser.getValueAsString(null)
        } else if ("task_updated_time" == fieldName) {
            // updatedTime is read as a long to match its Long type; the other numbers are read as
            // ints.
            instance!!.updatedTime = jsonParser.valueAsLong
        }
    }
}
