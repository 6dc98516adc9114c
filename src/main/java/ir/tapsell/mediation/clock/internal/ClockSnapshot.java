/*
 * Immutable record of three millisecond timestamps, named originate, receive and transmit,
 * together with the Clock they were read against.
 */
package ir.tapsell.mediation.clock.internal;

import ir.tapsell.mediation.clock.Clock;

public final class ClockSnapshot {
    public ClockSnapshot(long originateTimeMs, long receiveTimeMs, long transmitTimeMs, Clock clock) {
        this.originateTimeMs = originateTimeMs;
        this.receiveTimeMs = receiveTimeMs;
        this.transmitTimeMs = transmitTimeMs;
        this.clock = clock;
    }

    public final long originateTimeMs;
    public final long receiveTimeMs;
    public final long transmitTimeMs;
    /**
     * The Clock is stored by reference, so its current and elapsed times are read when they are
     * asked for, not when the snapshot is made.
     */
    public final Clock clock;
}
