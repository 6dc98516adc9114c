/*
 * Gets an untyped Moshi adapter for type with no qualifier annotations, passing fieldName along.
 */
package ir.tapsell.mediation.billboard.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal fun Moshi.adapter(type: Class<*>, fieldName: String): JsonAdapter<Any?> = adapter<Any?>(type, emptySet(), fieldName)
