package com.game.paint.utils

import java.util.Locale

object CountryUtils {
    /**
     * The country of the default locale, upper case (e.g. "US"); empty when the locale has none.
     */
    fun getCountryCode(): String {
        return Locale.getDefault().country.uppercase(Locale.ROOT)
    }
}
