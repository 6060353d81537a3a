package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `BadgeEventInfo$$JsonObjectMapper` : JsonMapper<BadgeEventInfo>() {
    private companion object {
        /**
         * Looked up once and reused for every res_list element.
         */
        val PAINTINGTASKBRIEF__JSONOBJECTMAPPER: JsonMapper<PaintingTaskBrief> =
            LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }

    override fun parse(jsonParser: JsonParser): BadgeEventInfo? {
        // Starts from constructor defaults, so absent keys keep them: type stays
        // EventType.BADGE.type and resList stays empty.
        val instance = BadgeEventInfo()
        if (jsonParser.S0() == null) {
            jsonParser.F2()
        }
        // Input that is not a JSON object yields null rather than an instance.
        if (jsonParser.S0() != JsonToken.START_OBJECT) {
            jsonParser.b3()
            return null
        }
        while (jsonParser.F2() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.R0()
            jsonParser.F2()
            // Keys may arrive in any order because each one is matched by name.
            parseField(instance, fieldName, jsonParser)
            jsonParser.b3()
        }
        return instance
    }

    override fun parseField(
        instance: BadgeEventInfo,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // Names that match no branch leave the instance unchanged. For end_at, start_at and type
        // an explicit JSON null stores null, unlike an absent key. For example, "type": null
        // clears the BADGE default.
        when {
            "badge_bg" == fieldName -> instance.badgeBg = jsonParser.i2(null)
            "badge_bg_area" == fieldName -> instance.badgeBgArea = jsonParser.i2(null)
            "badge_bg_popups" == fieldName -> instance.badgeBgPopups = jsonParser.i2(null)
            "badge_bg_reward_popups" == fieldName -> instance.badgeBgRewardPopups = jsonParser.i2(null)
            "badge_close_popups" == fieldName -> instance.badgeClosePopups = jsonParser.i2(null)
            "badge_download_button" == fieldName -> instance.badgeDownloadButton = jsonParser.i2(null)
            "badge_download_button_unable" == fieldName -> instance.badgeDownloadButtonUnable = jsonParser.i2(null)
            "badge_img_border" == fieldName -> instance.badgeImgBorder = jsonParser.i2(null)
            "badge_img_poster" == fieldName -> instance.badgeImgPoster = jsonParser.i2(null)
            "badge_popups_btn" == fieldName -> instance.badgePopupsBtn = jsonParser.i2(null)
            "badge_reward_popups_btn" == fieldName -> instance.badgeRewardPopupsBtn = jsonParser.i2(null)
            "badge_start_button" == fieldName -> instance.badgeStartButton = jsonParser.i2(null)
            "badge_start_button_unable" == fieldName -> instance.badgeStartButtonUnable = jsonParser.i2(null)
            "badge_top_bg" == fieldName -> instance.badgeTopBg = jsonParser.i2(null)
            "badge_top_img_bright" == fieldName -> instance.badgeTopImgBright = jsonParser.i2(null)
            "badge_top_img_gray" == fieldName -> instance.badgeTopImgGray = jsonParser.i2(null)
            "banner" == fieldName -> instance.banner = jsonParser.i2(null)
            "desc" == fieldName -> instance.desc = jsonParser.i2(null)
            "end_at" == fieldName -> instance.endAt =
                if (jsonParser.S0() == JsonToken.VALUE_NULL) null else jsonParser.d2()
            "id" == fieldName -> instance.id = jsonParser.i2(null)
            "name" == fieldName -> instance.name = jsonParser.i2(null)
            "res_list" == fieldName -> if (jsonParser.S0() == JsonToken.START_ARRAY) {
                val list = ArrayList<PaintingTaskBrief>()
                while (jsonParser.F2() != JsonToken.END_ARRAY) {
                    // Whatever the shared nested mapper returns is appended as is.
                    list.add(PAINTINGTASKBRIEF__JSONOBJECTMAPPER.parse(jsonParser))
                }
                instance.resList = list
            } else {
                // Any non-array value, including JSON null, yields an empty list, so resList is
                // never null after parsing.
                instance.resList = emptyList()
            }
            "start_at" == fieldName -> instance.startAt =
                if (jsonParser.S0() == JsonToken.VALUE_NULL) null else jsonParser.d2()
            "type" == fieldName -> instance.type =
                if (jsonParser.S0() == JsonToken.VALUE_NULL) null else jsonParser.a2()
        }
    }

    override fun serialize(
        `object`: BadgeEventInfo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Only the first and last calls depend on writeStartAndEnd. The field entries are written
        // either way.
        if (writeStartAndEnd) {
            jsonGenerator.X2()
        }
        // Null fields are left out rather than written as null. Because parse fills absent keys
        // with defaults, a null type written here reads back as EventType.BADGE.type. Keys go out
        // in alphabetical order, which does not matter when reading since parseField matches by
        // name.
        if (`object`.badgeBg != null) {
            jsonGenerator.e3("badge_bg", `object`.badgeBg)
        }
        if (`object`.badgeBgArea != null) {
            jsonGenerator.e3("badge_bg_area", `object`.badgeBgArea)
        }
        if (`object`.badgeBgPopups != null) {
            jsonGenerator.e3("badge_bg_popups", `object`.badgeBgPopups)
        }
        if (`object`.badgeBgRewardPopups != null) {
            jsonGenerator.e3("badge_bg_reward_popups", `object`.badgeBgRewardPopups)
        }
        if (`object`.badgeClosePopups != null) {
            jsonGenerator.e3("badge_close_popups", `object`.badgeClosePopups)
        }
        if (`object`.badgeDownloadButton != null) {
            jsonGenerator.e3("badge_download_button", `object`.badgeDownloadButton)
        }
        if (`object`.badgeDownloadButtonUnable != null) {
            jsonGenerator.e3("badge_download_button_unable", `object`.badgeDownloadButtonUnable)
        }
        if (`object`.badgeImgBorder != null) {
            jsonGenerator.e3("badge_img_border", `object`.badgeImgBorder)
        }
        if (`object`.badgeImgPoster != null) {
            jsonGenerator.e3("badge_img_poster", `object`.badgeImgPoster)
        }
        if (`object`.badgePopupsBtn != null) {
            jsonGenerator.e3("badge_popups_btn", `object`.badgePopupsBtn)
        }
        if (`object`.badgeRewardPopupsBtn != null) {
            jsonGenerator.e3("badge_reward_popups_btn", `object`.badgeRewardPopupsBtn)
        }
        if (`object`.badgeStartButton != null) {
            jsonGenerator.e3("badge_start_button", `object`.badgeStartButton)
        }
        if (`object`.badgeStartButtonUnable != null) {
            jsonGenerator.e3("badge_start_button_unable", `object`.badgeStartButtonUnable)
        }
        if (`object`.badgeTopBg != null) {
            jsonGenerator.e3("badge_top_bg", `object`.badgeTopBg)
        }
        if (`object`.badgeTopImgBright != null) {
            jsonGenerator.e3("badge_top_img_bright", `object`.badgeTopImgBright)
        }
        if (`object`.badgeTopImgGray != null) {
            jsonGenerator.e3("badge_top_img_gray", `object`.badgeTopImgGray)
        }
        if (`object`.banner != null) {
            jsonGenerator.e3("banner", `object`.banner)
        }
        if (`object`.desc != null) {
            jsonGenerator.e3("desc", `object`.desc)
        }
        if (`object`.endAt != null) {
            jsonGenerator.A2("end_at", `object`.endAt!!)
        }
        if (`object`.id != null) {
            jsonGenerator.e3("id", `object`.id)
        }
        if (`object`.name != null) {
            jsonGenerator.e3("name", `object`.name)
        }
        // parsed lists may hold null entries
        val lres_list: List<PaintingTaskBrief?>? = `object`.resList
        if (lres_list != null) {
            jsonGenerator.a2("res_list")
            jsonGenerator.T2()
            for (p in lres_list) {
                // Null entries are dropped, so the written array can be shorter than resList:
                // three entries with one null write two.
                if (p != null) {
                    // Each element is written with writeStartAndEnd true, as a complete nested
                    // object.
                    PAINTINGTASKBRIEF__JSONOBJECTMAPPER.serialize(p, jsonGenerator, true)
                }
            }
            jsonGenerator.V1()
        }
        if (`object`.startAt != null) {
            jsonGenerator.A2("start_at", `object`.startAt!!)
        }
        if (`object`.type != null) {
            jsonGenerator.z2("type", `object`.type!!)
        }
        if (writeStartAndEnd) {
            jsonGenerator.W1()
        }
    }
}
