/*
 * Reads and writes a ColorPrice JSON object with the keys "id" and "unit_price", with no nested
 * mappers involved. parse positions on the opening brace, then calls parseField for each key after
 * stepping onto its value; unknown keys, and any arrays or objects under them, are skipped.
 * serialize writes id and then unit_price, wrapped in braces when writeStartAndEnd is true.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// The class for the mapper
class `ColorPrice$$JsonObjectMapper` : JsonMapper<ColorPrice>() {
    // Nothing to binding sub mapper
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): ColorPrice? {
        val instance: ColorPrice = ColorPrice()
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            // A non-object value yields null, and skipChildren first jumps past it when it is an
            // array.
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ColorPrice, fieldName: String?, jsonParser: JsonParser) {
        if ("id".equals(fieldName)) {
            // getValueAsString(null) gives null for values such as JSON null or an object, and
            // then the current id (by default "") is kept; a number such as 5 becomes "5".
            instance.id = jsonParser.getValueAsString(null) ?: instance.id
        } else if ("unit_price".equals(fieldName)) {
            // A numeric string like "12" becomes 12, while text that cannot be converted becomes
            // 0.
            instance.unitPrice = jsonParser.getValueAsInt()
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ColorPrice, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.id != null) {
            jsonGenerator.writeStringField("id", `object`.id)
        }
        // The raw unitPrice is written even in builds where getDiamondPrice reports 0.
        jsonGenerator.writeNumberField("unit_price", `object`.unitPrice)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
