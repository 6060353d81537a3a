/*
 * A LoganSquare mapper for SaveGameUnlockTaskData. It uses the same object-walking parse loop as
 * the settings mapper. parseField builds the task list by passing each array element to the shared
 * UnlockTaskInfo mapper. serialize writes the list as a JSON array and leaves the field out when
 * the list is null.
 */
package com.game.paint.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.game.paint.database.entity.UnlockTaskInfo

class `SaveGameUnlockTaskData$$JsonObjectMapper` : JsonMapper<SaveGameUnlockTaskData>() {

    public override fun parse(jsonParser: JsonParser): SaveGameUnlockTaskData? {
        val instance = SaveGameUnlockTaskData()
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: SaveGameUnlockTaskData, fieldName: String, jsonParser: JsonParser) {
        // Every field name other than the list's is ignored, and the loop in parse skips its
        // value.
        if ("unlock_task_list" != fieldName) { return }

        // Any value that is not an array, JSON null included, sets the list to null.
        if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
            val arrayList = ArrayList<UnlockTaskInfo>()
            // Each nextToken moves onto the start of the next element. The element mapper then
            // reads through that element's END_OBJECT, so the next call either reaches the next
            // element or END_ARRAY.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                arrayList.add(COM_GAME_PAINT_DATABASE_ENTITY_UNLOCKTASKINFO__JSONOBJECTMAPPER.parse(jsonParser))
            }
            instance.unlockList = arrayList
        } else {
            instance.unlockList = null
        }
    }

    public override fun serialize(obj: SaveGameUnlockTaskData, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val list = obj.unlockList
        // A null list is left out of the output, so parsing that output leaves the list at its
        // constructor default of null. An empty list is written as [].
        if (list != null) {
            jsonGenerator.writeFieldName("unlock_task_list")
            jsonGenerator.writeStartArray()
            for (unlockTaskInfo in list) {
                // Null entries are skipped, so the written array can be shorter than the list.
                if (unlockTaskInfo != null) {
                    COM_GAME_PAINT_DATABASE_ENTITY_UNLOCKTASKINFO__JSONOBJECTMAPPER.serialize(unlockTaskInfo, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * The element mapper is looked up once when the class loads and is shared by parse and
         * serialize.
         */
        private val COM_GAME_PAINT_DATABASE_ENTITY_UNLOCKTASKINFO__JSONOBJECTMAPPER : JsonMapper<UnlockTaskInfo> = LoganSquare.mapperFor(UnlockTaskInfo::class.java);
    }
}
