/*
 * Keeps one publish relay per ad id so callers can wait for an ad to finish. The notifier's
 * complete callbacks fire the relay, and its destroy callbacks drop it.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

internal class AdRelayRegistry(adStateNotifier: AdStateNotifier) {
    val relays = LinkedHashMap<String, PublishRelay<Unit>>()

    init {
        adStateNotifier.onDestroy(RelayRemover(this))
        adStateNotifier.onComplete(RelayNotifier(this))
    }

    fun subscribe(adId: String, action: (Unit) -> Unit) {
        // A known id reuses its relay, so every subscriber on that id hears the same completion.
        relays.getOrPut(adId) { PublishRelay() }.justDo(todo = action)
    }
}
