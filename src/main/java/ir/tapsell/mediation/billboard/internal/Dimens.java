/*
 * Converts dp sizes to pixels using the density from Resources.getSystem() rather than from an app
 * Context.
 */
package ir.tapsell.mediation.billboard.internal;

import android.content.res.Resources;

import kotlin.LazyKt;
import kotlin.math.MathKt;

public abstract class Dimens {
    public static final int zero;

    static {
        zero = 0;
        LazyKt.lazy(() -> new Object());
    }

    /**
     * Not rounded: a density of 3.0 gives 12.0.
     */
    public static final float fourDp() {
        return Resources.getSystem().getDisplayMetrics().density * 4.0F;
    }

    /**
     * Rounds density times dp: density 2.75 and dp 10 give 27.5, which becomes 28.
     */
    public static final int dpToPx(int dp) {
        return MathKt.roundToInt(Resources.getSystem().getDisplayMetrics().density * dp);
    }
}
