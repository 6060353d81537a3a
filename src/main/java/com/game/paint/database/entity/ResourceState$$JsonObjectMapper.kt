/*
 * Converts ResourceState to and from JSON with a Jackson streaming parser and generator, for
 * LoganSquare. parse walks the tokens of one object and passes each key, with the parser already
 * on its value, to parseField. parseField matches the key against a fixed set of names and assigns
 * the matching property; keys it does not know are dropped. serialize writes the same key names
 * back and hands the nested owner object to the Owner mapper held in the companion. The instance
 * is filled in place, so keys absent from the input keep the defaults of the no-argument
 * constructor.
 */
package com.game.paint.database.entity

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.game.paint.data.Owner

class `ResourceState$$JsonObjectMapper` : JsonMapper<ResourceState>() {
    companion object {
        /**
         * Looked up once when the companion is initialised and then shared by every parse and
         * serialize call, instead of being resolved per field.
         */
        private val ownerMapper =
            LoganSquare.mapperFor(Owner::class.java)
    }

    /**
     * Returns null, not an empty instance, when the value here is not an object; the whole value,
     * nested content included, is skipped first so the caller's parser stays in step.
     */
    override fun parse(jp: JsonParser): ResourceState? {
        val instance = ResourceState()
        // A fresh parser has no current token yet, so it is advanced once; a parser already on a
        // value, as for a nested field, is left where it is.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass starts on a key; the loop stops at this object's own END_OBJECT because every
        // value is consumed before the next pass.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()

            parseField(instance, fieldName, jp)
            // For an unknown key whose value is an object or array, this skips to its closing
            // token so the next pass lands on a key; for a scalar it has no effect.
            jp.skipChildren()
        }
        return instance
    }

    /**
     * Uses equals on the literal, so a null fieldName matches no branch, and the match is exact
     * and case-sensitive: "Task_id" would be ignored.
     */
    override fun parseField(`object`: ResourceState, fieldName: String?, jp: JsonParser) {
        if ("task_anim_url".equals(fieldName)) {
            `object`.animUrl = jp.getValueAsString(null)
        } else if ("task_blind".equals(fieldName)) {
            `object`.blind = jp.intValue
        } else if ("task_block".equals(fieldName)) {
            `object`.block = jp.intValue
        } else if ("task_collect_time".equals(fieldName)) {
            // JSON null becomes a Kotlin null here, unlike the Int, Long and Boolean fields, which
            // read the value with no null check.
            `object`.collectTime = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null
        } else if ("task_created_at".equals(fieldName)) {
            `object`.createdAt = jp.longValue
        } else if ("task_date".equals(fieldName)) {
            `object`.date = jp.getValueAsString(null)
        } else if ("task_designer_name".equals(fieldName)) {
            `object`.designerName = jp.getValueAsString(null)
        } else if ("task_finish".equals(fieldName)) {
            `object`.finish = jp.getValueAsString(null)
        } else if ("task_id".equals(fieldName)) {
            // id, title and preview are non-null properties, so a JSON null under any of these
            // keys makes !! throw a NullPointerException and aborts the whole parse.
            `object`.id = jp.getValueAsString(null)!!
        } else if ("task_if_collect".equals(fieldName)) {
            `object`.isCollect = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null
        } else if ("task_likes".equals(fieldName)) {
            `object`.likes = jp.intValue
        } else if ("task_music".equals(fieldName)) {
            `object`.music = jp.getValueAsString(null)
        } else if ("task_owner".equals(fieldName)) {
            `object`.owner = ownerMapper.parse(jp)
        } else if ("task_parent_theme_id".equals(fieldName)) {
            `object`.parentThemeId = jp.getValueAsString(null)
        } else if ("task_preview".equals(fieldName)) {
            `object`.preview = jp.getValueAsString(null)!!
        } else if ("task_previewClean".equals(fieldName)) {
            `object`.previewClean = jp.getValueAsString(null)
        } else if ("task_previewFinish".equals(fieldName)) {
            `object`.previewFinish = jp.getValueAsString(null)
        } else if ("task_previewSquare".equals(fieldName)) {
            `object`.previewSquare = jp.getValueAsString(null)
        } else if ("task_preview_animation".equals(fieldName)) {
            `object`.previewAnimation = jp.getValueAsString(null)
        } else if ("task_remove_watermark".equals(fieldName)) {
            // booleanValue accepts only true or false tokens, so a 0 or 1 under this key fails the
            // parse instead of being converted.
            `object`.removeWatermark = jp.booleanValue
        } else if ("task_show_gray".equals(fieldName)) {
            `object`.showGray = jp.intValue
        } else if ("vstatus".equals(fieldName)) {
            `object`.status = jp.getValueAsString(null)
        } else if ("task_is_new".equals(fieldName)) {
            `object`.subNew = jp.intValue
        } else if ("task_sub_script".equals(fieldName)) {
            `object`.subScript = jp.intValue
        } else if ("task_type".equals(fieldName)) {
            `object`.taskType = jp.intValue
        } else if ("task_title".equals(fieldName)) {
            `object`.title = jp.getValueAsString(null)!!
        } else if ("task_ugc_liked".equals(fieldName)) {
            `object`.ugcLiked = jp.booleanValue
        } else if ("task_ugc_own".equals(fieldName)) {
            `object`.ugcOwn = jp.booleanValue
        } else if ("task_ugc_reported".equals(fieldName)) {
            `object`.ugcReported = jp.booleanValue
        } else if ("task_unit_price".equals(fieldName)) {
            `object`.unitPrice = jp.intValue
        } else if ("task_url".equals(fieldName)) {
            `object`.url = jp.getValueAsString(null)
        }
    }

    /**
     * With writeStartAndEnd false, only the key/value pairs are written, into an object the caller
     * has opened and will close; with true, they get their own braces.
     */
    override fun serialize(
        `object`: ResourceState,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null values are omitted instead of being written as JSON null. Parsing that output keeps
        // the constructor defaults, so a null status or parentThemeId comes back as "", and a
        // null collectTime or isCollect comes back as 0.
        if (`object`.animUrl != null) {
            jsonGenerator.writeStringField("task_anim_url", `object`.animUrl)
        }
        // Primitive properties are written unconditionally, so defaults still appear: a fresh
        // instance yields "task_blind":0 and "task_remove_watermark":false.
        jsonGenerator.writeNumberField("task_blind", `object`.blind)
        jsonGenerator.writeNumberField("task_block", `object`.block)
        if (`object`.collectTime != null) {
            jsonGenerator.writeNumberField("task_collect_time", `object`.collectTime!!)
        }
        jsonGenerator.writeNumberField("task_created_at", `object`.createdAt)
        if (`object`.date != null) {
            jsonGenerator.writeStringField("task_date", `object`.date)
        }
        if (`object`.designerName != null) {
            jsonGenerator.writeStringField("task_designer_name", `object`.designerName)
        }
        if (`object`.finish != null) {
            jsonGenerator.writeStringField("task_finish", `object`.finish)
        }
        if (`object`.id != null) {
            jsonGenerator.writeStringField("task_id", `object`.id)
        }
        if (`object`.isCollect != null) {
            jsonGenerator.writeNumberField("task_if_collect", `object`.isCollect!!)
        }
        jsonGenerator.writeNumberField("task_likes", `object`.likes)
        if (`object`.music != null) {
            jsonGenerator.writeStringField("task_music", `object`.music)
        }
        if (`object`.owner != null) {
            // The key goes first, then the Owner mapper writes its own braces, giving
            // "task_owner":{...}; with no owner the key is left out and parsing keeps owner null.
            jsonGenerator.writeFieldName("task_owner")
            ownerMapper.serialize(`object`.owner, jsonGenerator, true)
        }
        if (`object`.parentThemeId != null) {
            jsonGenerator.writeStringField("task_parent_theme_id", `object`.parentThemeId)
        }
        if (`object`.preview != null) {
            jsonGenerator.writeStringField("task_preview", `object`.preview)
        }
        if (`object`.previewClean != null) {
            jsonGenerator.writeStringField("task_previewClean", `object`.previewClean)
        }
        if (`object`.previewFinish != null) {
            jsonGenerator.writeStringField("task_previewFinish", `object`.previewFinish)
        }
        if (`object`.previewSquare != null) {
            jsonGenerator.writeStringField("task_previewSquare", `object`.previewSquare)
        }
        if (`object`.previewAnimation != null) {
            jsonGenerator.writeStringField("task_preview_animation", `object`.previewAnimation)
        }
        jsonGenerator.writeBooleanField("task_remove_watermark", `object`.removeWatermark)
        jsonGenerator.writeNumberField("task_show_gray", `object`.showGray)
        if (`object`.status != null) {
            jsonGenerator.writeStringField("vstatus", `object`.status)
        }
        jsonGenerator.writeNumberField("task_is_new", `object`.subNew)
        jsonGenerator.writeNumberField("task_sub_script", `object`.subScript)
        jsonGenerator.writeNumberField("task_type", `object`.taskType)
        if (`object`.title != null) {
            jsonGenerator.writeStringField("task_title", `object`.title)
        }
        jsonGenerator.writeBooleanField("task_ugc_liked", `object`.ugcLiked)
        jsonGenerator.writeBooleanField("task_ugc_own", `object`.ugcOwn)
        jsonGenerator.writeBooleanField("task_ugc_reported", `object`.ugcReported)
        jsonGenerator.writeNumberField("task_unit_price", `object`.unitPrice)
        if (`object`.url != null) {
            jsonGenerator.writeStringField("task_url", `object`.url)
        }
        // Closes only the object this call opened, matching the check at the top.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
