/*
 * Records that a request's ad was shown by passing true to its impressionStates entry, which is
 * fetched or created by id.
 */
package ir.tapsell.mediation.adapter.admob.internal

import ir.tapsell.mediation.utils.common.fetchOrCreate

internal class ShownFlagAction(
    private val owner: RequestStateManager,
    private val mediationRequestId: String
) : () -> Unit {
    override fun invoke() = owner.impressionStates.fetchOrCreate(mediationRequestId).accept(true)
}
