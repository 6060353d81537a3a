package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * fullList copies colorList only at construction; the mapper builds the instance empty and sets
 * both from color_list.
 */
@JsonObject
data class PaintingTaskBriefList(
    @JsonField(name = ["color_list"])
    @SerializedName("color_list")
    var colorList: List<PaintingTaskBrief> = emptyList(),
    @JsonField(name = ["ori_layout"])
    @SerializedName("ori_layout")
    var taskType: Int = 0,
    @JsonField(name = ["flow_url"])
    @SerializedName("flow_url")
    var transferUrl: String? = null,
    @JsonField(name = ["recent_list"])
    @SerializedName("recent_list")
    var recentList: List<RecentTaskBrief>? = null,
    @JsonField(name = ["flow_img"])
    @SerializedName("flow_img")
    var transferImg: String? = null,
    @JsonField(name = ["flow_index"])
    @SerializedName("flow_index")
    var transferIndex: Int = 0,
) {
    // Starts out as the full list and can be replaced on its own afterwards.
    var fullList: List<PaintingTaskBrief> = colorList
}
