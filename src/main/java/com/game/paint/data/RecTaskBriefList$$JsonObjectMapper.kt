/*
 * Turns RecTaskBriefList to and from JSON with Jackson's streaming API. parse walks the object key
 * by key and hands each value to parseField, which fills the matching property. The rec_list
 * elements go to a shared PaintingTaskBrief mapper. serialize writes the same keys back and leaves
 * out null strings.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `RecTaskBriefList$$JsonObjectMapper` : JsonMapper<RecTaskBriefList>() {

    companion object {
        /**
         * Looked up once and reused for every rec_list element, both when reading and when
         * writing.
         */
        private val paintingTaskBriefMapper = LoganSquare.mapperFor<PaintingTaskBrief>(
            PaintingTaskBrief::class.java
        )
    }

    override fun parse(jsonParser: JsonParser): RecTaskBriefList? {
        val instance = RecTaskBriefList()
        // A fresh parser has no token yet, so it is advanced once. A parser already positioned by
        // an outer mapper is left where it is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any other value, such as JSON null, is skipped whole and gives null.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the value of an unknown key if it is an object or array, so the next token is
            // the next key. After a scalar or a fully read rec_list it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RecTaskBriefList, fieldName: String?, jsonParser: JsonParser) {
        if ("rec_list".equals(fieldName)) {
            if (jsonParser.currentToken === JsonToken.START_ARRAY) {
                val collection = arrayListOf<PaintingTaskBrief>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val item = paintingTaskBriefMapper.parse(jsonParser)
                    collection.add(item)
                }
                instance.fullList = collection
            } else {
                // A null or non-array rec_list gives an empty list.
                instance.fullList = emptyList()
            }
        } else if ("ori_layout".equals(fieldName)) {
            // valueAsInt gives 0 when the value is not numeric, for example null.
            instance.taskType = jsonParser.valueAsInt
        } else if ("flow_img".equals(fieldName)) {
            instance.transferImg = jsonParser.getValueAsString(null)
        } else if ("flow_index".equals(fieldName)) {
            instance.transferIndex = jsonParser.valueAsInt
        } else if ("flow_url".equals(fieldName)) {
            instance.transferUrl = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(
        recTaskBriefList: RecTaskBriefList,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With false the caller has already opened an object, and these keys are added to it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val list = recTaskBriefList.fullList
        if (list != null) {
            jsonGenerator.writeFieldName("rec_list")
            jsonGenerator.writeStartArray()
            for (obj in list) {
                if (obj != null) {
                    paintingTaskBriefMapper.serialize(obj, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        jsonGenerator.writeNumberField("ori_layout", recTaskBriefList.taskType)
        if (recTaskBriefList.transferImg != null) {
            jsonGenerator.writeStringField("flow_img", recTaskBriefList.transferImg)
        }
        jsonGenerator.writeNumberField("flow_index", recTaskBriefList.transferIndex)
        if (recTaskBriefList.transferUrl != null) {
            jsonGenerator.writeStringField("flow_url", recTaskBriefList.transferUrl)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
