/*
 * Holds two optional guide fields and names their JSON keys for both Gson and LoganSquare, so
 * either library reads and writes the same keys.
 */
package com.game.paint.tasklist

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class BadgeImageData(
    @SerializedName("guide_img")
    @JsonField(name = ["guide_img"])
    var guideImg: String? = null,
    @SerializedName("guide_gif")
    @JsonField(name = ["guide_gif"])
    var guideGif: String? = null,
)
