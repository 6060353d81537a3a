/*
 * Converts between JSON and BadgeEventInfo with Jackson's streaming parser and generator. parse
 * checks that the input opens an object, then for each field moves to its value, lets parseField
 * set the matching property and skips whatever that value left unread. serialize writes the same
 * keys in alphabetical order and leaves out null properties. res_list elements go through the
 * PaintingTaskBrief mapper in both directions.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `BadgeEventInfo$$JsonObjectMapper` : JsonMapper<BadgeEventInfo>() {
    private companion object {
        /**
         * Looked up once when the class is initialized and shared by parse and serialize for every
         * res_list element.
         */
        val PAINTINGTASKBRIEF__JSONOBJECTMAPPER: JsonMapper<PaintingTaskBrief> =
            LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }

    override fun parse(jsonParser: JsonParser): BadgeEventInfo? {
        // Starts from constructor defaults, so keys absent from the JSON keep them, such as type =
        // EventType.BADGE.type and an empty resList.
        val instance = BadgeEventInfo()
        // A parser that has read nothing yet has no current token, so it is advanced onto the
        // first one.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Any non-object value, such as an array or a JSON null, is skipped and yields null
        // instead of an instance.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // The parser sits on a FIELD_NAME here. After parseField, skipChildren jumps over any
        // nested object or array the branch did not consume, so the next nextToken reaches the
        // following field name or the closing END_OBJECT; for scalars it does nothing.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: BadgeEventInfo,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // Unmatched names fall through without effect, which is how unknown keys are ignored.
        // getValueAsString(null) gives null for a JSON null or a nested object or array, and gives
        // the text form of numbers and booleans. The numeric branches test for VALUE_NULL first
        // because getValueAsLong and getValueAsInt return 0 there, so "end_at": null stays null
        // rather than becoming 0.
        when {
            "badge_bg" == fieldName -> instance.badgeBg = jsonParser.getValueAsString(null)
            "badge_bg_area" == fieldName -> instance.badgeBgArea = jsonParser.getValueAsString(null)
            "badge_bg_popups" == fieldName -> instance.badgeBgPopups = jsonParser.getValueAsString(null)
            "badge_bg_reward_popups" == fieldName -> instance.badgeBgRewardPopups = jsonParser.getValueAsString(null)
            "badge_close_popups" == fieldName -> instance.badgeClosePopups = jsonParser.getValueAsString(null)
            "badge_download_button" == fieldName -> instance.badgeDownloadButton = jsonParser.getValueAsString(null)
            "badge_download_button_unable" == fieldName -> instance.badgeDownloadButtonUnable = jsonParser.getValueAsString(null)
            "badge_img_border" == fieldName -> instance.badgeImgBorder = jsonParser.getValueAsString(null)
            "badge_img_poster" == fieldName -> instance.badgeImgPoster = jsonParser.getValueAsString(null)
            "badge_popups_btn" == fieldName -> instance.badgePopupsBtn = jsonParser.getValueAsString(null)
            "badge_reward_popups_btn" == fieldName -> instance.badgeRewardPopupsBtn = jsonParser.getValueAsString(null)
            "badge_start_button" == fieldName -> instance.badgeStartButton = jsonParser.getValueAsString(null)
            "badge_start_button_unable" == fieldName -> instance.badgeStartButtonUnable = jsonParser.getValueAsString(null)
            "badge_top_bg" == fieldName -> instance.badgeTopBg = jsonParser.getValueAsString(null)
            "badge_top_img_bright" == fieldName -> instance.badgeTopImgBright = jsonParser.getValueAsString(null)
            "badge_top_img_gray" == fieldName -> instance.badgeTopImgGray = jsonParser.getValueAsString(null)
            "banner" == fieldName -> instance.banner = jsonParser.getValueAsString(null)
            "desc" == fieldName -> instance.desc = jsonParser.getValueAsString(null)
            "end_at" == fieldName -> instance.endAt =
                if (jsonParser.currentToken() == JsonToken.VALUE_NULL) null else jsonParser.getValueAsLong()
            "id" == fieldName -> instance.id = jsonParser.getValueAsString(null)
            "name" == fieldName -> instance.name = jsonParser.getValueAsString(null)
            "res_list" == fieldName -> if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<PaintingTaskBrief>()
                // Each nextToken moves onto the next element's first token or onto END_ARRAY, and
                // the element itself is read by the PaintingTaskBrief mapper; [{…},{…}] yields two
                // entries.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(PAINTINGTASKBRIEF__JSONOBJECTMAPPER.parse(jsonParser))
                }
                instance.resList = list
            } else {
                // A non-array value such as null or an object gives an empty list, and an object
                // value is then passed over by skipChildren in parse.
                instance.resList = emptyList()
            }
            "start_at" == fieldName -> instance.startAt =
                if (jsonParser.currentToken() == JsonToken.VALUE_NULL) null else jsonParser.getValueAsLong()
            "type" == fieldName -> instance.type =
                if (jsonParser.currentToken() == JsonToken.VALUE_NULL) null else jsonParser.getValueAsInt()
        }
    }

    /**
     * With writeStartAndEnd false, a caller can write these fields into an object it has already
     * opened. Null properties are omitted rather than written as null, so a round trip restores
     * constructor defaults: type = null is left out and parses back as EventType.BADGE.type.
     * forced and saveInfo are never written.
     */
    override fun serialize(
        `object`: BadgeEventInfo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.badgeBg != null) {
            jsonGenerator.writeStringField("badge_bg", `object`.badgeBg)
        }
        if (`object`.badgeBgArea != null) {
            jsonGenerator.writeStringField("badge_bg_area", `object`.badgeBgArea)
        }
        if (`object`.badgeBgPopups != null) {
            jsonGenerator.writeStringField("badge_bg_popups", `object`.badgeBgPopups)
        }
        if (`object`.badgeBgRewardPopups != null) {
            jsonGenerator.writeStringField("badge_bg_reward_popups", `object`.badgeBgRewardPopups)
        }
        if (`object`.badgeClosePopups != null) {
            jsonGenerator.writeStringField("badge_close_popups", `object`.badgeClosePopups)
        }
        if (`object`.badgeDownloadButton != null) {
            jsonGenerator.writeStringField("badge_download_button", `object`.badgeDownloadButton)
        }
        if (`object`.badgeDownloadButtonUnable != null) {
            jsonGenerator.writeStringField("badge_download_button_unable", `object`.badgeDownloadButtonUnable)
        }
        if (`object`.badgeImgBorder != null) {
            jsonGenerator.writeStringField("badge_img_border", `object`.badgeImgBorder)
        }
        if (`object`.badgeImgPoster != null) {
            jsonGenerator.writeStringField("badge_img_poster", `object`.badgeImgPoster)
        }
        if (`object`.badgePopupsBtn != null) {
            jsonGenerator.writeStringField("badge_popups_btn", `object`.badgePopupsBtn)
        }
        if (`object`.badgeRewardPopupsBtn != null) {
            jsonGenerator.writeStringField("badge_reward_popups_btn", `object`.badgeRewardPopupsBtn)
        }
        if (`object`.badgeStartButton != null) {
            jsonGenerator.writeStringField("badge_start_button", `object`.badgeStartButton)
        }
        if (`object`.badgeStartButtonUnable != null) {
            jsonGenerator.writeStringField("badge_start_button_unable", `object`.badgeStartButtonUnable)
        }
        if (`object`.badgeTopBg != null) {
            jsonGenerator.writeStringField("badge_top_bg", `object`.badgeTopBg)
        }
        if (`object`.badgeTopImgBright != null) {
            jsonGenerator.writeStringField("badge_top_img_bright", `object`.badgeTopImgBright)
        }
        if (`object`.badgeTopImgGray != null) {
            jsonGenerator.writeStringField("badge_top_img_gray", `object`.badgeTopImgGray)
        }
        if (`object`.banner != null) {
            jsonGenerator.writeStringField("banner", `object`.banner)
        }
        if (`object`.desc != null) {
            jsonGenerator.writeStringField("desc", `object`.desc)
        }
        if (`object`.endAt != null) {
            // The !! only unwraps a value checked non-null just above, since writeNumberField
            // takes a primitive long.
            jsonGenerator.writeNumberField("end_at", `object`.endAt!!)
        }
        if (`object`.id != null) {
            jsonGenerator.writeStringField("id", `object`.id)
        }
        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }
        // parsed lists may hold null entries
        val lres_list: List<PaintingTaskBrief?>? = `object`.resList
        // resList is declared non-null, so this branch always runs and an empty list is written as
        // "res_list": [].
        if (lres_list != null) {
            jsonGenerator.writeFieldName("res_list")
            jsonGenerator.writeStartArray()
            for (p in lres_list) {
                // Null elements are dropped, so the written array can be shorter than the list,
                // and each element is wrapped in its own braces.
                if (p != null) {
                    PAINTINGTASKBRIEF__JSONOBJECTMAPPER.serialize(p, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (`object`.startAt != null) {
            jsonGenerator.writeNumberField("start_at", `object`.startAt!!)
        }
        if (`object`.type != null) {
            jsonGenerator.writeNumberField("type", `object`.type!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
