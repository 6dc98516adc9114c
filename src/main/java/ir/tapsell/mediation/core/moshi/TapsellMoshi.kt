package ir.tapsell.mediation.core.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ir.tapsell.mediation.core.utils.common.Time
import ir.tapsell.mediation.core.utils.common.millis
import java.lang.reflect.Type

/**
 * The SDK's shared Moshi. Parts add their adapters with enhance; times are written in
 * milliseconds, and classes with no adapter of their own are read through Kotlin reflection.
 */
class TapsellMoshi {
    private val enhancers = ArrayList<(Moshi.Builder) -> Unit>()

    /**
     * enhance is the only writer. Volatile lets readers see the rebuilt Moshi without locking.
     */
    @Volatile
    var moshi: Moshi = build()
        private set

    @Synchronized
    fun enhance(enhancer: (Moshi.Builder) -> Unit) {
        enhancers += enhancer
        // Rebuilds from scratch so that every enhancer applies. Adapters taken from the old Moshi
        // keep the old set.
        moshi = build()
    }

    fun <T> adapter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)

    fun <T> adapter(type: Type): JsonAdapter<T> = moshi.adapter(type)

    fun <T> fromJson(type: Class<T>, json: String): T? = adapter(type).fromJson(json)

    /**
     * TimeAdapter comes first and enhancers follow in the order added. The reflective factory
     * comes last, so it handles only types nothing else claims.
     */
    private fun build(): Moshi = Moshi.Builder()
        .add(TimeAdapter)
        .apply { enhancers.forEach { it(this) } }
        .addLast(KotlinJsonAdapterFactory())
        .build()

    object TimeAdapter {
        @ToJson
        fun toJson(time: Time): Long = time.toMillis()

        @FromJson
        fun fromJson(value: Long): Time = millis(value)
    }
}
