package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// The class for the mapper
class `BadgeEventResponse$$JsonObjectMapper` : JsonMapper<BadgeEventResponse>() {
    companion object {
        private val badgeEventInfoMapper: JsonMapper<BadgeEventInfo> =
            LoganSquare.mapperFor<BadgeEventInfo>(BadgeEventInfo::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): BadgeEventResponse? {
        // The value is set once here and never reassigned, so the !! below never throws.
        var instance: BadgeEventResponse? = BadgeEventResponse()
        if (jsonParser.S0() == null) {
            jsonParser.F2()
        }
        // Any current token other than START_OBJECT gives null instead of an empty response.
        if (jsonParser.S0() !== JsonToken.START_OBJECT) {
            jsonParser.b3()
            return null
        }
        while (jsonParser.F2() !== JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.R0()
            jsonParser.F2()
            parseField(instance!!, fieldName, jsonParser)
            jsonParser.b3()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: BadgeEventResponse, fieldName: String?, jsonParser: JsonParser) {
        // Other field names are ignored, and the event object is handed to the shared event-info
        // mapper.
        if ("event".equals(fieldName)) {
            instance.badgeEventInfo = badgeEventInfoMapper.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: BadgeEventResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.X2()
        }
        // An absent event is left out of the output entirely, not written as null.
        if (`object`.badgeEventInfo != null) {
            jsonGenerator.a2("event")
            badgeEventInfoMapper.serialize(`object`.badgeEventInfo!!, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.W1()
        }
    }
}
