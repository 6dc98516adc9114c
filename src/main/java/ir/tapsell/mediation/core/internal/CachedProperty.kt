/*
 * Read-only property delegate that calls sourceProvider on every read and reruns transformer only
 * on the first read or when comparator reports a changed source.
 */
package ir.tapsell.mediation.core.internal

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class CachedProperty(
    private val sourceProvider: () -> Any?,
    private val transformer: (Any?) -> Any?,
    private val comparator: (Any?, Any?) -> Boolean
) : ReadOnlyProperty<Any?, Any?> {
    private var cachedSource: Any? = null
    private var cachedValue: Any? = null
    /**
     * A separate flag is needed because a null source or result is a valid cached entry.
     */
    private var initialized = false

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        val newSource = sourceProvider()
        if (initialized && comparator(cachedSource, newSource)) {
            return cachedValue
        }
        cachedSource = newSource
        cachedValue = transformer(newSource)
        initialized = true
        return cachedValue
    }
}
