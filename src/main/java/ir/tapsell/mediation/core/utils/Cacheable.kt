package ir.tapsell.mediation.core.utils

import ir.tapsell.mediation.core.internal.ArrayEqualityComparator
import ir.tapsell.mediation.core.internal.CachedProperty
import ir.tapsell.mediation.core.internal.EqualityComparator
import kotlin.properties.Delegates
import kotlin.properties.ReadOnlyProperty

/**
 * A property recomputed from its source only when the source changes (arrays by content).
 */
@Suppress("UNCHECKED_CAST")
fun <S, T> Delegates.cacheable(source: () -> S, transform: (S) -> T): ReadOnlyProperty<Any?, T> =
    CachedProperty(source, { transform(it as S) }) { old, new ->
        if (new is Array<*>) ArrayEqualityComparator(old, new) else EqualityComparator(old, new)
    } as ReadOnlyProperty<Any?, T>
