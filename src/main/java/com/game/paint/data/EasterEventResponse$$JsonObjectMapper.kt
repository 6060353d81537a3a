/*
 * Converts EasterEventResponse, a wrapper whose only JSON key, event, holds an EasterEventInfo.
 * The nested object is delegated to that type's own mapper in both directions.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EasterEventResponse$$JsonObjectMapper` : JsonMapper<EasterEventResponse>() {
  /**
   * Looked up once when this mapper is built and reused for every parse and serialize call.
   */
  private val easterEventInfoMapper: JsonMapper<EasterEventInfo> = LoganSquare.mapperFor(EasterEventInfo::class.java!!)
  override fun parse(jsonParser: JsonParser): EasterEventResponse? {
    val instance = EasterEventResponse()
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

  override fun parseField(instance: EasterEventResponse?, fieldName: String?,
      jsonParser: JsonParser) {
    if ("event" == fieldName) {
      // The parser sits on the value of event here. The nested parse reads it through its closing
      // brace and returns null when the value is not an object, so "event": null gives a null
      // easterEventInfo.
      instance!!.easterEventInfo = easterEventInfoMapper.parse(jsonParser)
    }
  }

  override fun serialize(obj: EasterEventResponse?, jsonGenerator: JsonGenerator?,
      writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator!!.writeStartObject()
    }
    if (obj!!.easterEventInfo != null) {
      jsonGenerator!!.writeFieldName("event")
      // Passing true makes the nested mapper write its own braces after the field name.
      easterEventInfoMapper.serialize(obj.easterEventInfo, jsonGenerator, true)
    }
    if (writeStartAndEnd) {
      jsonGenerator!!.writeEndObject()
    }
  }
}
