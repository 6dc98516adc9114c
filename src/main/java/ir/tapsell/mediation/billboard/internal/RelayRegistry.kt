package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.common.rx.PublishRelay
import ir.tapsell.mediation.core.utils.common.rx.justDo

/**
 * Video progress of each ad, for the elements that show it; an ad's relay is dropped when the ad
 * is destroyed.
 */
internal class RelayRegistry(val notifier: AdStateNotifier) {
    private val relays = LinkedHashMap<String, PublishRelay<PlaybackProgress>>()

    init {
        // A later getRelay for a destroyed id makes a fresh relay with no old subscribers.
        notifier.onDestroy { relays.remove(it) }
        // Only an ad that already has a relay gets the position; no relay is created here.
        notifier.onFinished { relays[it.adId]?.accept(it.position) }
    }

    /**
     * Repeated calls for one id return the same relay, so all subscribers share it.
     */
    fun getRelay(adId: String): PublishRelay<PlaybackProgress> = relays.getOrPut(adId) { PublishRelay() }

    fun subscribeProgress(adId: String, action: (PlaybackProgress) -> Unit) {
        getRelay(adId).justDo(todo = action)
    }
}

internal typealias ProgressRelayRegistry = RelayRegistry
internal typealias ProgressNotifier = RelayRegistry
internal typealias TextElement = ButtonElement
