/*
 * Reads and writes CardEventResponse as JSON objects whose only known key, "event", holds a nested
 * card event. parse positions the parser on an opening brace, then for each key steps onto its
 * value and calls parseField, which hands "event" to the CardEventInfo mapper. serialize emits
 * "event" only when the card info is non-null, so a default instance writes {}. Any other key is
 * read past and ignored.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// The class for the mapper
class `CardEventResponse$$JsonObjectMapper` : JsonMapper<CardEventResponse>() {
    companion object {
        /**
         * Resolved once for the class and shared by both directions of mapping.
         */
        private val cardEventInfoMapper: JsonMapper<CardEventInfo> =
            LoganSquare.mapperFor<CardEventInfo>(CardEventInfo::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): CardEventResponse? {
        var instance: CardEventResponse? = CardEventResponse()
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken() !== JsonToken.START_OBJECT) {
            // Input that does not start an object is skipped, and the caller receives null rather
            // than an empty response.
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(instance!!, fieldName, jsonParser)
            // Unknown keys whose values are arrays or objects are jumped over here, so their inner
            // keys are never mistaken for this object's keys.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: CardEventResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("event".equals(fieldName)) {
            // The nested mapper decides what a non-object "event" value becomes; its result
            // replaces the field directly.
            instance.cardEventInfo = cardEventInfoMapper.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: CardEventResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.cardEventInfo != null) {
            jsonGenerator.writeFieldName("event")
            // true makes the nested mapper write its own braces, since only the key has been
            // written so far.
            cardEventInfoMapper.serialize(`object`.cardEventInfo!!, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
