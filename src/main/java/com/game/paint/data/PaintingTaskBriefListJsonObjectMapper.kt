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
        // currentList is fixed from the empty default fullList here, and assigning fullList below
        // does not update it.
        val `instance`: PaintingTaskBriefList = PaintingTaskBriefList()
        if (jsonParser.S0() == null) {
            jsonParser.F2()
        }
        if (jsonParser.S0() != JsonToken.START_OBJECT) {
            jsonParser.b3()
            return null
        }
        while (jsonParser.F2() != JsonToken.END_OBJECT) {
            val fieldName: String? = jsonParser.R0()
            jsonParser.F2()
            parseField(`instance`, fieldName, jsonParser)
            jsonParser.b3()
        }
        return `instance`
    }

    @Throws(IOException::class)
    override fun parseField(
        instance: PaintingTaskBriefList,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // A non-array color_list gives an empty fullList, while a non-array recent_list gives
        // null. Serialize then omits recent_list, so its absence survives a round trip.
        if ("color_list" == fieldName) {
            if (jsonParser.S0() == JsonToken.START_ARRAY) {
                val colorListArray = ArrayList<PaintingTaskBrief>()
                while (jsonParser.F2() != JsonToken.END_ARRAY) {
                    colorListArray.add(
                        COM_GAME_PAINT_DATA_PAINTINGTASKBRIEF__JSONOBJECTMAPPER.parse(
                            jsonParser
                        )
                    )
                }
                instance.fullList = colorListArray
            } else {
                instance.fullList = emptyList()
            }
        } else if ("recent_list" == fieldName) {
            if (jsonParser.S0() == JsonToken.START_ARRAY) {
                val recentListArray = ArrayList<RecentTaskBrief>()
                while (jsonParser.F2() != JsonToken.END_ARRAY) {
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
            // ori_layout fills taskType and the flow_ keys fill the transfer properties. The wire
            // keys, not the property names, define the format.
            instance.taskType = jsonParser.a2();
        } else if ("flow_img" == fieldName) {
            instance.transferImg = jsonParser.i2(null);
        } else if ("flow_index" == fieldName) {
            instance.transferIndex = jsonParser.a2();
        } else if ("flow_url" == fieldName) {
            instance.transferUrl = jsonParser.i2(null);
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        obj: PaintingTaskBriefList?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With writeStartAndEnd false only the entries are written, for embedding in an object the
        // caller opens.
        if (writeStartAndEnd) {
            jsonGenerator.X2()
        }
        val lcolorList = obj!!.fullList
        if (lcolorList != null) {
            jsonGenerator.a2("color_list")
            jsonGenerator.T2()
            // Elements are written with writeStartAndEnd true, so each becomes a complete nested
            // object inside the array.
            for (colorListItem in lcolorList) {
                if (colorListItem != null) {
                    COM_GAME_PAINT_DATA_PAINTINGTASKBRIEF__JSONOBJECTMAPPER.serialize(
                        colorListItem,
                        jsonGenerator,
                        true
                    );
                }
            }
            jsonGenerator.V1()
        }
        val lrecentList = obj!!.recentList
        if (lrecentList != null) {
            jsonGenerator.a2("recent_list")
            jsonGenerator.T2()
            for (recentListItem in lrecentList) {
                if (recentListItem != null) {
                    COM_GAME_PAINT_DATA_RECENTTASKBRIEF__JSONOBJECTMAPPER.serialize(
                        recentListItem,
                        jsonGenerator,
                        true
                    );
                }
            }
            jsonGenerator.V1()
        }
        // taskType and transferIndex are always written, even at 0, while flow_img and flow_url
        // are omitted when null.
        jsonGenerator.z2("ori_layout", obj!!.taskType);
        if (obj!!.transferImg != null) {
            jsonGenerator.e3("flow_img", obj.transferImg);
        }
        jsonGenerator.z2("flow_index", obj!!.transferIndex);
        if (obj!!.transferUrl != null) {
            jsonGenerator.e3("flow_url", obj.transferUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.W1()
        }
    }

    /**
     * Element mappers are looked up once through LoganSquare.mapperFor and shared by every parse
     * and serialize call.
     */
    companion object {
        private val COM_GAME_PAINT_DATA_PAINTINGTASKBRIEF__JSONOBJECTMAPPER: JsonMapper<PaintingTaskBrief> =
            LoganSquare.mapperFor(PaintingTaskBrief::class.java)
        private val COM_GAME_PAINT_DATA_RECENTTASKBRIEF__JSONOBJECTMAPPER: JsonMapper<RecentTaskBrief> =
            LoganSquare.mapperFor(RecentTaskBrief::class.java)
    }
}
