/*
 * Reads and writes TaskCategory as a stream of Jackson tokens for LoganSquare, by JSON field name,
 * and hands the nested name object to the Name mapper. parse creates an empty TaskCategory and
 * steps through each field name of the object. For each one it moves to the value, lets parseField
 * store it, then calls skipChildren, so an unknown field's object or array value is passed over
 * whole. serialize writes only fields that are non-null, in the order achievement, channel, id,
 * imgPreview, name.
 */
package com.game.paint.tasklist

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `TaskCategory$$JsonObjectMapper` : JsonMapper<TaskCategory>() {
    private val NAME_MAPPER: JsonMapper<Name> = LoganSquare.mapperFor(Name::class.java)

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser?): TaskCategory? {
        val `object`: TaskCategory = TaskCategory()
        // A fresh parser has no current token yet, so it is advanced to the first one.
        if (jsonParser!!.currentToken == null) {
            jsonParser!!.nextToken()
        }
        // Any value other than an object, such as a string or an array, is skipped and yields
        // null, not a partly filled category.
        if(jsonParser!!.currentToken !== JsonToken.START_OBJECT) {
            jsonParser!!.skipChildren()
            return null
        }
        // Each pass starts on a field name; fields not handled in parseField are ignored, not
        // rejected.
        while (jsonParser!!.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser!!.currentName
            jsonParser!!.nextToken()
            parseField(`object`, fieldName, jsonParser)
            jsonParser!!.skipChildren()
        }
        return `object`
    }

    @Throws(IOException::class)
    override fun parseField(`object`: TaskCategory, fieldName: String, jsonParser: JsonParser?) {
        // getValueAsString(null) stores null for a JSON null, object or array, and stores the text
        // of a number, so "id": 42 becomes "42".
        if ("achievement" == fieldName) {
            `object`.achievement = jsonParser!!.getValueAsString(null)
        } else if ("channel" == fieldName) {
            // A value that is not an array, JSON null included, clears channel to null; a null
            // element inside the array is kept as a null entry.
            if (jsonParser!!.currentToken === JsonToken.START_ARRAY) {
                var list = ArrayList<String>()
                while (jsonParser!!.nextToken() !== JsonToken.END_ARRAY) {
                    list.add(jsonParser!!.getValueAsString(null))
                }
                `object`.channel = list
            } else {
                `object`.channel = null
            }
        } else if ("id" == fieldName) {
            `object`.id = jsonParser!!.getValueAsString(null)
        } else if ("imgPreview" == fieldName) {
            `object`.imgPreview = jsonParser!!.getValueAsString(null)
        } else if ("name" == fieldName) {
            `object`.name = NAME_MAPPER.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: TaskCategory,
        jsonGenerator: JsonGenerator?,
        writeStartAndEnd: Boolean
    ) {
        // False lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        if (`object`.achievement != null) {
            jsonGenerator!!.writeStringField("achievement", `object`.achievement)
        }
        if (`object`.channel != null) {
            jsonGenerator!!.writeFieldName("channel")
            jsonGenerator!!.writeStartArray()
            // Null entries are dropped on output, so ["organic", null] is written as ["organic"].
            for (_item in `object`.channel!!) {
                if (_item != null) {
                    jsonGenerator!!.writeString(_item)
                }
            }
            jsonGenerator!!.writeEndArray()
        }
        if (`object`.id != null) {
            jsonGenerator!!.writeStringField("id", `object`.id)
        }
        if (`object`.imgPreview != null) {
            jsonGenerator!!.writeStringField("imgPreview", `object`.imgPreview)
        }
        if (`object`.name != null) {
            jsonGenerator!!.writeFieldName("name")
            NAME_MAPPER.serialize(`object`.name, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator!!.writeEndObject()
        }
    }
}
