/*
 * Converts EventReport to and from JSON with Jackson's streaming parser and generator, using the
 * single-letter keys c, l, n, p, u and v. parse walks the top-level object one field at a time and
 * hands each value to parseField, which fills the matching property. For l, parseField builds the
 * map by calling the shared ReportEventItem mapper once per entry. serialize writes the same keys
 * in a fixed order and hands each map entry to that mapper.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventReport$$JsonObjectMapper` : JsonMapper<EventReport>() {

	companion object{
		/**
		 * Resolved once when the companion is initialized and reused for every event entry, both
		 * when parsing and when serializing.
		 */
		private val reportEventItemMapper: JsonMapper<ReportEventItem> =
			LoganSquare.mapperFor(ReportEventItem::class.java)
	}

	
	override fun parse(jsonParser: JsonParser): EventReport? {
		val instance = EventReport()
		// A fresh parser has no current token yet, so it is advanced once; a parser already
		// positioned on the object, as when this mapper is called for a nested value, is left in
		// place.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken()
		}
		if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}
		while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
			val fieldName: String? = jsonParser.getCurrentName()
			jsonParser.nextToken()
			parseField(instance, fieldName, jsonParser)
			// Skips any object or array the field handler left unread, so the next nextToken lands
			// on the following key; after l the parser sits on that map's END_OBJECT, where this
			// does nothing.
			jsonParser.skipChildren()
		}
		return instance
	}

	override fun parseField(instance: EventReport, fieldName: String?, jsonParser: JsonParser) {
		if ("c" == fieldName) {
			// getValueAsString returns null for JSON null or a structured value, so the property
			// then keeps its current value, the empty-string default on a new instance.
			instance.country = jsonParser.getValueAsString(null) ?: instance.country
		} else if ("l" == fieldName) {
			if (jsonParser.currentToken === JsonToken.START_OBJECT) {
				val collection: MutableMap<String, ReportEventItem?> = HashMap<String, ReportEventItem?>()
				while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
					val key: String = jsonParser.text
					jsonParser.nextToken()
					// A non-null entry that is not an object also ends up as null, because the
					// nested parse returns null for anything not starting with START_OBJECT.
					if (jsonParser.currentToken === JsonToken.VALUE_NULL) {
						collection.put(key, null)
					} else {
						collection.put(
							key,
							reportEventItemMapper.parse(jsonParser)
						)
					}
				}
				// Null entries are kept as they were in the JSON
				@Suppress("UNCHECKED_CAST")
				instance.events = collection as MutableMap<String, ReportEventItem>
			} else {
				// Any non-object l, such as null or an array, replaces the map with an empty one;
				// an array is then skipped by the caller's skipChildren.
				instance.events = mutableMapOf()
			}
		} else if ("n" == fieldName) {
			instance.packageName = jsonParser.getValueAsString(null) ?: instance.packageName
		} else if ("p" == fieldName) {
			instance.platform = jsonParser.getValueAsString(null) ?: instance.platform
		} else if ("u" == fieldName) {
			instance.uid = jsonParser.getValueAsString(null) ?: instance.uid
		} else if ("v" == fieldName) {
			// getValueAsInt yields 0 for values it cannot convert and parses numeric strings, so
			// "7" gives 7.
			instance.version = jsonParser.getValueAsInt()
		}
	}

	override fun serialize(
		`object`: EventReport,
		jsonGenerator: JsonGenerator,
		writeStartAndEnd: Boolean
	) {
		// When writeStartAndEnd is false, the fields go into an object the caller has already
		// opened and will close; a default EventReport yields
		// {"c":"","l":{},"n":"","p":"Android","u":"","v":0}.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		if (`object`.country != null) {
			jsonGenerator.writeStringField("c", `object`.country)
		}
		val lMap: MutableMap<String, ReportEventItem>? = `object`.events
		if (lMap != null) {
			jsonGenerator.writeFieldName("l")
			jsonGenerator.writeStartObject()
			for ((key, value) in lMap) {
				jsonGenerator.writeFieldName(key.toString())
				if (value != null) {
					reportEventItemMapper.serialize(value, jsonGenerator, true)
				} else {
					jsonGenerator.writeNull()
				}
			}
			jsonGenerator.writeEndObject()
		}
		if (`object`.packageName != null) {
			jsonGenerator.writeStringField("n", `object`.packageName)
		}
		if (`object`.platform != null) {
			jsonGenerator.writeStringField("p", `object`.platform)
		}
		if (`object`.uid != null) {
			jsonGenerator.writeStringField("u", `object`.uid)
		}
		jsonGenerator.writeNumberField("v", `object`.version)
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}
}
