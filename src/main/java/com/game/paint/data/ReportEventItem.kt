/*
 * Holds five Int counters for views, clicks, shows, finishes and shares. Each defaults to 0 and is
 * tied to a one- or two-letter JSON key.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Every field names IntegerTypeConverter, so the mapper converts all five through that converter
 * rather than as plain numbers.
 */
@JsonObject
data class ReportEventItem(
    @JsonField(
        name = ["v"],
        typeConverter = IntegerTypeConverter::class
    )
    var viewCount: Int = 0,
    @JsonField(
        name = ["c"],
        typeConverter = IntegerTypeConverter::class
    )
    var clickCount: Int = 0,
    @JsonField(
        name = ["s"],
        typeConverter = IntegerTypeConverter::class
    )
    var showCount: Int = 0,
    @JsonField(
        name = ["f"],
        typeConverter = IntegerTypeConverter::class
    )
    var finishCount: Int = 0,
    @JsonField(
        name = ["sh"],
        typeConverter = IntegerTypeConverter::class
    )
    var shareCount: Int = 0
) {
    override fun toString(): String {
        return "ReportEventItem(view=$viewCount, click=$clickCount, show=$showCount, finish=$finishCount, share=$shareCount)"
    }
}
