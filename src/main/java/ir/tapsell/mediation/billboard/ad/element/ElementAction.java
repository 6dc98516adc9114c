/*
 * Three actions: DISMISS, MUTE, or NO_ACTION when nothing should happen.
 */
package ir.tapsell.mediation.billboard.ad.element;

public enum ElementAction {
    DISMISS,
    MUTE,
    NO_ACTION
}
