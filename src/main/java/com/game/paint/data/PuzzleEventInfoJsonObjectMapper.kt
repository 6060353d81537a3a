/*
 * Reads and writes PuzzleEventInfo as JSON through Jackson's streaming parser and generator, in
 * the shape LoganSquare's JsonMapper expects. parse walks the tokens of one object, hands each key
 * with its value to parseField, and skips whatever that step leaves unread. serialize writes each
 * non-null field under its JSON key, in alphabetical key order. In both directions, res_list
 * elements go to a single PaintingTaskBrief mapper held in the companion object, and saveInfo is
 * never touched, so progress never travels with the event JSON.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `PuzzleEventInfo$$JsonObjectMapper` : JsonMapper<PuzzleEventInfo>() {
    /**
     * When the current value is not an object, for example a JSON null or a string, it returns
     * null instead of throwing, after stepping over that value.
     */
    override fun parse(jsonParser: JsonParser): PuzzleEventInfo? {
        // Starting from constructor defaults means absent keys leave type as
        // EventType.PUZZLE.type, resList empty and every other field null.
        val instance = PuzzleEventInfo()
        // A fresh parser has no current token, so it is advanced once. A parser an enclosing
        // mapper has already positioned is used where it stands.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass lands on a FIELD_NAME token. The loop stops at this object's own END_OBJECT
        // because nested values are either consumed or skipped inside the body.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the key to its value, which is the token parseField reads.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // For a scalar this does nothing. For an object or array that parseField did not
            // consume, such as an unknown key holding an object, it jumps to the matching end
            // token so the next nextToken reaches the following key. After res_list the parser
            // already sits on END_ARRAY, so nothing is skipped.
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Unknown keys match no branch and are ignored. String keys use getValueAsString(null), which
     * gives null for a JSON null, an object or an array, and gives the text of a number or
     * boolean. Numeric keys check VALUE_NULL first, so a JSON null stores null, and for type that
     * replaces the PUZZLE default. Other values go through Jackson's valueAsLong or valueAsInt
     * coercion, which yields 0 for text that is not a number.
     */
    override fun parseField(instance: PuzzleEventInfo, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "banner" ->
                instance.banner = jsonParser.getValueAsString(null)
            "desc" ->
                instance.desc = jsonParser.getValueAsString(null)
            "end_at" ->
                instance.endAt = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
            "id" ->
                instance.id = jsonParser.getValueAsString(null)
            "name" ->
                instance.name = jsonParser.getValueAsString(null)
            "puzzle_bg" ->
                instance.puzzleBg = jsonParser.getValueAsString(null)
            "puzzle_bg_area" ->
                instance.puzzleBgArea = jsonParser.getValueAsString(null)
            "puzzle_bg_area_square" ->
                instance.puzzleBgAreaSquare = jsonParser.getValueAsString(null)
            "puzzle_bg_area_wallpaper" ->
                instance.puzzleBgAreaWallpaper = jsonParser.getValueAsString(null)
            "puzzle_bg_guide_popups" ->
                instance.puzzleBgGuidePopups = jsonParser.getValueAsString(null)
            "puzzle_bg_reward_popups" ->
                instance.puzzleBgRewardPopups = jsonParser.getValueAsString(null)
            "puzzle_bg_shatter_popups_unlock" ->
                instance.puzzleBgShatterPopupsUnlock = jsonParser.getValueAsString(null)
            "puzzle_border_reward_popups" ->
                instance.puzzleBorderRewardPopups = jsonParser.getValueAsString(null)
            "puzzle_button_reward_popups" ->
                instance.puzzleButtonRewardPopups = jsonParser.getValueAsString(null)
            "puzzle_color_button" ->
                instance.puzzleColorButton = jsonParser.getValueAsString(null)
            "puzzle_color_button_unable" ->
                instance.puzzleColorButtonUnable = jsonParser.getValueAsString(null)
            "puzzle_img_border_overall" ->
                instance.puzzleImgBorderOverall = jsonParser.getValueAsString(null)
            "puzzle_img_border_square" ->
                instance.puzzleImgBorderSquare = jsonParser.getValueAsString(null)
            "puzzle_img_border_wallpaper" ->
                instance.puzzleImgBorderWallpaper = jsonParser.getValueAsString(null)
            "puzzle_img_desc" ->
                instance.puzzleImgDesc = jsonParser.getValueAsString(null)
            "puzzle_img_guide_popups" ->
                instance.puzzleImgGuidePopups = jsonParser.getValueAsString(null)
            "puzzle_img_shatter_popups_unlock" ->
                instance.puzzleImgShatterPopupsUnlock = jsonParser.getValueAsString(null)
            "puzzle_img_title_date" ->
                instance.puzzleImgTitleDate = jsonParser.getValueAsString(null)
            "puzzle_mask_left_1" ->
                instance.puzzleMaskLeft1 = jsonParser.getValueAsString(null)
            "puzzle_mask_left_2" ->
                instance.puzzleMaskLeft2 = jsonParser.getValueAsString(null)
            "puzzle_mask_left_3" ->
                instance.puzzleMaskLeft3 = jsonParser.getValueAsString(null)
            "puzzle_mask_right_1" ->
                instance.puzzleMaskRight1 = jsonParser.getValueAsString(null)
            "puzzle_mask_right_2" ->
                instance.puzzleMaskRight2 = jsonParser.getValueAsString(null)
            "puzzle_mask_right_3" ->
                instance.puzzleMaskRight3 = jsonParser.getValueAsString(null)
            "puzzle_popups_close_icon" ->
                instance.puzzlePopupsCloseIcon = jsonParser.getValueAsString(null)
            "puzzle_top_bg" ->
                instance.puzzleTopBg = jsonParser.getValueAsString(null)
            "puzzle_unlock_left_1" ->
                instance.puzzleUnlockLeft1 = jsonParser.getValueAsString(null)
            "puzzle_unlock_left_2" ->
                instance.puzzleUnlockLeft2 = jsonParser.getValueAsString(null)
            "puzzle_unlock_left_3" ->
                instance.puzzleUnlockLeft3 = jsonParser.getValueAsString(null)
            "puzzle_unlock_right_1" ->
                instance.puzzleUnlockRight1 = jsonParser.getValueAsString(null)
            "puzzle_unlock_right_2" ->
                instance.puzzleUnlockRight2 = jsonParser.getValueAsString(null)
            "res_list" -> if (jsonParser.currentToken === JsonToken.START_ARRAY) {
            // Elements are gathered into a new list, and it replaces resList only after the whole
            // array has been read.
            val list = ArrayList<PaintingTaskBrief>()
            // Each nextToken lands on an element's first token, START_OBJECT for an object, and
            // the element mapper parses from that point. The loop ends when END_ARRAY is reached.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                list.add(paintingTaskBriefMapper.parse(jsonParser))
            }
            instance.resList = list
        } else {
            // A JSON null, string or object under res_list resets the list to empty, so resList
            // stays non-null.
            instance.resList = emptyList()
        }
            "start_at" ->
                instance.startAt = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
            "type" ->
                instance.type = if (jsonParser.currentToken !== JsonToken.VALUE_NULL) jsonParser.valueAsInt else null
        }
    }

    /**
     * With writeStartAndEnd false only the fields are emitted, so a caller can place them inside
     * an object it opened itself. res_list elements are written with true, each as a complete
     * object.
     */
    override fun serialize(
        puzzleEventInfo: PuzzleEventInfo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Null fields are left out rather than written as JSON null. Parsing the output therefore
        // restores them as null, except type: an omitted type comes back as the PUZZLE default.
        if (puzzleEventInfo.banner != null) {
            jsonGenerator.writeStringField("banner", puzzleEventInfo.banner)
        }
        if (puzzleEventInfo.desc != null) {
            jsonGenerator.writeStringField("desc", puzzleEventInfo.desc)
        }
        // The !! follows the null check because endAt is a mutable property of another object,
        // which Kotlin cannot smart-cast. The same holds for startAt and type below.
        if (puzzleEventInfo.endAt != null) {
            jsonGenerator.writeNumberField("end_at", puzzleEventInfo.endAt!!)
        }
        if (puzzleEventInfo.id != null) {
            jsonGenerator.writeStringField("id", puzzleEventInfo.id)
        }
        if (puzzleEventInfo.name != null) {
            jsonGenerator.writeStringField("name", puzzleEventInfo.name)
        }
        if (puzzleEventInfo.puzzleBg != null) {
            jsonGenerator.writeStringField("puzzle_bg", puzzleEventInfo.puzzleBg)
        }
        if (puzzleEventInfo.puzzleBgArea != null) {
            jsonGenerator.writeStringField("puzzle_bg_area", puzzleEventInfo.puzzleBgArea)
        }
        if (puzzleEventInfo.puzzleBgAreaSquare != null) {
            jsonGenerator.writeStringField("puzzle_bg_area_square", puzzleEventInfo.puzzleBgAreaSquare)
        }
        if (puzzleEventInfo.puzzleBgAreaWallpaper != null) {
            jsonGenerator.writeStringField("puzzle_bg_area_wallpaper", puzzleEventInfo.puzzleBgAreaWallpaper)
        }
        if (puzzleEventInfo.puzzleBgGuidePopups != null) {
            jsonGenerator.writeStringField("puzzle_bg_guide_popups", puzzleEventInfo.puzzleBgGuidePopups)
        }
        if (puzzleEventInfo.puzzleBgRewardPopups != null) {
            jsonGenerator.writeStringField("puzzle_bg_reward_popups", puzzleEventInfo.puzzleBgRewardPopups)
        }
        if (puzzleEventInfo.puzzleBgShatterPopupsUnlock != null) {
            jsonGenerator.writeStringField("puzzle_bg_shatter_popups_unlock", puzzleEventInfo.puzzleBgShatterPopupsUnlock)
        }
        if (puzzleEventInfo.puzzleBorderRewardPopups != null) {
            jsonGenerator.writeStringField("puzzle_border_reward_popups", puzzleEventInfo.puzzleBorderRewardPopups)
        }
        if (puzzleEventInfo.puzzleButtonRewardPopups != null) {
            jsonGenerator.writeStringField("puzzle_button_reward_popups", puzzleEventInfo.puzzleButtonRewardPopups)
        }
        if (puzzleEventInfo.puzzleColorButton != null) {
            jsonGenerator.writeStringField("puzzle_color_button", puzzleEventInfo.puzzleColorButton)
        }
        if (puzzleEventInfo.puzzleColorButtonUnable != null) {
            jsonGenerator.writeStringField("puzzle_color_button_unable", puzzleEventInfo.puzzleColorButtonUnable)
        }
        if (puzzleEventInfo.puzzleImgBorderOverall != null) {
            jsonGenerator.writeStringField("puzzle_img_border_overall", puzzleEventInfo.puzzleImgBorderOverall)
        }
        if (puzzleEventInfo.puzzleImgBorderSquare != null) {
            jsonGenerator.writeStringField("puzzle_img_border_square", puzzleEventInfo.puzzleImgBorderSquare)
        }
        if (puzzleEventInfo.puzzleImgBorderWallpaper != null) {
            jsonGenerator.writeStringField("puzzle_img_border_wallpaper", puzzleEventInfo.puzzleImgBorderWallpaper)
        }
        if (puzzleEventInfo.puzzleImgDesc != null) {
            jsonGenerator.writeStringField("puzzle_img_desc", puzzleEventInfo.puzzleImgDesc)
        }
        if (puzzleEventInfo.puzzleImgGuidePopups != null) {
            jsonGenerator.writeStringField("puzzle_img_guide_popups", puzzleEventInfo.puzzleImgGuidePopups)
        }
        if (puzzleEventInfo.puzzleImgShatterPopupsUnlock != null) {
            jsonGenerator.writeStringField("puzzle_img_shatter_popups_unlock", puzzleEventInfo.puzzleImgShatterPopupsUnlock)
        }
        if (puzzleEventInfo.puzzleImgTitleDate != null) {
            jsonGenerator.writeStringField("puzzle_img_title_date", puzzleEventInfo.puzzleImgTitleDate)
        }
        if (puzzleEventInfo.puzzleMaskLeft1 != null) {
            jsonGenerator.writeStringField("puzzle_mask_left_1", puzzleEventInfo.puzzleMaskLeft1)
        }
        if (puzzleEventInfo.puzzleMaskLeft2 != null) {
            jsonGenerator.writeStringField("puzzle_mask_left_2", puzzleEventInfo.puzzleMaskLeft2)
        }
        if (puzzleEventInfo.puzzleMaskLeft3 != null) {
            jsonGenerator.writeStringField("puzzle_mask_left_3", puzzleEventInfo.puzzleMaskLeft3)
        }
        if (puzzleEventInfo.puzzleMaskRight1 != null) {
            jsonGenerator.writeStringField("puzzle_mask_right_1", puzzleEventInfo.puzzleMaskRight1)
        }
        if (puzzleEventInfo.puzzleMaskRight2 != null) {
            jsonGenerator.writeStringField("puzzle_mask_right_2", puzzleEventInfo.puzzleMaskRight2)
        }
        if (puzzleEventInfo.puzzleMaskRight3 != null) {
            jsonGenerator.writeStringField("puzzle_mask_right_3", puzzleEventInfo.puzzleMaskRight3)
        }
        if (puzzleEventInfo.puzzlePopupsCloseIcon != null) {
            jsonGenerator.writeStringField("puzzle_popups_close_icon", puzzleEventInfo.puzzlePopupsCloseIcon)
        }
        if (puzzleEventInfo.puzzleTopBg != null) {
            jsonGenerator.writeStringField("puzzle_top_bg", puzzleEventInfo.puzzleTopBg)
        }
        if (puzzleEventInfo.puzzleUnlockLeft1 != null) {
            jsonGenerator.writeStringField("puzzle_unlock_left_1", puzzleEventInfo.puzzleUnlockLeft1)
        }
        if (puzzleEventInfo.puzzleUnlockLeft2 != null) {
            jsonGenerator.writeStringField("puzzle_unlock_left_2", puzzleEventInfo.puzzleUnlockLeft2)
        }
        if (puzzleEventInfo.puzzleUnlockLeft3 != null) {
            jsonGenerator.writeStringField("puzzle_unlock_left_3", puzzleEventInfo.puzzleUnlockLeft3)
        }
        if (puzzleEventInfo.puzzleUnlockRight1 != null) {
            jsonGenerator.writeStringField("puzzle_unlock_right_1", puzzleEventInfo.puzzleUnlockRight1)
        }
        if (puzzleEventInfo.puzzleUnlockRight2 != null) {
            jsonGenerator.writeStringField("puzzle_unlock_right_2", puzzleEventInfo.puzzleUnlockRight2)
        }
        // resList is declared non-null, so this check passes for any list set from Kotlin. An
        // empty list is written as "res_list":[] rather than being omitted like the null string
        // fields.
        val lslocalresList = puzzleEventInfo.resList
        if (lslocalresList != null) {
            jsonGenerator.writeFieldName("res_list")
            jsonGenerator.writeStartArray()
            for (paintingTaskBrief in lslocalresList) {
                // Null elements are skipped, so the written array can be shorter than the list.
                if (paintingTaskBrief != null) {
                    paintingTaskBriefMapper.serialize(paintingTaskBrief, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // startAt and endAt are written as plain numbers in whatever unit they hold.
        // PuzzleEventInfo compares startAt against seconds.
        if (puzzleEventInfo.startAt != null) {
            jsonGenerator.writeNumberField("start_at", puzzleEventInfo.startAt!!)
        }
        if (puzzleEventInfo.type != null) {
            jsonGenerator.writeNumberField("type", puzzleEventInfo.type!!)
        }
        // Closes only the object this call opened with writeStartObject above, keeping the
        // brackets balanced.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Looked up once when the companion object is initialised, then shared by every parse and
         * serialize call of this mapper.
         */
        private val paintingTaskBriefMapper = LoganSquare.mapperFor(PaintingTaskBrief::class.java)
    }
}
