/*
 * Holds the nullable preview_clean string under the same key for both LoganSquare and Gson.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ModuleBannerPreview(
    @com.google.gson.annotations.SerializedName("preview_clean")
    @JsonField(name = ["preview_clean"])
    var previewClean: String? = null,
)
