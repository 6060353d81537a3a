/*
 * Gson-mapped reward counts for hint and adcard, defaulting to 0.
 */
package com.game.paint.data

import com.google.gson.annotations.SerializedName

data class RewardsInfo(
    @SerializedName("hint") val hint: Int = 0,
    @SerializedName("adcard") val adcard: Int = 0
) {
    fun checkPlaceholder(placeholder: String) {
    }
}
