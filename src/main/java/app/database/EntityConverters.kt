/*
 * Room type converters that store integer and string lists as comma-joined text, calendars as
 * epoch milliseconds and Owner objects as LoganSquare JSON. Each write method pairs with a read
 * method that reverses it. A null Calendar is stored as the current time, and a null millis reads
 * back as now. A null Owner is written as the literal text null and read back as null.
 */
package app.database

import androidx.room.TypeConverter
import com.bluelinelabs.logansquare.LoganSquare
import com.game.paint.data.Owner
import java.util.Calendar

open class EntityConverters {

    @TypeConverter
    fun stringToIntegerList(string: String): List<Int> {
        // Pieces that are not integers are dropped, including the single empty piece from an empty
        // string; for example "1,x,3" reads as [1, 3].
        return string
            .split(",")
            .mapNotNull { str -> str.toIntOrNull() }
    }

    @TypeConverter
    fun integerListToString(list: List<Int>): String {
        val builder = StringBuilder()
        list.forEach { value ->
            builder.append(value)
            builder.append(",")
        }
        return if (builder.isNotEmpty()) {
            // Drops the trailing comma; for example [1, 2] builds "1,2," and returns "1,2".
            builder.substring(0, builder.length - 1)
        } else {
            ""
        }
    }

    @TypeConverter
    fun stringToStringList(string: String): List<String> {
        // Elements must not contain commas, because split cannot tell them from separators. An
        // empty string is the empty list that stringListToString writes.
        return if (string.isEmpty()) emptyList() else string.split(",").map { it }
    }

    @TypeConverter
    fun stringListToString(list: List<String>): String {
        val builder = StringBuilder()
        list.forEach { value ->
            builder.append(value)
            builder.append(",")
        }
        return if (builder.isNotEmpty()) {
            builder.substring(0, builder.length - 1)
        } else {
            ""
        }
    }

    @TypeConverter
    fun calendarToMillis(calendar: Calendar?): Long {
        return calendar?.timeInMillis ?: Calendar.getInstance().timeInMillis
    }

    @TypeConverter
    fun millisToCalendar(millis: Long?): Calendar {
        return Calendar.getInstance().apply {
            if (millis != null) {
                timeInMillis = millis
            }
        }
    }

    @TypeConverter
    fun ownerToJson(owner: Owner?): String {
        return if (owner == null) "null" else LoganSquare.serialize(owner)
    }

    @TypeConverter
    fun jsonToOwner(json: String?): Owner? {
        return if (json == null || json == "null") null else LoganSquare.parse(json, Owner::class.java)
    }
}
