/*
 * Table built once, at class load, giving ContentScale ordinals their case numbers.
 */
package ir.tapsell.mediation.billboard.internal;

// Ordinal lookup table used by switches over ContentScale.
public abstract class ScaleTypeMap {
    public static final int[] $SwitchMap$ir$tapsell$mediation$billboard$internal$ContentScale;

    static {
        // FIT_XY gets 1, FIT_CENTER 2 and CENTER_CROP 3; any other constant keeps 0 and falls to
        // the default branch, and a constant missing at runtime is skipped.
        int[] is = new int[ContentScale.values().length];
        try {
            is[ContentScale.FIT_XY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ContentScale.FIT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ContentScale.CENTER_CROP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ir$tapsell$mediation$billboard$internal$ContentScale = is;
    }
}
