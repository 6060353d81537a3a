/*
 * Pairs a task id with the time it was last opened, stored as a Long under the JSON key opened_at.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class RecentTaskBrief(
    @SerializedName("id")
    @JsonField(name = ["id"])
    var id: String = "",
    // 打开时间
    @SerializedName("opened_at")
    @JsonField(name = ["opened_at"])
    var lastOpenTime: Long = 0
) {
    override fun toString(): String {
        return "RecentTaskBrief(id=$id, lastOpenTime=$lastOpenTime)"
    }
}
