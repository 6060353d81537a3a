/*
 * Holds the category list payload: an optional badge guide image and the categories under JSON key
 * "cate_List", which defaults to an empty list, not null, when absent.
 */
package com.game.paint.tasklist

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class TaskCategoryList(
    @JsonField(name = ["badge_guide"])
    @SerializedName("badge_guide")  var badgeGuide: BadgeImageData? = null,
    @JsonField(name = ["cate_List"])
    @SerializedName("cate_List")  var taskList: List<TaskCategory> = emptyList()
) {
    override fun toString(): String {
        return "TaskCategoryList(" +
                "badgeGuide=" + badgeGuide +
                ", taskList=" + taskList +
                ")"
    }
}
