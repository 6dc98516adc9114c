/*
 * Declares the three timing events: APPEAR, DISAPPEAR and CLICK.
 */
package ir.tapsell.mediation.billboard.ad.draw.timing;

public enum TimingEvent {
    APPEAR,
    DISAPPEAR,
    CLICK
}
