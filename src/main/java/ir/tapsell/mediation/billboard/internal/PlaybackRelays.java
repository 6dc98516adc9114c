/*
 * Holds a process-wide relay that starts with null; setPlayableReady pushes true into it.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.rx.BehaviorRelay;

public final class PlaybackRelays {
    public static final PlaybackRelays INSTANCE = new PlaybackRelays();
    public static final BehaviorRelay stateRelay = new BehaviorRelay<>(null);

    public static void setPlayableReady() {
        stateRelay.accept(true);
    }
}
