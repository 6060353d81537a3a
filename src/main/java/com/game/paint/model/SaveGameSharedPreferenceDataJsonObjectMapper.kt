/*
 * Converts SaveGameSharedPreferenceData to and from JSON with Jackson's streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse starts from a default instance and
 * walks the object's fields, handing each value to parseField. parseField sets the property whose
 * JSON name matches and ignores unknown names. serialize writes the same JSON names, so its output
 * can be read back by parse. The writeStartAndEnd flag lets the fields be written into an object
 * that an enclosing writer has opened.
 */
package com.game.paint.model

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.util.HashSet

class `SaveGameSharedPreferenceData$$JsonObjectMapper` :
    JsonMapper<SaveGameSharedPreferenceData>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): SaveGameSharedPreferenceData? {
        // Starting from the no-argument constructor means any field absent from the JSON keeps its
        // default: false, 0, an empty string or an empty set.
        val instance = SaveGameSharedPreferenceData()
        // A parser that has not been advanced yet is stepped onto its first token, so a fresh
        // parser and one already positioned on START_OBJECT both work.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, such as a JSON array or a scalar, is skipped whole and
        // yields null instead of an instance.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each turn of the loop starts on a FIELD_NAME token, and nextToken then moves onto its
        // value before parseField reads it.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // skipChildren does nothing on a scalar, but it steps over a whole object or array
            // that parseField did not consume, as happens for unknown field names. This way the
            // next nextToken lands on the following field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: SaveGameSharedPreferenceData,
        fieldName: String,
        jsonParser: JsonParser
    ) {
        // The field name is compared against each JSON name in turn, and a name that matches none
        // of them leaves the instance unchanged.
        if ("sp_collect_dialog_shown" == fieldName) {
            // getValueAsBoolean coerces instead of throwing: true stays true, and a value it
            // cannot read as a boolean gives false.
            instance.spCollectDialogShown = jsonParser.getValueAsBoolean()
        } else if ("sp_continue_clicked" == fieldName) {
            instance.spContinueClicked = jsonParser.getValueAsBoolean()
        } else if ("sp_free_diamond_dialog_shown" == fieldName) {
            instance.spFreeDiamondDialogShown = jsonParser.getValueAsBoolean()
        } else if ("sp_hint_guide_shown" == fieldName) {
            instance.spHintGuideShown = jsonParser.getValueAsBoolean()
        } else if ("sp_install_channel" == fieldName) {
            instance.spInstallChannel = jsonParser.getValueAsString(null)
        } else if ("sp_jigsaw_background" == fieldName) {
            instance.spJigsawBackground = jsonParser.getValueAsString(null)
        } else if ("sp_last_launch_timestamp" == fieldName) {
            // getValueAsLong likewise returns 0 for values it cannot convert, so in mergeLocalData
            // any positive stored timestamp wins over it.
            instance.spLastLaunchTimestamp = jsonParser.getValueAsLong()
        } else if ("sp_last_local_push_timestamp" == fieldName) {
            instance.spLastLocalPushTimestamp = jsonParser.getValueAsLong()
        } else if ("sp_last_show_promotion_timestamp" == fieldName) {
            instance.spLastShowPromotionTimestamp = jsonParser.getValueAsLong()
        } else if ("sp_long_press_guide_shown" == fieldName) {
            instance.spLongPressGuideShown = jsonParser.getValueAsBoolean()
        } else if ("sp_paint_guide_shown" == fieldName) {
            instance.spPaintGuideShown = jsonParser.getValueAsBoolean()
        } else if ("sp_privacy_policy_agreed" == fieldName) {
            instance.spPrivacyPoliceAgreed = jsonParser.getValueAsBoolean()
        } else if ("sp_rate_us_dialog_shown" == fieldName) {
            instance.spRateUsDialogShown = jsonParser.getValueAsBoolean()
        } else if ("sp_reward_loading_dialog_when_painting_shown" == fieldName) {
            instance.spRewardLoadingDialogWhenPaintingShown = jsonParser.getValueAsBoolean()
        } else if ("sp_start_painting_guide_shown" == fieldName) {
            instance.spStartPaintingGuideShown = jsonParser.getValueAsBoolean()
        } else if ("sp_unlimited_hints_promotion_dialog_shown" == fieldName) {
            instance.spUnlimitedHintsPromotionDialogShown = jsonParser.getValueAsBoolean()
        } else if ("sp_unlock_task_id_set_string" == fieldName) {
            // An array replaces the default set with a fresh HashSet built from its elements, so
            // repeated ids collapse: ["a","b","a"] gives {"a","b"}. The loop stops on END_ARRAY,
            // which leaves nothing for the skipChildren in parse to skip.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                val hashSet = HashSet<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    hashSet.add(jsonParser.getValueAsString(null))
                }
                instance.spUnlockTaskIdSetString = hashSet
            } else {
                // A null set is rejected by the non-null property.
                val hashSet2 = null
                instance.spUnlockTaskIdSetString = hashSet2!!
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        obj: SaveGameSharedPreferenceData,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // When this is false, the caller has already opened the object and will close it, so only
        // the fields are written.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Fields are written in alphabetical order of their JSON names. parse does not depend on
        // field order, so the order only keeps the output stable.
        jsonGenerator.writeBooleanField("sp_collect_dialog_shown", obj.spCollectDialogShown)
        jsonGenerator.writeBooleanField("sp_continue_clicked", obj.spContinueClicked)
        jsonGenerator.writeBooleanField("sp_free_diamond_dialog_shown", obj.spFreeDiamondDialogShown)
        jsonGenerator.writeBooleanField("sp_hint_guide_shown", obj.spHintGuideShown)
        if (obj.spInstallChannel != null) {
            jsonGenerator.writeStringField("sp_install_channel", obj.spInstallChannel)
        }
        if (obj.spJigsawBackground != null) {
            jsonGenerator.writeStringField("sp_jigsaw_background", obj.spJigsawBackground)
        }
        // Timestamps are written as plain JSON numbers, which parse reads back with
        // getValueAsLong.
        jsonGenerator.writeNumberField("sp_last_launch_timestamp", obj.spLastLaunchTimestamp)
        jsonGenerator.writeNumberField("sp_last_local_push_timestamp", obj.spLastLocalPushTimestamp)
        jsonGenerator.writeNumberField("sp_last_show_promotion_timestamp", obj.spLastShowPromotionTimestamp)
        jsonGenerator.writeBooleanField("sp_long_press_guide_shown", obj.spLongPressGuideShown)
        jsonGenerator.writeBooleanField("sp_paint_guide_shown", obj.spPaintGuideShown)
        jsonGenerator.writeBooleanField("sp_privacy_policy_agreed", obj.spPrivacyPoliceAgreed)
        jsonGenerator.writeBooleanField("sp_rate_us_dialog_shown", obj.spRateUsDialogShown)
        jsonGenerator.writeBooleanField(
            "sp_reward_loading_dialog_when_painting_shown",
            obj.spRewardLoadingDialogWhenPaintingShown
        )
        jsonGenerator.writeBooleanField("sp_start_painting_guide_shown", obj.spStartPaintingGuideShown)
        jsonGenerator.writeBooleanField(
            "sp_unlimited_hints_promotion_dialog_shown",
            obj.spUnlimitedHintsPromotionDialogShown
        )
        // The set is written as a JSON array of strings, which matches the START_ARRAY branch in
        // parseField; element order follows the set's own iteration order.
        val collection = obj.spUnlockTaskIdSetString
        if (collection != null) {
            jsonGenerator.writeFieldName("sp_unlock_task_id_set_string")
            jsonGenerator.writeStartArray()
            for (str in collection) {
                if (str != null) {
                    jsonGenerator.writeString(str)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
