/*
 * Holds a designer's name, avatar and info text, each bound to the same JSON key for both Gson and
 * LoganSquare. The empty-string defaults give the no-argument constructor that the mapper calls.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class Designer(
    @field:com.google.gson.annotations.SerializedName("name")
    @JsonField(name = ["name"])
    var name: String = "",
    @field:com.google.gson.annotations.SerializedName("avatar")
    @JsonField(name = ["avatar"])
    var avatar: String = "",
    @field:com.google.gson.annotations.SerializedName("info")
    @JsonField(name = ["info"])
    var info: String = ""
) {
    override fun toString(): String {
        return "Designer(name=$name, avatar=$avatar, info=$info)"
    }
}
