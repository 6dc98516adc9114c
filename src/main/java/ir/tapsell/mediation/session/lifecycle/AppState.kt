package ir.tapsell.mediation.session.lifecycle

import ir.tapsell.mediation.core.utils.common.rx.BehaviorRelay

/**
 * Whether an activity of the app is in the foreground; each change is passed on to foregroundRelay.
 */
class AppState {
    val foregroundRelay = BehaviorRelay<Boolean>()

    @Volatile
    var onForeground = false
        set(value) {
            // The field is written before the relay is told, so a subscriber reading onForeground
            // sees the new value.
            field = value
            foregroundRelay.accept(value)
        }
}
