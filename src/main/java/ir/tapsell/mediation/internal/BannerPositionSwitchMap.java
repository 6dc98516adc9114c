/*
 * Builds a table once, at class load, that maps each BannerPosition ordinal to a case number from
 * 1 to 6 in declaration order.
 */
package ir.tapsell.mediation.internal;

// Maps each BannerPosition ordinal to its case index for switch statements
public abstract class BannerPositionSwitchMap {
    public static final int[] $SwitchMap$ir$tapsell$mediation$internal$BannerPosition;

    static {
        // The table is sized from the enum at run time, and any slot left unset stays 0, which
        // matches no case.
        int[] mapping = new int[BannerPosition.values().length];
        try {
            // If a constant is missing at run time, its reference throws NoSuchFieldError, which
            // is swallowed so the other slots still fill.
            mapping[BannerPosition.Top.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BannerPosition.Bottom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BannerPosition.TopLeft.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BannerPosition.TopRight.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // BottomLeft has ordinal 4, so mapping[4] becomes 5.
            mapping[BannerPosition.BottomLeft.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BannerPosition.BottomRight.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ir$tapsell$mediation$internal$BannerPosition = mapping;
    }
}
