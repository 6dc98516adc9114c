/*
 * A stored value, usable directly or as a delegated property.
 */
package ir.tapsell.mediation.core.internal

import kotlin.properties.ReadWriteProperty

interface PersistedItem<T> : ReadWriteProperty<Any?, T> {
    fun get(): T

    fun set(value: T)

    fun delete()
}
