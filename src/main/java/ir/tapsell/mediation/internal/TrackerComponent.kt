package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.request.AdRequest
import ir.tapsell.mediation.core.internal.CoreConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * What the app's request calls need: the request engine, the config, and the requests waiting for
 * the SDK's start, by key.
 */
class TrackerComponent(val requester: AdRequest, val config: CoreConfig) {
    /**
     * Concurrent map of waiting requests; a second put under a key replaces the first.
     */
    val pendingRequests = ConcurrentHashMap<String, (Boolean) -> Unit>()
}
