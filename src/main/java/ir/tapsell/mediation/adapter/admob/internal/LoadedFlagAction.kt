/*
 * Marks a mediation request as loaded by passing true to its loadedFlags entry, which is fetched
 * or created by id.
 */
package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.utils.common.fetchOrCreate

internal class LoadedFlagAction(
    private val owner: RequestStateManager,
    private val mediationRequestId: String,
) : () -> Unit {
    override fun invoke() = owner.loadedFlags.fetchOrCreate(mediationRequestId).accept(true)
}
