/*
 * Holds a list of PaintingTaskBrief items, a layout number and an optional jump target given as a
 * URL, an image and an index.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Only the constructor properties are mapped to JSON. displayList keeps the list passed at
 * construction, even when fullList is reassigned later, as parsing does.
 */
@JsonObject
data class RecTaskBriefList(
    @SerializedName("color_list")
    @JsonField(name = ["rec_list"])
    var fullList: List<PaintingTaskBrief> = emptyList(),
    @SerializedName("ori_layout")
    @JsonField(name = ["ori_layout"])
    var taskType: Int = 0,
    @SerializedName("flow_url")
    @JsonField(name = ["flow_url"])
    var transferUrl: String? = null,    // 跳转地址
    @SerializedName("flow_img")
    @JsonField(name = ["flow_img"])
    var transferImg: String? = null,    // 跳转图片
    @SerializedName("flow_index")
    @JsonField(name = ["flow_index"])
    var transferIndex: Int = 0  // 跳转位置
) {
    // 构造时的列表，不参与 equals/hashCode
    var displayList:List<PaintingTaskBrief> = fullList

    /**
     * Prints the constructor properties but not displayList.
     */
    override fun toString(): String {
        return "RecTaskBriefList(fullList=$fullList, taskType=$taskType, transferUrl=$transferUrl, transferImg=$transferImg, transferIndex=$transferIndex)"
    }
}
