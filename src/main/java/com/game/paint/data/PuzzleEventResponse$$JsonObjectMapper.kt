/*
 * Reads and writes PuzzleEventResponse as JSON, handing the "event" field to the PuzzleEventInfo
 * mapper. parse walks the outer object and passes each field to parseField; serialize writes
 * "event" only when puzzleEventInfo is set, so a null event is omitted rather than written as JSON
 * null.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `PuzzleEventResponse$$JsonObjectMapper` : JsonMapper<PuzzleEventResponse>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): PuzzleEventResponse? {
        var instance = PuzzleEventResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: PuzzleEventResponse, fieldName: String, jsonParser: JsonParser) {
        if ("event".equals(fieldName)) {
            // The parser sits on the value; when it is not an object, such as JSON null, the
            // nested parse returns null and puzzleEventInfo is set to null.
            instance.puzzleEventInfo = com.game.paint.data.`PuzzleEventResponse$$JsonObjectMapper`.Companion.puzzleEventInfoMapper.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: PuzzleEventResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.puzzleEventInfo != null) {
            jsonGenerator.writeFieldName("event")
            // true makes the nested mapper write its own braces, since only the field name was
            // written here.
            com.game.paint.data.`PuzzleEventResponse$$JsonObjectMapper`.Companion.puzzleEventInfoMapper.serialize(`object`.puzzleEventInfo, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once when the class is initialised and shared by parseField and serialize.
         */
        private val puzzleEventInfoMapper: JsonMapper<PuzzleEventInfo> = LoganSquare.mapperFor<PuzzleEventInfo>(PuzzleEventInfo::class!!.javaObjectType)
    }

}
