package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// The class for the mapper
class `AnimConfigList$$JsonObjectMapper` : JsonMapper<AnimConfigList>() {

    companion object {
        /**
         * Looked up once and shared by every parse and serialize of a layer.
         */
        private val animConfigMapper: JsonMapper<AnimConfig> = LoganSquare.mapperFor(AnimConfig::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): AnimConfigList? {
        // Created before any field is read, so fields absent from the object keep the data-class
        // defaults.
        val instance: AnimConfigList = AnimConfigList()
        if (jsonParser.S0() == null) {
            jsonParser.F2()
        }
        // Any current token other than START_OBJECT gives null rather than a partly filled
        // instance.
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
    override fun parseField(instance: AnimConfigList, fieldName: String?, jsonParser: JsonParser) {
        // Field names matching no branch are ignored.
        if ("height".equals(fieldName)) {
            instance.height = jsonParser.a2()
        } else if ("layers".equals(fieldName)) {
            // A layers value that is not an array gives an empty list rather than an error.
            if (jsonParser.S0() == JsonToken.START_ARRAY) {
                val collection: MutableList<AnimConfig?> = ArrayList<com.game.paint.data.AnimConfig?>()
                while (jsonParser.F2() !== JsonToken.END_ARRAY) {
                    // Whatever the layer mapper returns is added as is, so the list may hold null
                    // entries.
                    collection.add(animConfigMapper.parse(jsonParser))
                }
                instance.layers = collection
            } else {
                instance.layers = emptyList()
            }
        } else if ("version".equals(fieldName)) {
            instance.version = jsonParser.a2()
        } else if ("width".equals(fieldName)) {
            instance.width = jsonParser.a2()
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: AnimConfigList,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.X2()
        }
        jsonGenerator.z2("height", `object`.height)
        val lservice: List<AnimConfig?>? = `object`.layers
        if (lservice != null) {
            jsonGenerator.a2("layers")
            jsonGenerator.T2()
            for (service: AnimConfig? in lservice) {
                // Null layers are skipped, so writing and reading back drops them and shifts later
                // positions.
                if (service != null) {
                    animConfigMapper.serialize(service, jsonGenerator, true)
                }
            }
            jsonGenerator.V1()
        }
        jsonGenerator.z2("version", `object`.version)
        jsonGenerator.z2("width", `object`.width)
        if (writeStartAndEnd) {
            jsonGenerator.W1()
        }
    }
}
