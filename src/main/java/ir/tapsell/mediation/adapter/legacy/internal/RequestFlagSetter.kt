/*
 * Pushes true into the adapter's impression subject for the key, creating that subject first if
 * the key has none.
 */
package ir.tapsell.mediation.adapter.legacy.internal

import ir.tapsell.mediation.utils.common.fetchOrCreate

internal class RequestFlagSetter(
    private val adapter: TapsellBannerAdapter,
    private val key: String,
) : () -> Unit {
    override fun invoke() {
        adapter.impressionSubjects.fetchOrCreate(key).accept(true)
    }
}
