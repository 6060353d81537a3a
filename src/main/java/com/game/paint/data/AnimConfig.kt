/*
 * Describes one animation entry read from one-letter JSON keys, with an optional path string that
 * createPath turns into an Android Path.
 */
package com.game.paint.data

import android.graphics.Path
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.game.paint.manager.LabelPathParser

@JsonObject
data class AnimConfig(

    @JsonField(name = ["i"])
    var index: Int = -1,

    @JsonField(name = ["s"])
    var section: List<Int?> = emptyList(),

    @JsonField(name = ["r"])
    var pathInfo: String? = null,

    @JsonField(name = ["n"])
    var name: String? = null
) {

    /**
     * Returns null when there is no pathInfo; otherwise copies the parsed path into a new Path.
     */
    fun createPath(): Path? {
        return pathInfo?.let {
            Path(LabelPathParser.parsePath(it))
        }
    }
}
