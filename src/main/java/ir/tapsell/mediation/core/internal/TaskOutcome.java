/*
 * Marker interface with no methods; its implementing types share only this type.
 */
package ir.tapsell.mediation.core.internal;

public interface TaskOutcome {
}
