package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import j8.c_2

/**
 * Missing keys keep the empty-string defaults rather than becoming null.
 */
@JsonObject
data class Owner(
    @JsonField(name = "id")
    @c_2("id")
    var id: String = "",
    @JsonField(name = "name")
    @c_2("name")
    var name: String = "",
    @JsonField(name = "avatar")
    @c_2("avatar")
    var avatar: String = ""
)
