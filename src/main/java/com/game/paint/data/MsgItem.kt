/*
 * Holds message content and an id, and neither property carries @JsonField.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class MsgItem(
    var msgContent: String = "",
    var pubId: String = ""
)
