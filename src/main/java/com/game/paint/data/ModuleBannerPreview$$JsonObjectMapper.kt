/*
 * Maps ModuleBannerPreview to and from JSON with the single key preview_clean. parse walks the
 * top-level object and passes each field to parseField, which ignores every other key.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ModuleBannerPreview$$JsonObjectMapper` : JsonMapper<ModuleBannerPreview>() {

	override fun parse(jsonParser: JsonParser): ModuleBannerPreview? {
		val instance = ModuleBannerPreview()
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken()
		}
		if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			// Anything other than an object, including JSON null or empty input, gives null rather
			// than an empty instance.
			return null
		}
		while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
			val fieldName: String? = jsonParser.getCurrentName()
			jsonParser.nextToken()
			parseField(instance, fieldName, jsonParser)
			jsonParser.skipChildren()
		}
		return instance
	}

	override fun parseField(
		instance: ModuleBannerPreview,
		fieldName: String?,
		jsonParser: JsonParser
	) {
		if ("preview_clean" == fieldName) {
			// A JSON null, object or array value sets previewClean to null.
			instance.previewClean = jsonParser.getValueAsString(null)
		}
	}

	override fun serialize(
		`object`: ModuleBannerPreview,
		jsonGenerator: JsonGenerator,
		writeStartAndEnd: Boolean
	) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		// A null previewClean drops the key, so {"preview_clean":null} serializes back as {}.
		if (`object`.previewClean != null) {
			jsonGenerator.writeStringField("preview_clean", `object`.previewClean)
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}
}
