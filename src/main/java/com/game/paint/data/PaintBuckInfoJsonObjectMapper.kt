/*
 * Reads and writes PaintBuckInfo as JSON with Jackson's streaming API, using the same parse loop
 * as the other mappers here. A default instance is filled key by key through parseField, and
 * serialize writes the four JSON-mapped properties back.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `PaintBuckInfo$$JsonObjectMapper` : JsonMapper<PaintBuckInfo>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): PaintBuckInfo? {
        val `instance`: PaintBuckInfo = PaintBuckInfo()
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(`instance`, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return `instance`
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: PaintBuckInfo,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("show_double_reward" == fieldName) {
            // getValueAsBoolean returns false for a value it cannot read as a boolean, and treats
            // a nonzero integer as true.
            instance.alreadyDoubleReward = jsonParser.getValueAsBoolean();
        } else if ("id" == fieldName) {
            // A null value leaves id as it was instead of putting null into the non-null property.
            jsonParser.getValueAsString(null)?.let { instance.id = it };
        } else if ("bucket_progress" == fieldName) {
            // The number is read as a double and narrowed, so 0.5 stays exact while 0.1 becomes
            // the nearest float; a value that cannot be read as a number gives 0.
            instance.progress = jsonParser.getValueAsDouble().toFloat();
        } else if ("is_upgrade_reward" == fieldName) {
            instance.upgradeReward = jsonParser.getValueAsBoolean();
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        obj: PaintBuckInfo?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The flags and progress are always written; only id sits behind a check.
        jsonGenerator.writeBooleanField("show_double_reward", obj!!.alreadyDoubleReward);
        if (obj!!.id != null) {
            jsonGenerator.writeStringField("id", obj.id);
        }
        jsonGenerator.writeNumberField("bucket_progress", obj!!.progress);
        jsonGenerator.writeBooleanField("is_upgrade_reward", obj!!.upgradeReward);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
