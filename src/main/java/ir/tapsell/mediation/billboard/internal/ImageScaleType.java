/*
 * Three scale modes named FIT_XY, FIT_CENTER and CENTER_CROP.
 */
package ir.tapsell.mediation.billboard.internal;

public enum ImageScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}
