package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `Owner$$JsonObjectMapper` : JsonMapper<Owner>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): Owner? {
        // Built before the type check and discarded when null is returned below.
        val `instance`: Owner = Owner()
        if (jsonParser.S0() == null) {
            jsonParser.F2()
        }
        // Input that is not a JSON object yields null instead of an instance, so callers must
        // handle null.
        if (jsonParser.S0() != JsonToken.START_OBJECT) {
            jsonParser.b3()
            return null
        }
        while (jsonParser.F2() != JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.R0()
            jsonParser.F2()
            parseField(`instance`, fieldName, jsonParser)
            jsonParser.b3()
        }
        return `instance`
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: Owner,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // Keys other than these three are ignored and leave the defaults in place.
        if ("avatar" == fieldName) {
            instance.avatar = jsonParser.i2(null);
        } else if ("id" == fieldName) {
            instance.id = jsonParser.i2(null);
        } else if ("name" == fieldName) {
            instance.name = jsonParser.i2(null);
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        obj: Owner?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With writeStartAndEnd false only the fields are written, for embedding in an enclosing
        // object.
        if (writeStartAndEnd) {
            jsonGenerator.X2()
        }
        if (obj!!.avatar != null) {
            jsonGenerator.e3("avatar", obj.avatar);
        }
        if (obj!!.id != null) {
            jsonGenerator.e3("id", obj.id);
        }
        if (obj!!.name != null) {
            jsonGenerator.e3("name", obj.name);
        }
        if (writeStartAndEnd) {
            jsonGenerator.W1()
        }
    }
}
