/*
 * Reads a StoredList's JSON string from shared preferences and decodes it with the list's adapter
 * into a mutable list. It returns an empty list when nothing is stored under the key.
 */
package ir.tapsell.mediation.core.internal

import com.squareup.moshi.JsonAdapter
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog

internal class ListLoader(private val storage: TapsellStorage, private val storedList: StoredList) : () -> MutableList<Any?> {
    override fun invoke(): MutableList<Any?> {
        val json: String? = storage.sharedPreferences.getString(
            storedList.preferenceKey,
            null
        )
        if (json != null) {
            try {
                @Suppress("UNCHECKED_CAST")
                val list = (storedList.adapterLazy.value as JsonAdapter<List<Any?>>).fromJson(json)
                // A JSON null decodes to null, which also yields an empty list.
                return if (list != null) list.toMutableList() else arrayListOf()
            } catch (e: Exception) {
                // A decoding exception is logged and falls through to the empty list, so bad
                // stored data does not stop the list from loading.
                Tlog.error(LogTag.T_UTILS, e)
            }
        }
        return arrayListOf()
    }

}
