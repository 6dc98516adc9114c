/*
 * Groups the maps for pending sub-requests and completed results, both keyed by id, with accessors
 * for the fill and refill relays owned by the state holder.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

internal class RequestRelays(
    val stateHolder: RequestStateHolder,
) {

    val pendingRequests = mutableMapOf<String, SubRequestState>()

    val completedRequests = mutableMapOf<String, RequestResult>()

    fun getFillRelay(): PublishRelay<RequestResult> = stateHolder.fillRelay

    fun getRefillRelay(): PublishRelay<RefillInfo> = stateHolder.refillRelay

}
