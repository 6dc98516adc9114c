/*
 * A Clock backed by the device: wall time comes from System.currentTimeMillis, which the user or
 * the network can change.
 */
package ir.tapsell.mediation.clock.internal;

import android.os.SystemClock;

import ir.tapsell.mediation.clock.Clock;

public final class SystemClockSource implements Clock {
    @Override
    public final long getCurrentTimeMs() {
        return System.currentTimeMillis();
    }

    @Override
    public final long getElapsedTimeMs() {
        // Monotonic milliseconds since boot, sleep included, so the differences between two
        // readings are not affected by changes to the wall clock.
        return SystemClock.elapsedRealtime();
    }
}
