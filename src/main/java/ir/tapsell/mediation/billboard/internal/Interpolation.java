/*
 * Nine interpolation kinds, LINEAR through OVERSHOOT.
 */
package ir.tapsell.mediation.billboard.internal;

public enum Interpolation {
    LINEAR,
    ACCELERATE,
    DECELERATE,
    ACCELERATE_DECELERATE,
    ANTICIPATE,
    ANTICIPATE_OVERSHOOT,
    BOUNCE,
    CYCLE,
    OVERSHOOT
}
