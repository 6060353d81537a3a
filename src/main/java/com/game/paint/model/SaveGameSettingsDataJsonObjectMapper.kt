/*
 * A LoganSquare mapper that converts SaveGameSettingsData to and from JSON through Jackson's
 * streaming parser and generator. parse starts from a default instance and walks the fields of one
 * JSON object. It passes each value to parseField, which sets the matching property by JSON name.
 * serialize writes all five properties. Fields missing from the input keep their constructor
 * defaults, and unknown names are ignored.
 */
package com.game.paint.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SaveGameSettingsData$$JsonObjectMapper` : JsonMapper<SaveGameSettingsData>() {
    public override fun parse(jsonParser: JsonParser): SaveGameSettingsData? {
        val instance: SaveGameSettingsData = SaveGameSettingsData()
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one. This lets parse handle both a fresh top-level parser and one already
        // positioned on a nested object.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, such as null or an array, is skipped in full, and null
        // is returned instead of an instance.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = jsonParser.currentName()
            // The parser moves from the field name onto its value, so parseField reads the value
            // token.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // For an unknown field whose value is an object or array, this skips the whole value.
            // For a scalar it does nothing. Either way the next loop step lands on the next field
            // name.
            jsonParser.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: SaveGameSettingsData, fieldName: String, jsonParser: JsonParser) {
        if ("fill_animation" == fieldName) {
            // Jackson's valueAsBoolean returns false for values it cannot convert instead of
            // throwing.
            instance.fillAnimation = jsonParser.valueAsBoolean
        } else if ("finish_vibration" == fieldName) {
            instance.finishVibration = jsonParser.valueAsBoolean
        } else if ("highlight_area" == fieldName) {
            // valueAsInt likewise returns 0 for values it cannot convert.
            instance.highlightArea = jsonParser.valueAsInt
        } else if ("show_complete_in_library" == fieldName) {
            instance.showCompleteInLibrary = jsonParser.valueAsBoolean
        } else if ("show_double_hints_gift" == fieldName) {
            instance.showDoubleHintsGift = jsonParser.valueAsBoolean
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, so a caller can add them to an
     * object it has already opened.
     */
    public override fun serialize(obj: SaveGameSettingsData, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeBooleanField("fill_animation", obj.fillAnimation)
        jsonGenerator.writeBooleanField("finish_vibration", obj.finishVibration)
        jsonGenerator.writeNumberField("highlight_area", obj.highlightArea)
        jsonGenerator.writeBooleanField("show_complete_in_library", obj.showCompleteInLibrary)
        jsonGenerator.writeBooleanField("show_double_hints_gift", obj.showDoubleHintsGift)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
