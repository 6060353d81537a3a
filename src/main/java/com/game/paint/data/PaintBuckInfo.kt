/*
 * Carries a bucket's id, fill progress and two reward flags to and from JSON; autoPainting has no
 * JSON annotation, and the mapper neither reads nor writes it.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class PaintBuckInfo(
    @JsonField(name = ["id"])
    @SerializedName("id")
    var id: String = "",
    @JsonField(name = ["bucket_progress"])
    @SerializedName("bucket_progress")
    var progress: Float = 0F,
    @JsonField(name = ["show_double_reward"])
    @SerializedName("show_double_reward")
    var alreadyDoubleReward: Boolean = false,
    @JsonField(name = ["is_upgrade_reward"])
    @SerializedName("is_upgrade_reward")
    var upgradeReward: Boolean = false,
    var autoPainting: Boolean = false,
)
