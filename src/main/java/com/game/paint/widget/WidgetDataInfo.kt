/*
 * Pairs a widget id with an optional painting task and names the JSON keys widget_id and
 * widget_task for both LoganSquare and Gson.
 */
package com.game.paint.widget

import com.google.gson.annotations.SerializedName
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.data.PaintingTaskBrief

@JsonObject
data class WidgetDataInfo(
    @JsonField(name = ["widget_id"]) @SerializedName(value = "widget_id") var widgetId: Int = 0,
    @JsonField(name = ["widget_task"]) @SerializedName(value = "widget_task") var task: PaintingTaskBrief? = null
)
