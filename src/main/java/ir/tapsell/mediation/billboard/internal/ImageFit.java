/*
 * Five ways an image can be sized to its view, FIT through ZOOM.
 */
package ir.tapsell.mediation.billboard.internal;

public enum ImageFit {
    FIT,
    FIXED_WIDTH,
    FIXED_HEIGHT,
    FILL,
    ZOOM
}
