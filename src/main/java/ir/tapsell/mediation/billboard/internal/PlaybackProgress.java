/*
 * Immutable pair of playback position and duration, in milliseconds since toString divides by 1000
 * to get seconds. Equality and hashing use both fields.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.TimeKt;

public final class PlaybackProgress {
    public final long position;
    public final long duration;

    public PlaybackProgress(long position, long duration) {
        this.position = position;
        this.duration = duration;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Position(position=").append(position).append(", duration=")
                .append(duration).append(", progress=");
        // Whole-number percent: position 30000 and duration 120000 give 25, while a zero or
        // negative duration gives 0 instead of dividing by zero.
        builder.append(duration > 0L ? (int) (position * 100 / duration) : 0)
                .append(", remainingTime=");
        // Remaining time is truncated to whole seconds: 90000 ms left gives 90 s and 1999 ms gives
        // 1 s, while a position at or past the duration gives 0 s.
        return builder.append(duration > position ? TimeKt.seconds((duration - position) / 1000) : TimeKt.seconds(0L))
                .append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaybackProgress)) {
            return false;
        }
        PlaybackProgress other = (PlaybackProgress) o;
        if (position != other.position) {
            return false;
        }
        return duration == other.duration;
    }

    @Override
    public final int hashCode() {
        // Combines both hashes as 31 times the position hash plus the duration hash, matching
        // equals.
        int result = Long.hashCode(position) * 31;
        return Long.hashCode(duration) + result;
    }
}
