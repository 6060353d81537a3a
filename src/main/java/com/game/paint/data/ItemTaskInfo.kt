package com.game.paint.data

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped task entry: the annotated fields come from JSON keys and fall back to defaults.
 * progress, iconResId and status are mutable fields with no serialized name.
 */
data class ItemTaskInfo(
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("description") val description: String = "",
    @SerializedName("targetPage") val targetPage: String = "",
    @SerializedName("targetKey") val targetKey: String = "",
    @SerializedName("finishCount") val finishCount: Int = 0,
    @SerializedName("rewards") val rewards: RewardsInfo? = null,
    var progress: Int = 0,
    var iconResId: Int = 0,
    var status: Int = 0
) {
    fun checkPlaceholder(placeholder: String) {
    }
}
