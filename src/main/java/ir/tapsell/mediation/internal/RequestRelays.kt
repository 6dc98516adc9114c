package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

internal class RequestRelays(
    val requestStateHolder: RequestStateHolder,
) {

    /**
     * Keyed by request id. Entries are added and removed by callers, never here.
     */
    val pendingRequests = mutableMapOf<String, SubRequestState>()

    val completedRequests = mutableMapOf<String, RequestResult>()

    fun getFillRelay(): PublishRelay<FillResult> = requestStateHolder.fillRelay

    fun getRefillRelay(): PublishRelay<RefillInfo> = requestStateHolder.refillRelay

}
