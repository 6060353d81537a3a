/*
 * Maps MsgItem to and from JSON while carrying none of its properties. parse accepts any object,
 * skips every field and returns a default instance. serialize emits an empty object, or nothing at
 * all.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `MsgItem$$JsonObjectMapper` : JsonMapper<MsgItem>() {
  
  override fun parse(jsonParser: JsonParser): MsgItem? {
    val instance = MsgItem()
    if (jsonParser.currentToken == null) {
      jsonParser.nextToken()
    }
    if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    var token : JsonToken? = jsonParser.nextToken()
    while (token !== JsonToken.END_OBJECT) {
      val fieldName: String? = jsonParser.currentName
      jsonParser.nextToken()
      parseField(instance, fieldName, jsonParser)
      // parseField reads nothing, so this skip moves past any object or array value; scalar values
      // need no skip.
      jsonParser.skipChildren()
      token = jsonParser.nextToken()
    }
    return instance
  }

  // MsgItem has no JSON fields
  override fun parseField(instance: MsgItem, fieldName: String?, jsonParser: JsonParser) {
  }

  override fun serialize(
    `object`: MsgItem,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean,
  ) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    // With writeStartAndEnd false, nothing at all is written.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
