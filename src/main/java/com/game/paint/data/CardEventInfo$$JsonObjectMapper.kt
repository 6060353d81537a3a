/*
 * Converts CardEventInfo to and from JSON through LoganSquare's streaming JsonMapper contract,
 * reading and writing tokens with a Jackson parser and generator. parse checks that the current
 * token opens an object, then walks each field name, moves to its value and hands both to
 * parseField, which sets the matching property. Unknown keys fall through, and parse skips their
 * values. serialize writes each non-null property under its snake_case key and always writes the
 * int counters. Elements of res_list go to the PaintingTaskBrief mapper held in the companion
 * object, which reads from and writes to the same parser or generator position.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `CardEventInfo$$JsonObjectMapper` : JsonMapper<CardEventInfo>() {

	@Throws(IOException::class)
	override fun parse(jsonParser: JsonParser): CardEventInfo? {
		// The new instance starts with the data class defaults, so keys missing from the JSON keep
		// them: for example, wallpaperNum stays 6 and type stays the CARD event type.
		var instance = CardEventInfo()
		// A parser that has not been advanced yet has no current token, so it is moved to the
		// first one. A parent mapper calling in for a nested object already sits on START_OBJECT.
		if (jsonParser.currentToken == null) {
			jsonParser.nextToken()
		}
		// Any other token, such as a JSON null, a scalar or an array, gives null. skipChildren
		// consumes the whole array if there is one, so the caller's parser stays in line with the
		// input.
		if (jsonParser.currentToken != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}
		// Each pass starts on a FIELD_NAME token and reads the name before nextToken moves onto
		// its value, which is what parseField expects.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jsonParser.currentName
			jsonParser.nextToken()
			parseField(instance, fieldName, jsonParser)
			// skipChildren steps over any object or array value that parseField left unread, such
			// as unknown keys or a nested value met where a scalar was expected. The parser ends
			// on that value's last token, so the next nextToken lands on the following field name.
			// For scalars it does nothing.
			jsonParser.skipChildren()
		}
		return instance
	}

	/**
	 * Keys without a branch are ignored, and their values are left for parse to skip.
	 */
	override fun parseField(instance: CardEventInfo, fieldName: String?, jsonParser: JsonParser) {
		when {
			"ad_free_props_num" == fieldName -> {
				// valueAsInt gives 0 for a JSON null or a non-numeric value, so an explicit null
				// sets the counter to 0 instead of keeping the default.
				instance.adFreePropsNum = jsonParser.valueAsInt
			}
			"background_nine" == fieldName -> {
				// getValueAsString(null) returns null for a JSON null, an object or an array, so a
				// string field can end up null even when its key is present.
				instance.backgroundNine = jsonParser.getValueAsString(null)
			}
			"background_six" == fieldName -> {
				instance.backgroundSix = jsonParser.getValueAsString(null)
			}
			"banner" == fieldName -> {
				instance.banner = jsonParser.getValueAsString(null)
			}
			"bg_ad_popups" == fieldName -> {
				instance.bgAdPopups = jsonParser.getValueAsString(null)
			}
			"bg_border" == fieldName -> {
				instance.bgBorder = jsonParser.getValueAsString(null)
			}
			"bg_guide_popups" == fieldName -> {
				instance.bgGuidePopups = jsonParser.getValueAsString(null)
			}
			"bg_lottery" == fieldName -> {
				instance.bgLottery = jsonParser.getValueAsString(null)
			}
			"bg_lottery_area_nine" == fieldName -> {
				instance.bgLotteryAreaNine = jsonParser.getValueAsString(null)
			}
			"bg_lottery_area_six" == fieldName -> {
				instance.bgLotteryAreaSix = jsonParser.getValueAsString(null)
			}
			"bg_wallpaper_popups" == fieldName -> {
				instance.bgWallpaperPopups = jsonParser.getValueAsString(null)
			}
			"desc" == fieldName -> {
				instance.desc = jsonParser.getValueAsString(null)
			}
			"end_at" == fieldName -> {
				// The VALUE_NULL check keeps an explicit null as null; without it, getValueAsLong
				// would turn a null into 0.
				instance.endAt = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
			}
			"float_button_text_color" == fieldName -> {
				instance.floatButtonTextColor = jsonParser.getValueAsString(null)
			}
			"guide_free_props_num" == fieldName -> {
				instance.guideFreePropsNum = jsonParser.valueAsInt
			}
			"icon_ad_popups_button" == fieldName -> {
				instance.iconAdPopupsButton = jsonParser.getValueAsString(null)
			}
			"icon_guide_popups_button" == fieldName -> {
				instance.iconGuidePopupsButton = jsonParser.getValueAsString(null)
			}
			"id" == fieldName -> {
				instance.id = jsonParser.getValueAsString(null)
			}
			"img_buy_button" == fieldName -> {
				instance.imgBuyButton = jsonParser.getValueAsString(null)
			}
			"img_buy_button_unable" == fieldName -> {
				instance.imgBuyButtonUnable = jsonParser.getValueAsString(null)
			}
			"img_desc" == fieldName -> {
				instance.imgDesc = jsonParser.getValueAsString(null)
			}
			"img_get_more" == fieldName -> {
				instance.imgGetMore = jsonParser.getValueAsString(null)
			}
			"img_get_more_unable" == fieldName -> {
				instance.imgGetMoreUnable = jsonParser.getValueAsString(null)
			}
			"img_lottery_mask" == fieldName -> {
				instance.imgLotteryMask = jsonParser.getValueAsString(null)
			}
			"img_lottery_popups_title" == fieldName -> {
				instance.imgLotteryTitle = jsonParser.getValueAsString(null)
			}
			"img_start_button" == fieldName -> {
				instance.imgStartButton = jsonParser.getValueAsString(null)
			}
			"img_start_button_unable" == fieldName -> {
				instance.imgStartButtonUnable = jsonParser.getValueAsString(null)
			}
			"img_start_props" == fieldName -> {
				instance.imgStartProps = jsonParser.getValueAsString(null)
			}
			"img_start_props_unable" == fieldName -> {
				instance.imgStartPropsUnable = jsonParser.getValueAsString(null)
			}
			"img_time" == fieldName -> {
				instance.imgTime = jsonParser.getValueAsString(null)
			}
			"img_title" == fieldName -> {
				instance.imgTitle = jsonParser.getValueAsString(null)
			}
			"img_unlock" == fieldName -> {
				instance.imgUnlock = jsonParser.getValueAsString(null)
			}
			"img_wallpaper_unlock_border" == fieldName -> {
				instance.imgWallpaperUnlockBorder = jsonParser.getValueAsString(null)
			}
			"layer_wallpaper_dynamic" == fieldName -> {
				instance.layerWallpaperDynamic = jsonParser.getValueAsString(null)
			}
			"layer_wallpaper_popups" == fieldName -> {
				instance.layerWallpaperPopups = jsonParser.getValueAsString(null)
			}
			"layer_wallpaper_unlock" == fieldName -> {
				instance.layerWallpaperUnlock = jsonParser.getValueAsString(null)
			}
			"lottery_mask_layer" == fieldName -> {
				instance.lotteryMaskLayer = jsonParser.getValueAsString(null)
			}
			"lottery_props_num" == fieldName -> {
				instance.lotteryPropsNum = jsonParser.valueAsInt
			}
			"name" == fieldName -> {
				instance.name = jsonParser.getValueAsString(null)
			}
			"popups_close_icon" == fieldName -> {
				instance.popupsCloseIcon = jsonParser.getValueAsString(null)
			}
			"props_desc" == fieldName -> {
				instance.propsDesc = jsonParser.getValueAsString(null)
			}
			"res_list" == fieldName -> {
				// Only a real array is read. A null or any other token sets resList to an empty
				// list, which keeps the property's non-null List type.
				if (jsonParser.currentToken == JsonToken.START_ARRAY) {
					val items = ArrayList<PaintingTaskBrief>()
					// Each nextToken lands on the start of an element, and the nested mapper's
					// parse reads through to that element's end. This leaves the parser ready for
					// the next element or for END_ARRAY.
					while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						items.add(COM_GAME_PAINT_DATA_PAINTINGTASKBRIEF__JSONOBJECTMAPPER.parse(jsonParser))
					}
					instance.resList = items
				} else {
					// An empty list here means a bad or null res_list replaces any earlier value
					// rather than being skipped.
					instance.resList = emptyList()
				}
			}
			"start_at" == fieldName -> {
				// start_at follows the same null rule as end_at.
				instance.startAt = if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsLong() else null
			}
			"top_gather_props_icon" == fieldName -> {
				instance.topGatherPropsIcon = jsonParser.getValueAsString(null)
			}
			"top_props_icon" == fieldName -> {
				instance.topPropsIcon = jsonParser.getValueAsString(null)
			}
			"type" == fieldName -> {
				// The same null rule applies, so an explicit null replaces the CARD default that
				// the constructor sets.
				instance.type =
                        if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) jsonParser.getValueAsInt()
                            else null
			}
			"wallpaper_num" == fieldName -> {
				instance.wallpaperNum = jsonParser.valueAsInt
			}
		}
	}

	/**
	 * writeStartAndEnd lets a parent mapper embed these fields in an object it has already opened.
	 * Standalone calls pass true so that the braces are written.
	 */
	override fun serialize(
		`object`: CardEventInfo,
		jsonGenerator: JsonGenerator,
		writeStartAndEnd: Boolean
	) {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject()
		}
		// Int counters are written even when 0, while null properties are left out entirely.
		jsonGenerator.writeNumberField("ad_free_props_num", `object`.adFreePropsNum)
		if (`object`.backgroundNine != null) {
			jsonGenerator.writeStringField("background_nine", `object`.backgroundNine)
		}
		if (`object`.backgroundSix != null) {
			jsonGenerator.writeStringField("background_six", `object`.backgroundSix)
		}
		if (`object`.banner != null) {
			jsonGenerator.writeStringField("banner", `object`.banner)
		}
		if (`object`.bgAdPopups != null) {
			jsonGenerator.writeStringField("bg_ad_popups", `object`.bgAdPopups)
		}
		if (`object`.bgBorder != null) {
			jsonGenerator.writeStringField("bg_border", `object`.bgBorder)
		}
		if (`object`.bgGuidePopups != null) {
			jsonGenerator.writeStringField("bg_guide_popups", `object`.bgGuidePopups)
		}
		if (`object`.bgLottery != null) {
			jsonGenerator.writeStringField("bg_lottery", `object`.bgLottery)
		}
		if (`object`.bgLotteryAreaNine != null) {
			jsonGenerator.writeStringField("bg_lottery_area_nine", `object`.bgLotteryAreaNine)
		}
		if (`object`.bgLotteryAreaSix != null) {
			jsonGenerator.writeStringField("bg_lottery_area_six", `object`.bgLotteryAreaSix)
		}
		if (`object`.bgWallpaperPopups != null) {
			jsonGenerator.writeStringField("bg_wallpaper_popups", `object`.bgWallpaperPopups)
		}
		if (`object`.desc != null) {
			jsonGenerator.writeStringField("desc", `object`.desc)
		}
		if (`object`.endAt != null) {
			// The !! is needed because a var property cannot be smart-cast after the null check.
			jsonGenerator.writeNumberField("end_at", `object`.endAt!!)
		}
		if (`object`.floatButtonTextColor != null) {
			jsonGenerator.writeStringField(
				"float_button_text_color",
				`object`.floatButtonTextColor
			)
		}
		jsonGenerator.writeNumberField("guide_free_props_num", `object`.guideFreePropsNum)
		if (`object`.iconAdPopupsButton != null) {
			jsonGenerator.writeStringField("icon_ad_popups_button", `object`.iconAdPopupsButton)
		}
		if (`object`.iconGuidePopupsButton != null) {
			jsonGenerator.writeStringField(
				"icon_guide_popups_button",
				`object`.iconGuidePopupsButton
			)
		}
		if (`object`.id != null) {
			jsonGenerator.writeStringField("id", `object`.id)
		}
		if (`object`.imgBuyButton != null) {
			jsonGenerator.writeStringField("img_buy_button", `object`.imgBuyButton)
		}
		if (`object`.imgBuyButtonUnable != null) {
			jsonGenerator.writeStringField("img_buy_button_unable", `object`.imgBuyButtonUnable)
		}
		if (`object`.imgDesc != null) {
			jsonGenerator.writeStringField("img_desc", `object`.imgDesc)
		}
		if (`object`.imgGetMore != null) {
			jsonGenerator.writeStringField("img_get_more", `object`.imgGetMore)
		}
		if (`object`.imgGetMoreUnable != null) {
			jsonGenerator.writeStringField("img_get_more_unable", `object`.imgGetMoreUnable)
		}
		if (`object`.imgLotteryMask != null) {
			jsonGenerator.writeStringField("img_lottery_mask", `object`.imgLotteryMask)
		}
		if (`object`.imgLotteryTitle != null) {
			jsonGenerator.writeStringField(
				"img_lottery_popups_title",
				`object`.imgLotteryTitle
			)
		}
		if (`object`.imgStartButton != null) {
			jsonGenerator.writeStringField("img_start_button", `object`.imgStartButton)
		}
		if (`object`.imgStartButtonUnable != null) {
			jsonGenerator.writeStringField(
				"img_start_button_unable",
				`object`.imgStartButtonUnable
			)
		}
		if (`object`.imgStartProps != null) {
			jsonGenerator.writeStringField("img_start_props", `object`.imgStartProps)
		}
		if (`object`.imgStartPropsUnable != null) {
			jsonGenerator.writeStringField("img_start_props_unable", `object`.imgStartPropsUnable)
		}
		if (`object`.imgTime != null) {
			jsonGenerator.writeStringField("img_time", `object`.imgTime)
		}
		if (`object`.imgTitle != null) {
			jsonGenerator.writeStringField("img_title", `object`.imgTitle)
		}
		if (`object`.imgUnlock != null) {
			jsonGenerator.writeStringField("img_unlock", `object`.imgUnlock)
		}
		if (`object`.imgWallpaperUnlockBorder != null) {
			jsonGenerator.writeStringField(
				"img_wallpaper_unlock_border",
				`object`.imgWallpaperUnlockBorder
			)
		}
		if (`object`.layerWallpaperDynamic != null) {
			jsonGenerator.writeStringField(
				"layer_wallpaper_dynamic",
				`object`.layerWallpaperDynamic
			)
		}
		if (`object`.layerWallpaperPopups != null) {
			jsonGenerator.writeStringField(
				"layer_wallpaper_popups",
				`object`.layerWallpaperPopups
			)
		}
		if (`object`.layerWallpaperUnlock != null) {
			jsonGenerator.writeStringField(
				"layer_wallpaper_unlock",
				`object`.layerWallpaperUnlock
			)
		}
		if (`object`.lotteryMaskLayer != null) {
			jsonGenerator.writeStringField("lottery_mask_layer", `object`.lotteryMaskLayer)
		}
		jsonGenerator.writeNumberField("lottery_props_num", `object`.lotteryPropsNum)
		if (`object`.name != null) {
			jsonGenerator.writeStringField("name", `object`.name)
		}
		if (`object`.popupsCloseIcon != null) {
			jsonGenerator.writeStringField("popups_close_icon", `object`.popupsCloseIcon)
		}
		if (`object`.propsDesc != null) {
			jsonGenerator.writeStringField("props_desc", `object`.propsDesc)
		}
		// resList is a non-null List, so this branch is always taken and res_list is always
		// written, as [] when the list is empty.
		val lstres_list = `object`.resList
		if (lstres_list != null) {
			jsonGenerator.writeFieldName("res_list")
			jsonGenerator.writeStartArray()
			for (listItem in lstres_list) {
				// Null elements are dropped rather than written as JSON null. Passing true makes
				// each brief a complete object within the array.
				if (listItem != null) {
					COM_GAME_PAINT_DATA_PAINTINGTASKBRIEF__JSONOBJECTMAPPER.serialize(
						listItem,
						jsonGenerator,
						true
					)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if (`object`.startAt != null) {
			jsonGenerator.writeNumberField("start_at", `object`.startAt!!)
		}
		if (`object`.topGatherPropsIcon != null) {
			jsonGenerator.writeStringField("top_gather_props_icon", `object`.topGatherPropsIcon)
		}
		if (`object`.topPropsIcon != null) {
			jsonGenerator.writeStringField("top_props_icon", `object`.topPropsIcon)
		}
		// An omitted type reads back as the constructor's CARD default, not as null, because parse
		// starts from CardEventInfo().
		if (`object`.type != null) {
			jsonGenerator.writeNumberField("type", `object`.type!!)
		}
		jsonGenerator.writeNumberField("wallpaper_num", `object`.wallpaperNum)
		// This must pair with writeStartObject above, or the generator is left inside an open
		// object.
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject()
		}
	}

	/**
	 * The PaintingTaskBrief mapper is looked up once, when the companion object is initialised,
	 * and every res_list parse and serialize call then reuses it.
	 */
	companion object {
		private val COM_GAME_PAINT_DATA_PAINTINGTASKBRIEF__JSONOBJECTMAPPER =
			LoganSquare.mapperFor(PaintingTaskBrief::class.java)
	}
}
