/*
 * Converts EasterEventInfo to and from JSON: parse reads one object through parseField, and
 * serialize writes each set property back. Keys and properties differ in two places: start_at
 * holds startTime and end_at holds endTime.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EasterEventInfo$$JsonObjectMapper` : JsonMapper<EasterEventInfo>() {
  override fun parse(jsonParser: JsonParser): EasterEventInfo? {
    val instance = EasterEventInfo()
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  /**
   * String fields take getValueAsString(null), so a JSON null or a non-scalar value stores null.
   */
  override fun parseField(instance: EasterEventInfo?, fieldName: String?, jsonParser: JsonParser) {
    if ("banner" == fieldName) {
      instance!!.banner = jsonParser.getValueAsString(null)
    } else if ("desc" == fieldName) {
      instance!!.desc = jsonParser.getValueAsString(null)
    } else if ("end_at" == fieldName) {
      // An explicit JSON null keeps endTime null. Any other token goes through getValueAsLong,
      // which turns "42" into 42 and an unconvertible value into 0.
      instance!!.endTime = if (jsonParser.currentToken() === JsonToken.VALUE_NULL) null else jsonParser.getValueAsLong()
    } else if ("id" == fieldName) {
      instance!!.id = jsonParser.getValueAsString(null)
    } else if ("name" == fieldName) {
      instance!!.name = jsonParser.getValueAsString(null)
    } else if ("start_at" == fieldName) {
      instance!!.startTime = if (jsonParser.currentToken() === JsonToken.VALUE_NULL) null else jsonParser.getValueAsLong()
    } else if ("type" == fieldName) {
      // type follows the same rule as the two timestamps, but is read as an Int.
      instance!!.type = if (jsonParser.currentToken() === JsonToken.VALUE_NULL) null else jsonParser.getValueAsInt()
    }
  }

  override fun serialize(obj: EasterEventInfo?, jsonGenerator: JsonGenerator?,
      writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator!!.writeStartObject()
    }
    // Null properties are left out entirely instead of written as JSON null, so a property absent
    // on input stays absent on output.
    if (obj!!.banner != null) {
      jsonGenerator!!.writeStringField("banner", obj.banner)
    }
    if (obj.desc != null) {
      jsonGenerator!!.writeStringField("desc", obj.desc)
    }
    if (obj.endTime != null) {
      jsonGenerator!!.writeNumberField("end_at", obj.endTime!!)
    }
    if (obj.id != null) {
      jsonGenerator!!.writeStringField("id", obj.id)
    }
    if (obj.name != null) {
      jsonGenerator!!.writeStringField("name", obj.name)
    }
    if (obj.startTime != null) {
      jsonGenerator!!.writeNumberField("start_at", obj.startTime!!)
    }
    if (obj.type != null) {
      jsonGenerator!!.writeNumberField("type", obj.type!!)
    }
    if (writeStartAndEnd) {
      jsonGenerator!!.writeEndObject()
    }
  }
}
