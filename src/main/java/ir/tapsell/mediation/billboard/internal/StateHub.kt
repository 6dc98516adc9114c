/*
 * Records the latest event of each ad as a state name in a map. One small action class per ad
 * event writes its name for the ad, and the removal action deletes the ad's entry.
 */
package ir.tapsell.mediation.billboard.internal

/**
 * The last known state of each ad, kept from the notifier's ad events; an ad's entry goes when
 * the ad is removed.
 */
internal class StateHub(val adStateNotifier: AdStateNotifier) {
    /**
     * A later event overwrites the earlier one. For example, Requested followed by Loaded leaves
     * "Loaded". The map keeps each ad at its first-insertion position.
     */
    val states = LinkedHashMap<String, String>()
}

internal class CoordinatorAdLoadedAction(private val hub: StateHub) : (String) -> Unit {
    override fun invoke(adId: String) {
        hub.states[adId] = "Loaded"
    }
}

internal class CoordinatorAdRequestedAction(private val hub: StateHub) : (String) -> Unit {
    override fun invoke(adId: String) {
        hub.states[adId] = "Requested"
    }
}

internal class CoordinatorAdPausedAction(private val hub: StateHub) : (String) -> Unit {
    override fun invoke(adId: String) {
        hub.states[adId] = "Paused"
    }
}

internal class CoordinatorAdResumedAction(private val hub: StateHub) : (String) -> Unit {
    override fun invoke(adId: String) {
        hub.states[adId] = "Resumed"
    }
}

/**
 * The click action takes the ad id from the click info instead of receiving it directly.
 */
internal class CoordinatorAdClickedAction(private val hub: StateHub) : (AdClickInfo) -> Unit {
    override fun invoke(info: AdClickInfo) {
        hub.states[info.adId] = "Clicked"
    }
}

/**
 * After removal, the next event for the same id adds a new entry at the end of the map.
 */
internal class CoordinatorAdRemovedAction(private val hub: StateHub) : (String) -> Unit {
    override fun invoke(adId: String) {
        hub.states.remove(adId)
    }
}
