/*
 * Reads and writes BadgeImageData as JSON with Jackson's streaming API for LoganSquare. parse
 * walks one object's fields and hands each to parseField, which fills the two known keys and
 * ignores others. serialize writes only the fields that are not null.
 */
package com.game.paint.tasklist

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare locates this mapper by its class name
class `BadgeImageData$$JsonObjectMapper` : JsonMapper<BadgeImageData>() {

    override fun parse(jsonParser: JsonParser): BadgeImageData? {
        val instance = BadgeImageData()
        // When parsing begins at the very start of a stream, no token has been read yet, so the
        // parser advances to the first one.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            // A value that is not an object, such as an array or a JSON null, is skipped and
            // produces null instead of an instance.
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // For unknown fields holding an object or array, this skips the nested content so the
            // loop resumes at the next field name; scalars are unaffected.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: BadgeImageData, fieldName: String, jsonParser: JsonParser) {
        if ("guide_gif".equals(fieldName)) {
            // A JSON null gives null here, and numbers or booleans come back as their text.
            instance.guideGif = jsonParser.getValueAsString(null)
        } else if ("guide_img".equals(fieldName)) {
            instance.guideImg = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: BadgeImageData, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When this is false, the fields are written into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.guideGif != null) {
            jsonGenerator.writeStringField("guide_gif", `object`.guideGif)
        }
        if (`object`.guideImg != null) {
            jsonGenerator.writeStringField("guide_img", `object`.guideImg)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
