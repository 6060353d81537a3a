/*
 * Reads and writes SaveGameDeviceInfo as a JSON object with "instance_id" and "timestamp" keys.
 * parse walks the tokens like the sibling mappers: it requires an object, feeds each field value
 * to parseField, then skips any nested value so unknown keys are passed over. serialize leaves out
 * either key when its property is null.
 */
package com.game.paint.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SaveGameDeviceInfo$$JsonObjectMapper` : JsonMapper<SaveGameDeviceInfo>() {
  override fun parse(jsonParser: JsonParser): SaveGameDeviceInfo? {
    val instance = SaveGameDeviceInfo()
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken()
    }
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
    instance: SaveGameDeviceInfo,
    fieldName: String?,
    jsonParser: JsonParser,
  ) {
    when {
      "instance_id" == fieldName -> {
        // Jackson returns the given default, null, for a JSON null, object or array, and converts
        // other scalars to text.
        instance.instanceId = jsonParser.getValueAsString(null)
      }
      "timestamp" == fieldName -> {
        // An explicit JSON null keeps timestamp null, where getValueAsLong would turn it into 0.
        instance.timestamp = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
      }
    }
  }

  override fun serialize(
    instance: SaveGameDeviceInfo,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean,
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    val objectToSerialize: String? = instance.instanceId
    if (objectToSerialize != null) {
      jsonGenerator.writeStringField("instance_id", objectToSerialize)
    }
    val objectToSerialize1: Long? = instance.timestamp
    if (objectToSerialize1 != null) {
      jsonGenerator.writeNumberField("timestamp", objectToSerialize1)
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
