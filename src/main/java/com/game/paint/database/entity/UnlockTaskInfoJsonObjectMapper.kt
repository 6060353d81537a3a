/*
 * Reads and writes UnlockTaskInfo as a flat JSON object for LoganSquare. The parse method walks
 * the object's fields and hands each one to parseField, which fills only task_id and
 * task_unlock_reason and ignores other keys. The serialize method writes those two fields back,
 * optionally wrapped in the object's braces.
 */
package com.game.paint.database.entity

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Object mapper for [UnlockTaskInfo]; LoganSquare finds it by its class name.
 */
class `UnlockTaskInfo$$JsonObjectMapper` : JsonMapper<UnlockTaskInfo>() {
    override fun parse(jsonParser: JsonParser): UnlockTaskInfo? {
        val instance = UnlockTaskInfo()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, such as an array or a bare string, is skipped whole and
        // yields null rather than a default instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            // Step from the field name onto its value before parseField reads it.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skipping children after each field steps over nested objects or arrays under unknown
            // keys, so the loop resumes at the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: UnlockTaskInfo, fieldName: String, jsonParser: JsonParser) {
        if ("task_id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null)
        } else if ("task_unlock_reason".equals(fieldName)) {
            // A JSON null, object or array value leaves unlockBy null, because getValueAsString
            // then returns the given default.
            instance.unlockBy = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(
        `object`: UnlockTaskInfo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // When false, the fields go into whatever object the generator already has open.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.id != null) {
            jsonGenerator.writeStringField("task_id", `object`.id)
        }
        // A null reason is left out instead of being written as a JSON null.
        if (`object`.unlockBy != null) {
            jsonGenerator.writeStringField("task_unlock_reason", `object`.unlockBy)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
