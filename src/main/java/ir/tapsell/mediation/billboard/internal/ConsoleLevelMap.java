/*
 * Builds a table once, at class load, indexed by ConsoleMessage.MessageLevel ordinal, that turns
 * each level into a small case number for a switch.
 */
package ir.tapsell.mediation.billboard.internal;

import android.webkit.ConsoleMessage;

// Ordinal lookup table used by switches over ConsoleMessage.MessageLevel.
public abstract class ConsoleLevelMap {
    public static final int[] $SwitchMap$android$webkit$ConsoleMessage$MessageLevel;

    static {
        // Sized from the enum present at runtime, so every level has a slot, and each slot holds 0
        // unless set below.
        int[] is = new int[ConsoleMessage.MessageLevel.values().length];
        // TIP gets 1, LOG 2, WARNING 3, ERROR 4 and DEBUG 5; if a named level is missing at
        // runtime, its NoSuchFieldError is swallowed so the other levels still get filled.
        try {
            is[ConsoleMessage.MessageLevel.TIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConsoleMessage.MessageLevel.LOG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConsoleMessage.MessageLevel.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ConsoleMessage.MessageLevel.DEBUG.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$webkit$ConsoleMessage$MessageLevel = is;
    }
}
