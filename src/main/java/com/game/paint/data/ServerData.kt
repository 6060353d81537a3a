/*
 * LoganSquare-mapped holder of a server timestamp in seconds, which getDateParts turns into a
 * year, month and day.
 */
package com.game.paint.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import java.util.Calendar

@JsonObject
data class ServerData(
    @JsonField(name = ["timestamp"])
    var timestamp: Long = 0L,

) {

    fun requirePlaceholder(placeholder: String) {}

    fun getDateParts(): Triple<Int, Int, Int> {
        val calendar = Calendar.getInstance()
        if (timestamp > 0) {
            // Seconds become milliseconds; a timestamp of 0 or less leaves the calendar at the
            // current time.
            calendar.timeInMillis = timestamp * 1000
        }
        val year = calendar[Calendar.YEAR]
        // Calendar months start at 0, so January becomes 1.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        return Triple(year, month, day)
    }

}
