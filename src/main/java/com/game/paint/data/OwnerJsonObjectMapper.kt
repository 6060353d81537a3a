/*
 * Converts Owner to and from JSON through Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse starts from a default Owner, walks the object's fields
 * and passes each value to parseField, which fills the three string properties. serialize writes
 * them back under the same keys. The writeStartAndEnd flag decides whether serialize wraps the
 * fields in braces of its own or writes them into an object the caller has opened.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `Owner$$JsonObjectMapper` : JsonMapper<Owner>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Owner? {
        val `instance`: Owner = Owner()
        // A parser that has not been read yet has no current token, so it is advanced once. When
        // an enclosing mapper calls this, the parser already sits on START_OBJECT and is used
        // where it stands.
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
            // Skips any object or array value that parseField did not consume, such as one under
            // an unknown key, so the next read lands on a field name or the closing brace.
            jsonParser.skipChildren()
        }
        return `instance`
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: Owner,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // Keys other than these three are ignored and leave the defaults in place, as does a null
        // value for one of them.
        if ("avatar" == fieldName) {
            instance.avatar = jsonParser.getValueAsString(instance.avatar);
        } else if ("id" == fieldName) {
            instance.id = jsonParser.getValueAsString(instance.id);
        } else if ("name" == fieldName) {
            instance.name = jsonParser.getValueAsString(instance.name);
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        obj: Owner?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj!!.avatar != null) {
            jsonGenerator.writeStringField("avatar", obj.avatar);
        }
        if (obj!!.id != null) {
            jsonGenerator.writeStringField("id", obj.id);
        }
        if (obj!!.name != null) {
            jsonGenerator.writeStringField("name", obj.name);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
