/*
 * Reads and writes AdDisplayConfig as JSON through Jackson's streaming parser and generator for
 * LoganSquare. parse walks one object token by token and hands each field name, with its value
 * token, to parseField. parseField copies the six known keys into the instance and ignores any
 * other key. serialize writes the same keys back, and writes the string fields only when they are
 * non-null.
 */
package com.game.paint.config

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `AdDisplayConfig$$JsonObjectMapper` : JsonMapper<AdDisplayConfig>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): AdDisplayConfig? {
        val instance = AdDisplayConfig()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything but an object, for example a bare array or number, is skipped whole and yields
        // null rather than an empty config.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips a nested object or array that parseField did not consume, such as an unknown
            // key holding {"a":1}, so the next nextToken lands on the following field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: AdDisplayConfig, fieldName: String?, jsonParser: JsonParser) {
        if ("ad_display_switch" == fieldName) {
            // Under Jackson's getValueAs rules a non-boolean value here becomes false, and a
            // non-numeric ad_frequency below becomes 0.
            instance.adDisplaySwitch = jsonParser.getValueAsBoolean()
        } else if ("ad_id" == fieldName) {
            instance.adId = jsonParser.getValueAsString(null)
        } else if ("ad_type" == fieldName) {
            instance.adType = jsonParser.getValueAsString(null)
        } else if ("end_time" == fieldName) {
            instance.endTime = jsonParser.getValueAsString(null)
        } else if ("ad_frequency" == fieldName) {
            instance.adFrequency = jsonParser.getValueAsInt()
        } else if ("start_time" == fieldName) {
            instance.startTime = jsonParser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: AdDisplayConfig,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With writeStartAndEnd false only the fields are emitted, so a caller can place them
        // inside an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeBooleanField("ad_display_switch", `object`.adDisplaySwitch)
        if (`object`.adId != null) {
            jsonGenerator.writeStringField("ad_id", `object`.adId)
        }
        if (`object`.adType != null) {
            jsonGenerator.writeStringField("ad_type", `object`.adType)
        }
        if (`object`.endTime != null) {
            jsonGenerator.writeStringField("end_time", `object`.endTime)
        }
        jsonGenerator.writeNumberField("ad_frequency", `object`.adFrequency)
        if (`object`.startTime != null) {
            jsonGenerator.writeStringField("start_time", `object`.startTime)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
