package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import j8.c_2

/**
 * currentList copies fullList only at construction, and the mapper builds the instance empty, so
 * after parsing currentList is still the empty list.
 */
@JsonObject
data class PaintingTaskBriefList(
    @JsonField(name = "color_list")
    @c_2("color_list")
    var fullList: List<PaintingTaskBrief> = emptyList(),
    @JsonField(name = "ori_layout")
    @c_2("ori_layout")
    var taskType: Int = 0,
    @JsonField(name = "flow_url")
    @c_2("flow_url")
    var transferUrl: String? = null,
    @JsonField(name = "recent_list")
    @c_2("recent_list")
    var recentList: List<RecentTaskBrief>? = null,
    @JsonField(name = "flow_img")
    @c_2("flow_img")
    var transferImg: String? = null,
    @JsonField(name = "flow_index")
    @c_2("flow_index")
    var transferIndex: Int = 0,
) {
    // Starts out as the full list and can be replaced on its own afterwards.
    var currentList: List<PaintingTaskBrief> = fullList
}
