/*
 * Empty holder type exposed as BannerPosition.Companion; it declares no members.
 */
package ir.tapsell.mediation.internal;

public final class BannerPositionCompanion {
}
