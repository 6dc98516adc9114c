/*
 * Stateless DimensionSize marker with one shared INSTANCE created at class initialization.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize;

public final class ParentDimensionSize implements DimensionSize {
    public final static ParentDimensionSize INSTANCE;
    static {
        ParentDimensionSize ins = new ParentDimensionSize();
        INSTANCE = ins;
    }
}
