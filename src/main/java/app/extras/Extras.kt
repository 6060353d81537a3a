/*
 * Factory functions create ExtraProperty delegates, and helper functions return a cached value or
 * else a named extra from an activity's intent or a fragment's arguments.
 */
package app.extras

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * The default is null, so the delegate yields null when the extra is absent.
 */
fun extraOf(extra: String): ExtraProperty<Any?>
        = extraWithDefault(extra, null)

fun <T> extraWithDefault(extra: String, default: T)
        = ExtraProperty(extra, default)


/** Returns the cached value if set, otherwise the extra when it is present **/

fun readActivityExtra(cachedValue: Any?, extra: String, activity: AppCompatActivity): Any? =
        findActivityExtra(cachedValue, extra, activity)

fun readFragmentExtra(cachedValue: Any?, extra: String, fragment: Fragment): Any? =
        findFragmentExtra(cachedValue, extra, fragment)

@Suppress("UNCHECKED_CAST")
fun <T> findActivityExtra(cachedValue: T?, extra: String, activity: AppCompatActivity): T? {
    // A null intent, null extras or a missing key all give null; the generic cast is unchecked, so
    // a stored value of another type is not detected here.
    return cachedValue ?: activity.intent?.extras?.takeIf { it.containsKey(extra) }?.get(extra) as T?
}

@Suppress("UNCHECKED_CAST")
fun <T> findFragmentExtra(cachedValue: T?, extra: String, fragment: Fragment): T? {
    return cachedValue ?: fragment.arguments?.takeIf { it.containsKey(extra) }?.get(extra) as T?
}
