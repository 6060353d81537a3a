/*
 * Converts SaveGameHintData to and from a JSON object with Jackson streaming calls, under the
 * LoganSquare JsonMapper contract. parse positions the parser on the object, then for each key
 * advances to its value and hands it to parseField, which copies the five known numeric keys into
 * a fresh instance. serialize writes the same five keys back, optionally wrapped in object braces.
 */
package com.game.paint.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SaveGameHintData$$JsonObjectMapper` : JsonMapper<SaveGameHintData>() {
  override fun parse(jsonParser: JsonParser): SaveGameHintData? {
    val instance = SaveGameHintData()

    // A parser that has not read anything yet has no current token, so it is advanced once to
    // reach the opening brace.
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    // Any value that is not an object, such as an array, a scalar or JSON null, is skipped
    // entirely and yields null instead of a default instance.
    if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    var fieldName: String?
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      fieldName = jsonParser.currentName
      // Moves from the field-name token to its value token, which parseField reads.
      jsonParser.nextToken()

      parseField(instance, fieldName, jsonParser)
      // Skips the nested content of an unknown key whose value is an object or array, so the
      // loop's next token is the following key; on a scalar value this does nothing.
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: SaveGameHintData, fieldNameIn: String?, jsonParser: JsonParser) {
    // Unknown keys fall through every branch and leave the constructor defaults in place.
    if (fieldNameIn == "hint_count") {
      instance.hintCount = jsonParser.getIntValue()
    } else if (fieldNameIn == "last_reward_timestamp") {
      instance.lastRewardTimestamp = jsonParser.getLongValue()
    } else if (fieldNameIn == "offset") {
      instance.offset = jsonParser.getLongValue()
    } else if (fieldNameIn == "periodical_fill_timestamp") {
      instance.periodicalFillTimeStamp = jsonParser.getLongValue()
    } else if (fieldNameIn == "type") {
      instance.type = jsonParser.getLongValue()
    }
  }

  /**
   * With writeStartAndEnd false, only the five fields are emitted, so a caller can place them
   * inside an object it opened itself.
   */
  override fun serialize(instance: SaveGameHintData, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    jsonGenerator.writeNumberField("hint_count", instance.hintCount)
    jsonGenerator.writeNumberField("last_reward_timestamp", instance.lastRewardTimestamp)
    jsonGenerator.writeNumberField("offset", instance.offset)
    jsonGenerator.writeNumberField("periodical_fill_timestamp", instance.periodicalFillTimeStamp)
    jsonGenerator.writeNumberField("type", instance.type)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
