package ir.tapsell.mediation.clock.internal;

/**
 * Marker type with no methods.
 */
public interface ClockCallback {
}
