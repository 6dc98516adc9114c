package ir.tapsell.mediation.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Adapter lookup of the hand-written JSON adapters; the description names the lookup and is not used.
 */
internal object MoshiAdapters {
    fun <T> adapter(moshi: Moshi, type: Class<*>, fieldName: String, description: String): JsonAdapter<T> =
        moshi.adapter(type, emptySet(), fieldName)
}
