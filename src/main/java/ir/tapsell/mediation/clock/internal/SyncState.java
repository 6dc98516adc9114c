/*
 * The three states clock synchronisation can be in: idle, syncing or stopped.
 */
package ir.tapsell.mediation.clock.internal;

public enum SyncState {
    IDLE,
    SYNCING,
    STOPPED,

}
