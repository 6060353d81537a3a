/*
 * Reads utm_source and utm_medium from a parameter map at construction; a missing key leaves that
 * property null.
 */
package app.attribution

class UtmParams(params: Map<String, String>) {
    companion object {
        const val utmSourceKey = "utm_source"
        const val utmMediumKey = "utm_medium"
    }

    val utmSource = params[utmSourceKey]

    val utmMedium = params[utmMediumKey]

    override fun toString(): String {
        return super.toString()
    }
}
