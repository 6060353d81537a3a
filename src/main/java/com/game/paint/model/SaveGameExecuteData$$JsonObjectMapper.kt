/*
 * Maps SaveGameExecuteData to and from JSON, whose one known key is "execute_list", an array of
 * ExecuteState objects. Each element is read and written by the LoganSquare mapper for
 * ExecuteState, which the companion fetches once. parse positions on the opening brace, routes
 * every field through parseField and skips whatever parseField left unread. serialize mirrors the
 * key and leaves it out when the list is null.
 */
package com.game.paint.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.game.paint.database.entity.ExecuteState

class `SaveGameExecuteData$$JsonObjectMapper` : JsonMapper<SaveGameExecuteData>() {
  override fun parse(jsonParser: JsonParser): SaveGameExecuteData? {
    val instance = SaveGameExecuteData()
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken()
    }
    // Top-level input that is not an object, such as an array, yields null.
    if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.getCurrentName()
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(
    instance: SaveGameExecuteData,
    fieldName: String?,
    jsonParser: JsonParser,
  ) {
    when {
      "execute_list" == fieldName -> {
        if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          val collection1 = ArrayList<ExecuteState>()
          // Each turn starts with the parser on an element's start token, which the element mapper
          // consumes through its end. The next nextToken therefore reaches the following element
          // or END_ARRAY.
          while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
            val collection1__item =
            COM_GAME_PAINT_DATABASE_ENTITY_EXECUTESTATE__JSONOBJECTMAPPER.parse(jsonParser)
            collection1.add(collection1__item)
          }
          instance.executeList = collection1
        } else {
          // A JSON null or scalar value sets the list to null, and serialize then omits the key
          // entirely.
          instance.executeList = null
        }
      }
    }
  }

  override fun serialize(
    instance: SaveGameExecuteData,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean,
  ) {
    // Passing false lets an outer writer embed these fields in an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    val objectToSerialize: List<ExecuteState>? = instance.executeList
    if (objectToSerialize != null) {
      jsonGenerator.writeFieldName("execute_list")
      jsonGenerator.writeStartArray()
      for (_item in objectToSerialize) {
        if (_item != null) {
          COM_GAME_PAINT_DATABASE_ENTITY_EXECUTESTATE__JSONOBJECTMAPPER.serialize(_item,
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
    private val COM_GAME_PAINT_DATABASE_ENTITY_EXECUTESTATE__JSONOBJECTMAPPER =
    LoganSquare.mapperFor<ExecuteState>(ExecuteState::class.java)}
}
