/*
 * Two visibility transitions, reported as APPEARED or DISAPPEARED.
 */
package ir.tapsell.mediation.billboard.internal;

public enum VisibilityEvent {
    APPEARED,
    DISAPPEARED
}
