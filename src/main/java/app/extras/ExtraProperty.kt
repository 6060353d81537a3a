/*
 * Property delegate that reads a named extra from an activity intent or fragment arguments, caches
 * the first non-null value and returns the default when none is found.
 */
package app.extras

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class ExtraProperty<T>(private val extraName: String, private val defaultValue: T) {
    /**
     * Once non-null, this value is returned without reading the extras again.
     */
    private var cachedValue: T? = null

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: AppCompatActivity, property: KProperty<*>)
            : T = (readActivityExtra(cachedValue, extraName, thisRef) as T?).also {
        cachedValue = it
    } ?: defaultValue

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Fragment, property: KProperty<*>)
            : T = (readFragmentExtra(cachedValue, extraName, thisRef) as T?).also {
        cachedValue = it
    } ?: defaultValue
}
