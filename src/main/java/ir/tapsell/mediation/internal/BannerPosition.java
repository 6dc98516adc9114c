/*
 * Six banner placements, each with a fixed int code equal to its declaration order, from Top 0 to
 * BottomRight 5.
 */
package ir.tapsell.mediation.internal;

public enum BannerPosition {
    Top(0),
    Bottom(1),
    TopLeft(2),
    TopRight(3),
    BottomLeft(4),
    BottomRight(5);

    private final int value;

    BannerPosition(int value) {
        this.value = value;
    }

    public static final BannerPositionCompanion Companion = new BannerPositionCompanion();

    public final int getValue() {
        return this.value;
    }
}
