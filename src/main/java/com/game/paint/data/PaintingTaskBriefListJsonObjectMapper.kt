/*
 * Maps PaintingTaskBriefList to and from JSON and hands each element of the two lists to the
 * PaintingTaskBrief and RecentTaskBrief mappers, which the companion object looks up once. parse
 * fills a default instance key by key through parseField, which walks arrays token by token until
 * END_ARRAY. serialize writes the lists first and then the scalar fields, and leaves out null
 * strings and a null recentList. fullList is set only while parsing and is never written out.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `PaintingTaskBriefList$$JsonObjectMapper` : JsonMapper<PaintingTaskBriefList>() {
    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): PaintingTaskBriefList? {
        // fullList is fixed from the empty default colorList here, so parsing color_list sets
        // both.
        val `instance`: PaintingTaskBriefList = PaintingTaskBriefList()
        // An unread parser has no current token and is advanced once; a call from an enclosing
        // mapper finds the parser already on START_OBJECT.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken()
        }
        // Any other top-level token, such as an array or a scalar, is skipped past and yields null
        // instead of an instance.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.currentName()
            jsonParser.nextToken()
            parseField(`instance`, fieldName, jsonParser)
            // Skips an object or array that was left unread, for example the value of an
            // unrecognised key; after a parsed list the parser is on END_ARRAY, so nothing is
            // skipped.
            jsonParser.skipChildren()
        }
        return `instance`
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: PaintingTaskBriefList,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // A non-array color_list gives an empty colorList, while a non-array recent_list gives
        // null. Serialize then omits recent_list, so its absence survives a round trip.
        if ("color_list" == fieldName) {
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                val colorListArray = ArrayList<PaintingTaskBrief>()
                // Each nextToken moves onto an element's START_OBJECT, and the element mapper
                // reads up to its matching END_OBJECT, so the next call here sees the following
                // element or END_ARRAY; for [{...},{...}] this gives two entries.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    colorListArray.add(
                        COM_GAME_PAINT_DATA_PAINTINGTASKBRIEF__JSONOBJECTMAPPER.parse(
                            jsonParser
                        )
                    )
                }
                instance.colorList = colorListArray
                // Both properties hold the same list object.
                instance.fullList = colorListArray
            } else {
                // fullList is left unchanged here, so it keeps what it held, which is the empty
                // default when parsing starts from a fresh instance.
                instance.colorList = emptyList()
            }
        } else if ("recent_list" == fieldName) {
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                val recentListArray = ArrayList<RecentTaskBrief>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    recentListArray.add(
                        COM_GAME_PAINT_DATA_RECENTTASKBRIEF__JSONOBJECTMAPPER.parse(
                            jsonParser
                        )
                    )
                }
                instance.recentList = recentListArray
            } else {
                instance.recentList = null
            }
        } else if ("ori_layout" == fieldName) {
            // A non-numeric ori_layout or flow_index reads as 0, the default of getValueAsInt.
            instance.taskType = jsonParser.getValueAsInt();
        } else if ("flow_img" == fieldName) {
            // A JSON null, object or array stores null.
            instance.transferImg = jsonParser.getValueAsString(null);
        } else if ("flow_index" == fieldName) {
            instance.transferIndex = jsonParser.getValueAsInt();
        } else if ("flow_url" == fieldName) {
            instance.transferUrl = jsonParser.getValueAsString(null);
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        obj: PaintingTaskBriefList?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lcolorList = obj!!.colorList
        if (lcolorList != null) {
            jsonGenerator.writeFieldName("color_list")
            jsonGenerator.writeStartArray()
            for (colorListItem in lcolorList) {
                // Null entries are skipped rather than written, so the array can come out shorter
                // than the list.
                if (colorListItem != null) {
                    COM_GAME_PAINT_DATA_PAINTINGTASKBRIEF__JSONOBJECTMAPPER.serialize(
                        colorListItem,
                        jsonGenerator,
                        true
                    );
                }
            }
            jsonGenerator.writeEndArray()
        }
        val lrecentList = obj!!.recentList
        if (lrecentList != null) {
            jsonGenerator.writeFieldName("recent_list")
            jsonGenerator.writeStartArray()
            for (recentListItem in lrecentList) {
                if (recentListItem != null) {
                    COM_GAME_PAINT_DATA_RECENTTASKBRIEF__JSONOBJECTMAPPER.serialize(
                        recentListItem,
                        jsonGenerator,
                        true
                    );
                }
            }
            jsonGenerator.writeEndArray()
        }
        // ori_layout and flow_index are always written, even at their default of 0.
        jsonGenerator.writeNumberField("ori_layout", obj!!.taskType);
        if (obj!!.transferImg != null) {
            jsonGenerator.writeStringField("flow_img", obj.transferImg);
        }
        jsonGenerator.writeNumberField("flow_index", obj!!.transferIndex);
        if (obj!!.transferUrl != null) {
            jsonGenerator.writeStringField("flow_url", obj.transferUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val COM_GAME_PAINT_DATA_PAINTINGTASKBRIEF__JSONOBJECTMAPPER: JsonMapper<PaintingTaskBrief> =
            LoganSquare.mapperFor(PaintingTaskBrief::class.java)
        private val COM_GAME_PAINT_DATA_RECENTTASKBRIEF__JSONOBJECTMAPPER: JsonMapper<RecentTaskBrief> =
            LoganSquare.mapperFor(RecentTaskBrief::class.java)
    }
}
