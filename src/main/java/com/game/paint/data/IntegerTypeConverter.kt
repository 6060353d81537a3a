/*
 * LoganSquare converter that stores an Int as itself. convertToInt turns null into 0, and
 * serialize writes nothing for a value of 0, so zero fields are left out of the JSON.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import java.io.IOException

class IntegerTypeConverter : IntBasedTypeConverter<Int>() {

    override fun convertToInt(integer: Int?): Int {
        return integer ?: 0
    }

    override fun getFromInt(value: Int): Int {
        return value
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser?): Int {
        return super.parse(jsonParser)
    }

    @Throws(IOException::class)
    override fun serialize(value: Int?, fieldName: String?, writeFieldName: Boolean, jsonGenerator: JsonGenerator?) {
        // A null value is still handed to the base serializer; only a non-null zero is skipped.
        if (value == null || value != 0) {
            super.serialize(value, fieldName, writeFieldName, jsonGenerator)
        }
    }

}
