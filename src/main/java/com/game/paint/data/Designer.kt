package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Every field defaults to an empty string, so the mapper can build an instance with no arguments
 * before filling it.
 */
@JsonObject
data class Designer(
    @field:j8.c_2("name")
    @JsonField(name = ["name"])
    var name: String = "",
    @field:j8.c_2("avatar")
    @JsonField(name = ["avatar"])
    var avatar: String = "",
    @field:j8.c_2("info")
    @JsonField(name = ["info"])
    var info: String = ""
) {
    override fun toString(): String {
        return "Designer(name=$name, avatar=$avatar, info=$info)"
    }
}
