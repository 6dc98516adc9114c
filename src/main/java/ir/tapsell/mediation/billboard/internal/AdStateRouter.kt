/*
 * Keeps one relay per ad id and forwards the position of each finished update to the relay for
 * that update's ad id, dropping updates for ids with no relay. An AdStoreRemover built on this
 * router is registered as the notifier's destroy handler.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay

internal class AdStateRouter(private val adStateNotifier: AdStateNotifier) {

    val relays = LinkedHashMap<String, PublishRelay<Any>>()

    init {
        adStateNotifier.onDestroy(AdStoreRemover(this))
        adStateNotifier.onFinished { update ->
            relays[update.adId]?.accept(update.position)
        }
    }
}
