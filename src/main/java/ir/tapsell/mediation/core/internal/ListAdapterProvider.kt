/*
 * Builds the Moshi adapter for a List of the stored list's element type; StoredList uses it to
 * initialise its lazy adapter.
 */
package ir.tapsell.mediation.core.internal

import com.squareup.moshi.Types

internal class ListAdapterProvider(private val storage: TapsellStorage, private val storedList: StoredList) : () -> Any {
    override fun invoke(): Any {
        return storage.moshi.adapter<Any>(
            Types.newParameterizedType(
                List::class.java,
                storedList.valueType
            )
        )
    }

}
