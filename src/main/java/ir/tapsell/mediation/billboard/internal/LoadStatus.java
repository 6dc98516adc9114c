/*
 * Four load states: IDLE, LOADED, FAILED and TERMINATED.
 */
package ir.tapsell.mediation.billboard.internal;

public enum LoadStatus {
    IDLE,
    LOADED,
    FAILED,
    TERMINATED
}
