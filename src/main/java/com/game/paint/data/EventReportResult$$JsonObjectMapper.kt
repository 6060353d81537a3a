/*
 * Maps EventReportResult to and from JSON. parse steps through the top-level object field by field
 * and lets parseField fill errorCode and errorMsg. serialize always writes errorCode and writes
 * errorMsg when it is present.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EventReportResult$$JsonObjectMapper` : JsonMapper<EventReportResult>() {
	
	override fun parse(jsonParser: JsonParser): EventReportResult? {
		val instance = EventReportResult()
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
			// Skips nested objects or arrays under any key, including unknown ones, so the loop
			// resumes at the next key.
			jsonParser.skipChildren()
		}
		return instance
	}

	override fun parseField(
		`object`: EventReportResult,
		fieldName: String?,
		jsonParser: JsonParser
	) {
		if ("errorCode" == fieldName) {
			`object`.errorCode = jsonParser.getValueAsInt()
		} else if ("errorMsg" == fieldName) {
			// Passing the current value as the fallback keeps "ok" when errorMsg is JSON null or
			// not a scalar, so {"errorCode":3} parses to errorCode 3 and errorMsg "ok".
			`object`.errorMsg = jsonParser.getValueAsString(`object`.errorMsg)
		}
	}

	override fun serialize(
		`object`: EventReportResult,
		jsonGenerator: JsonGenerator,
		writeStartAndEnd: Boolean
	) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		jsonGenerator.writeNumberField("errorCode", `object`.errorCode)
		if (`object`.errorMsg != null) {
			jsonGenerator.writeStringField("errorMsg", `object`.errorMsg)
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}
}
