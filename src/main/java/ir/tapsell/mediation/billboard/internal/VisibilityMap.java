/*
 * Table built once, at class load, giving Visibility ordinals their case numbers.
 */
package ir.tapsell.mediation.billboard.internal;

// Ordinal lookup table used by switches over Visibility.
public abstract class VisibilityMap {
    public static final int[] $SwitchMap$ir$tapsell$mediation$billboard$internal$Visibility;

    static {
        // GONE gets 1, INVISIBLE 2 and VISIBLE 3; unset slots stay 0, which sends a switch to its
        // default branch.
        int[] is = new int[Visibility.values().length];
        try {
            is[Visibility.GONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Visibility.INVISIBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Visibility.VISIBLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ir$tapsell$mediation$billboard$internal$Visibility = is;
    }
}
