/*
 * Holds an owner's id, name and avatar as strings that default to empty, mapped to JSON keys of
 * the same names for both LoganSquare and Gson.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class Owner(
    @JsonField(name = ["id"])
    @SerializedName("id")
    var id: String = "",
    @JsonField(name = ["name"])
    @SerializedName("name")
    var name: String = "",
    @JsonField(name = ["avatar"])
    @SerializedName("avatar")
    var avatar: String = ""
)
