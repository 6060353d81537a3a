/*
 * Maps ReportEventItem's five counters to the short JSON keys v, c, s, f and sh, sending every
 * value through one shared IntegerTypeConverter. parse walks the object's keys, parseField stores
 * the converted value of each known key, and serialize hands each counter and its key to the
 * converter.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ReportEventItem$$JsonObjectMapper` : JsonMapper<ReportEventItem>() {

    companion object {
        /**
         * JvmField exposes the converter as a plain static field. One instance serves all fields
         * and all calls.
         */
        @JvmField
        val COM_GAME_PAINT_DATA_CONV = IntegerTypeConverter()
    }

    override fun parse(jsonParser: JsonParser): ReportEventItem? {
        val instance = ReportEventItem()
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

    override fun parseField(instance: ReportEventItem, fieldName: String?, jsonParser: JsonParser) {
        if ("c".equals(fieldName)) {
            // !! turns a null result from the converter into a NullPointerException rather than
            // storing it in the non-null Int.
            instance.clickCount = COM_GAME_PAINT_DATA_CONV.parse(jsonParser)!!
        } else if ("f".equals(fieldName)) {
            instance.finishCount = COM_GAME_PAINT_DATA_CONV.parse(jsonParser)!!
        } else if ("sh".equals(fieldName)) {
            // Keys are compared exactly, so sh never falls into the s branch.
            instance.shareCount = COM_GAME_PAINT_DATA_CONV.parse(jsonParser)!!
        } else if ("s".equals(fieldName)) {
            instance.showCount = COM_GAME_PAINT_DATA_CONV.parse(jsonParser)!!
        } else if ("v".equals(fieldName)) {
            instance.viewCount = COM_GAME_PAINT_DATA_CONV.parse(jsonParser)!!
        }
    }

    override fun serialize(
        reportEventItem: ReportEventItem,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Each counter is passed with its JSON key, so writing the key is left to the converter.
        // All five are passed, zero values included.
        COM_GAME_PAINT_DATA_CONV.serialize(reportEventItem.clickCount, "c", true, jsonGenerator)
        COM_GAME_PAINT_DATA_CONV.serialize(reportEventItem.finishCount, "f", true, jsonGenerator)
        COM_GAME_PAINT_DATA_CONV.serialize(reportEventItem.shareCount, "sh", true, jsonGenerator)
        COM_GAME_PAINT_DATA_CONV.serialize(reportEventItem.showCount, "s", true, jsonGenerator)
        COM_GAME_PAINT_DATA_CONV.serialize(reportEventItem.viewCount, "v", true, jsonGenerator)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
