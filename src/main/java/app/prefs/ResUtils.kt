package app.prefs

import android.content.Context

/**
 * Looks up a string resource of the app by its name.
 */
object ResUtils {
    /**
     * Null when the app has no string of that name.
     */
    @JvmStatic
    fun getString(context: Context, name: String): String? {
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) null else context.getString(id)
    }
}
