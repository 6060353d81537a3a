/*
 * Reads and writes TaskCategoryList with Jackson tokens for LoganSquare. Each element of
 * "cate_List" goes to the TaskCategory mapper and "badge_guide" goes to the BadgeImageData mapper.
 * parse uses the same field loop as the TaskCategory mapper: a top-level value that is not an
 * object yields null, and unknown fields are skipped through skipChildren. serialize writes
 * badge_guide only when set, and writes cate_List whenever taskList is non-null, so an empty list
 * comes out as an empty array.
 */
package com.game.paint.tasklist

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `TaskCategoryList$$JsonObjectMapper` : JsonMapper<TaskCategoryList>() {
    private val TASK_CATEGORY_MAPPER: JsonMapper<TaskCategory> =
        LoganSquare.mapperFor(TaskCategory::class.java)
    private val BADGE_IMAGE_DATA_JSON_OBJECT_MAPPER: JsonMapper<BadgeImageData> =
        LoganSquare.mapperFor(BadgeImageData::class.java)

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser?): TaskCategoryList? {
        val `object`: TaskCategoryList = TaskCategoryList()
        if (jsonParser!!.getCurrentToken() === null) {
            jsonParser!!.nextToken()
        }
        if (jsonParser!!.getCurrentToken() !== JsonToken.START_OBJECT) {
            jsonParser!!.skipChildren()
            return null
        }
        while (jsonParser!!.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName: String = jsonParser!!.getCurrentName()
            jsonParser!!.nextToken()
            parseField(`object`, fieldName, jsonParser)
            jsonParser!!.skipChildren()
        }
        return `object`
    }

    @Throws(IOException::class)
    override fun parseField(
        `object`: TaskCategoryList,
        fieldName: String,
        jsonParser: JsonParser?
    ) {
        if ("badge_guide" == fieldName) {
            `object`.badgeGuide = BADGE_IMAGE_DATA_JSON_OBJECT_MAPPER.parse(jsonParser)
        } else if ("cate_List" == fieldName) {
            // A value that is not an array, JSON null included, resets taskList to an empty list,
            // which keeps it non-null.
            if (jsonParser!!.getCurrentToken() === JsonToken.START_ARRAY) {
                val list: ArrayList<TaskCategory> = ArrayList<TaskCategory>()
                // The TaskCategory mapper leaves the parser on each element's END_OBJECT, so
                // nextToken lands on the next element or on END_ARRAY.
                while (jsonParser!!.nextToken() !== JsonToken.END_ARRAY) {
                    list.add(TASK_CATEGORY_MAPPER.parse(jsonParser))
                }
                `object`.taskList = list
            } else {
                `object`.taskList = emptyList()
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: TaskCategoryList,
        jsonGenerator: JsonGenerator?,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator!!.writeStartObject()
        }
        if (`object`.badgeGuide != null) {
            jsonGenerator!!.writeFieldName("badge_guide")
            BADGE_IMAGE_DATA_JSON_OBJECT_MAPPER.serialize(
                `object`.badgeGuide,
                jsonGenerator,
                true
            )
        }
        if (`object`.taskList != null) {
            jsonGenerator!!.writeFieldName("cate_List")
            jsonGenerator!!.writeStartArray()
            for (_item_: TaskCategory in `object`.taskList) {
                // Each category is written with its own braces; null elements are left out.
                if (_item_ != null) {
                    TASK_CATEGORY_MAPPER.serialize(_item_, jsonGenerator, true)
                }
            }
            jsonGenerator!!.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator!!.writeEndObject()
        }
    }
}
