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
        // Created first so that missing fields keep the defaults: an empty id and a price of zero.
        val instance: ColorPrice = ColorPrice()
        if (jsonParser.S0() == null) {
            jsonParser.F2()
        }
        if (jsonParser.S0() !== JsonToken.START_OBJECT) {
            jsonParser.b3()
            return null
        }
        while (jsonParser.F2() !== JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.R0()
            jsonParser.F2()
            parseField(instance, fieldName, jsonParser)
            jsonParser.b3()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ColorPrice, fieldName: String?, jsonParser: JsonParser) {
        if ("id".equals(fieldName)) {
            instance.id = jsonParser.i2(null)
        } else if ("unit_price".equals(fieldName)) {
            instance.unitPrice = jsonParser.a2()
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ColorPrice, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.X2()
        }
        // id is declared non-null, so this branch always runs and id is always written.
        if (`object`.id != null) {
            jsonGenerator.e3("id", `object`.id)
        }
        // The raw unitPrice is written, not getDiamondPrice(), so the build flag never changes the
        // output.
        jsonGenerator.z2("unit_price", `object`.unitPrice)
        if (writeStartAndEnd) {
            jsonGenerator.W1()
        }
    }
}
