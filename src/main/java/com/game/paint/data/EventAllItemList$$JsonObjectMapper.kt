/*
 * Converts EventAllItemList, whose JSON key event_list holds an array of EventItem objects, to and
 * from JSON. Each element is delegated to the EventItem mapper: parsing rebuilds the list element
 * by element, and serializing writes the array back.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.ArrayList

class `EventAllItemList$$JsonObjectMapper` : JsonMapper<EventAllItemList>() {
  private val eventItemMapper: JsonMapper<EventItem> = LoganSquare.mapperFor(EventItem::class.java!!)
  override fun parse(jsonParser: JsonParser): EventAllItemList? {
    val instance = EventAllItemList()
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

  override fun parseField(instance: EventAllItemList?, fieldName: String?, jsonParser: JsonParser) {
    if ("event_list" == fieldName) {
      // Any non-array value, such as null or a string, yields an empty list rather than null.
      if (jsonParser.currentToken() !== JsonToken.START_ARRAY) {
        instance!!.eventItemList = emptyList()
        return
      }
      val collection = ArrayList<EventItem?>()
      // Each nextToken lands on the next element, and whatever eventItemMapper.parse returns, null
      // included, is appended. The loop ends on the array's closing bracket.
      while (jsonParser!!.nextToken() != JsonToken.END_ARRAY) {
        collection.add(eventItemMapper.parse(jsonParser!!))
      }
      instance!!.eventItemList = collection
    }
  }

  override fun serialize(obj: EventAllItemList, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    val lvalue = obj.eventItemList
    if (lvalue != null) {
      jsonGenerator!!.writeFieldName("event_list")
      jsonGenerator.writeStartArray()
      for (`object` in lvalue) {
        // Null entries are dropped, so a list [a, null, b] is written as a two-element array, and
        // an empty list still writes "event_list":[].
        if (`object` != null) {
          eventItemMapper.serialize(`object`, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }
}
