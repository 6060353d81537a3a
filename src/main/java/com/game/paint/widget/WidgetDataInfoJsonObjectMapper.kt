/*
 * Reads and writes WidgetDataInfo as a JSON object for LoganSquare and hands the nested task to
 * the PaintingTaskBrief mapper. parse walks the object key by key and passes each value to
 * parseField, which ignores unknown keys. serialize writes the task only when it is present, and
 * writes widget_id every time.
 */
package com.game.paint.widget

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.game.paint.data.PaintingTaskBrief
import java.io.IOException

// LoganSquare finds this mapper by the name "<model>$$JsonObjectMapper".
class `WidgetDataInfo$$JsonObjectMapper` : JsonMapper<WidgetDataInfo>() {
    
    companion object{
        /**
         * Looked up once and reused for every nested task in both directions.
         */
        private val paintingTaskBriefMapper = LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }
    
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): WidgetDataInfo? {
        val instance = WidgetDataInfo()
        // A fresh parser has no current token yet, so it advances once to reach the opening brace.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Any value other than an object, such as an array, is skipped whole and yields null.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips whatever value parseField left unread, so unknown nested objects or arrays do
            // not derail the loop.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: WidgetDataInfo,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if("widget_task"==fieldName){
            instance.task = paintingTaskBriefMapper.parse(jsonParser)
        }else if("widget_id"==fieldName){
            instance.widgetId = jsonParser.getValueAsInt()
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: WidgetDataInfo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if(writeStartAndEnd){
            jsonGenerator.writeStartObject()
        }
        if(`object`.task != null){
            jsonGenerator.writeFieldName("widget_task")
            paintingTaskBriefMapper.serialize(`object`.task, jsonGenerator,true)
        }
        jsonGenerator.writeNumberField("widget_id", `object`.widgetId)
        if(writeStartAndEnd){
            jsonGenerator.writeEndObject()
        }
    }
}
