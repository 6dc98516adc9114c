/*
 * Table built once, at class load, giving PlayerState ordinals their case numbers.
 */
package ir.tapsell.mediation.billboard.internal;

// Ordinal lookup table used by switches over PlayerState.
public abstract class PlayerStateMap {
    public static final int[] $SwitchMap$ir$tapsell$mediation$billboard$internal$PlayerState;

    static {
        // READY_PLAYING gets 1, READY_PAUSED 2 and ENDED 3; IDLE, BUFFERING and READY keep 0, so a
        // switch over them takes its default branch.
        int[] is = new int[PlayerState.values().length];
        try {
            is[PlayerState.READY_PLAYING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlayerState.READY_PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PlayerState.ENDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ir$tapsell$mediation$billboard$internal$PlayerState = is;
    }
}
