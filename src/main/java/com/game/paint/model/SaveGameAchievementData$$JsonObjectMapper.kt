/*
 * Converts SaveGameAchievementData to and from JSON through Jackson streaming tokens, and knows
 * only its "achievements" array. parse checks for an object start, then for each field reads the
 * name, steps onto the value and hands it to parseField. parseField builds the list item by item
 * through the LoganSquare mapper for AchievementInfo, which the companion fetches once. serialize
 * writes the same key back and leaves out a null list and null items.
 */
package com.game.paint.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.game.paint.database.entity.AchievementInfo

class `SaveGameAchievementData$$JsonObjectMapper` : JsonMapper<SaveGameAchievementData>() {
  override fun parse(jsonParser: JsonParser): SaveGameAchievementData? {
    val instance = SaveGameAchievementData()
    // A parser that has not been advanced yet has no current token, so step onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken()
    }
    // For input that is not an object, skip its whole subtree and return null instead of an
    // instance.
    if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.getCurrentName()
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // If parseField left an object or array value unread, as it does for any unknown key, this
      // skips the whole subtree so the loop resumes at the next field name. For scalar values it
      // does nothing.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(
    instance: SaveGameAchievementData,
    fieldName: String?,
    jsonParser: JsonParser,
  ) {
    when {
      "achievements" == fieldName -> {
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          val collection1 = ArrayList<AchievementInfo>()
          while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
            val collection1__item =
            COM_GAME_PAINT_DATABASE_ENTITY_ACHIEVEMENTINFO__JSONOBJECTMAPPER.parse(jsonParser)
            collection1.add(collection1__item)
          }
          instance.achievements = collection1
        } else {
          instance.achievements = null
        }
      }
    }
  }

  override fun serialize(
    instance: SaveGameAchievementData,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean,
  ) {
    // When false, the caller has opened the enclosing object itself, so only the fields are
    // written here.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    val objectToSerialize: List<AchievementInfo>? = instance.achievements
    if (objectToSerialize != null) {
      jsonGenerator.writeFieldName("achievements")
      jsonGenerator.writeStartArray()
      for (_item in objectToSerialize) {
        // Null items are dropped, so the written array can be shorter than the list.
        if (_item != null) {
          COM_GAME_PAINT_DATABASE_ENTITY_ACHIEVEMENTINFO__JSONOBJECTMAPPER.serialize(_item,
              jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    private val COM_GAME_PAINT_DATABASE_ENTITY_ACHIEVEMENTINFO__JSONOBJECTMAPPER =
    LoganSquare.mapperFor<AchievementInfo>(AchievementInfo::class.java)}
}
