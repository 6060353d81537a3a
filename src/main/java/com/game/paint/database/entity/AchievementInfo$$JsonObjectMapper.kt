/*
 * Reads and writes AchievementInfo as JSON through Jackson's streaming API for LoganSquare. parse
 * walks one object key by key and hands each value to parseField, which matches the key and sets
 * the property. serialize writes the same three keys back, so output can be parsed again.
 */
package com.game.paint.database.entity

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare looks this mapper up by its class name
class `AchievementInfo$$JsonObjectMapper` : JsonMapper<AchievementInfo>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): AchievementInfo? {
        val instance = AchievementInfo()
        // A fresh parser has no current token yet, so it is moved onto the first one.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as an array or a number, is skipped and gives null
        // rather than an empty instance.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // An object or array that parseField did not consume, for example one under an unknown
            // key, is skipped so the loop lands on the next key.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun serialize(
        achievementInfo: AchievementInfo?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (achievementInfo!!.achieveAchieveDataSet != null) {
            jsonGenerator.writeStringField("task_achieve_achieve_data_set", achievementInfo.achieveAchieveDataSet)
        }
        jsonGenerator.writeNumberField("task_collect_level", achievementInfo.collectLevel)
        jsonGenerator.writeNumberField("task_id", achievementInfo.id)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: AchievementInfo?,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("task_achieve_achieve_data_set" == fieldName) {
            // A JSON null keeps the empty default instead of storing null in the non-null String.
            jsonParser.getValueAsString(null)?.let { instance!!.achieveAchieveDataSet = it }
        } else if ("task_collect_level" == fieldName) {
            instance!!.collectLevel = jsonParser.valueAsInt
        } else if ("task_id" == fieldName) {
            instance!!.id = jsonParser.valueAsInt
        }
    }
}
