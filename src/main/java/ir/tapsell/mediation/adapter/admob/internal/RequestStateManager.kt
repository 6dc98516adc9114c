package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.ResponseInfo
import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.utils.common.fetchOrCreate

/**
 * Per-request state of banner loads, keyed by mediation request id: clicks and impressions go
 * through relays that the show listener subscribes to.
 */
internal class RequestStateManager(val handler: AdmobLoadResultHandler) {
    val clickedStates = mutableMapOf<String, PublishRelay<Boolean>>()
    val impressionStates = mutableMapOf<String, PublishRelay<Boolean>>()
    val loadedFlags = mutableMapOf<String, PublishRelay<Boolean>>()

    /**
     * fetchOrCreate makes the relay on first use, so the first click for an id also creates its
     * entry.
     */
    fun setClickedAdRequest(id: String) = clickedStates.fetchOrCreate(id).accept(true)

    fun setShownAdRequest(id: String) = ShownFlagAction(this, id)()

    /**
     * A failed load is a false on the loaded flag; fills and shows go through LoadedFlagAction and
     * ShownFlagAction instead.
     */
    fun setFailedAdRequest(id: String) = loadedFlags.fetchOrCreate(id).accept(false)

    fun setFilledAdRequest(id: String, info: ResponseInfo?) = LoadedFlagAction(this, id)()
}
