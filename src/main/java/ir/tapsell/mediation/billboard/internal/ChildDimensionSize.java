/*
 * Stateless DimensionSize marker with one shared INSTANCE created at class initialization.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize;

public final class ChildDimensionSize implements DimensionSize {
    public final static ChildDimensionSize INSTANCE;
    static {
        ChildDimensionSize ins = new ChildDimensionSize();
        INSTANCE = ins;
    }
}
