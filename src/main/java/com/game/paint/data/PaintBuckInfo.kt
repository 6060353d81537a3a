package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import j8.c_2

/**
 * autoPainting has no JSON key, so the mapper never reads or writes it, and parsed instances keep
 * false.
 */
@JsonObject
data class PaintBuckInfo(
    @JsonField(name = "id")
    @c_2("id")
    var id: String = "",
    @JsonField(name = "bucket_progress")
    @c_2("bucket_progress")
    var progress: Float = 0F,
    @JsonField(name = "show_double_reward")
    @c_2("show_double_reward")
    var alreadyDoubleReward: Boolean = false,
    @JsonField(name = "is_upgrade_reward")
    @c_2("is_upgrade_reward")
    var upgradeReward: Boolean = false,
    var autoPainting: Boolean = false,
)
