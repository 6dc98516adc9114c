/*
 * A lookup table that turns a LogLevel ordinal into a fixed case number from 1 to 6. A switch on
 * LogLevel therefore keeps its cases even if the enum constants are reordered. For example, if
 * WARN had ordinal 3, index 3 would hold 4.
 */
package ir.tapsell.mediation.core.internal;

import ir.tapsell.mediation.core.internal.log.LogLevel;

public abstract class LogLevelMapping {
    // Maps each LogLevel ordinal to its switch case index.
    public static final int[] $SwitchMap$ir$tapsell$mediation$core$internal$log$LogLevel;

    static {
        // The table is sized by the enum, not fixed at six entries; any ordinal not listed stays
        // 0, which matches no case.
        int[] is = new int[LogLevel.values().length];
        // Each entry has its own try, so a constant missing at run time throws a NoSuchFieldError
        // that is skipped, and the other entries are still mapped.
        try {
            is[LogLevel.TRACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogLevel.DEBUG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogLevel.WARN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogLevel.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[LogLevel.WTF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ir$tapsell$mediation$core$internal$log$LogLevel = is;
    }
}
