/*
 * Builds the clock log tag once, at class load, from the text "Clock".
 */
package ir.tapsell.mediation.clock.internal;

import ir.tapsell.mediation.core.internal.log.Tag;

public abstract class ClockLogTag {
    public static final String TAG = Tag.constructor_impl("Clock");
}
