/*
 * Converts Designer objects to and from JSON with a streaming Jackson parser and generator. parse
 * walks one JSON object field by field and hands each value to parseField, which copies the three
 * known string fields onto a fresh Designer. serialize writes those fields back, with or without
 * the surrounding braces.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Designer$$JsonObjectMapper` : JsonMapper<Designer>() {
  override fun parse(jsonParser: JsonParser): Designer? {
    val instance = Designer()
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    // Each pass reads a field name, moves to its value and lets parseField consume it.
    // skipChildren then steps over any object or array value that nobody read, so unknown nested
    // fields cannot derail the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      val fieldName = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      jsonParser.skipChildren()
    }
    return instance
  }

  override fun parseField(instance: Designer?, fieldName: String?, jsonParser: JsonParser) {
    if ("avatar" == fieldName) {
      // Only non-null strings are assigned, so {"name":"A","info":null} leaves info and avatar at
      // their empty-string defaults.
      jsonParser.getValueAsString(null)?.let { instance!!.avatar = it }
    } else if ("info" == fieldName) {
      jsonParser.getValueAsString(null)?.let { instance!!.info = it }
    } else if ("name" == fieldName) {
      jsonParser.getValueAsString(null)?.let { instance!!.name = it }
    }
  }

  override fun serialize(obj: Designer?, jsonGenerator: JsonGenerator?,
      writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator!!.writeStartObject()
    }
    if (obj!!.avatar != null) {
      jsonGenerator!!.writeStringField("avatar", obj.avatar)
    }
    if (obj.info != null) {
      jsonGenerator!!.writeStringField("info", obj.info)
    }
    if (obj.name != null) {
      jsonGenerator!!.writeStringField("name", obj.name)
    }
    if (writeStartAndEnd) {
      jsonGenerator!!.writeEndObject()
    }
  }
}
