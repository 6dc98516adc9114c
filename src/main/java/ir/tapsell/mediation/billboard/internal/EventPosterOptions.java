/*
 * Configures a one-time background task that runs EventPosterTask. It requires a connected
 * network, backs off exponentially from a 30-second base and caps attempts at the retryCount given
 * to the constructor. It keeps existing queued work rather than replacing it. Two instances are
 * equal exactly when their retryCount values match, and hashCode follows the same field.
 */
package ir.tapsell.mediation.billboard.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.billboard.tasks.EventPosterTask;
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class EventPosterOptions extends OneTimeTaskOptions {
    public final int retryCount;

    public EventPosterOptions(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public final Time backoffDelay() {
        return TimeKt.seconds(30L);
    }

    @Override
    public final BackoffPolicy backoffPolicy() {
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public final ExistingWorkPolicy existingWorkPolicy() {
        // Under WorkManager's KEEP policy, an existing pending request with the same unique name
        // wins over a newly enqueued one.
        return ExistingWorkPolicy.KEEP;
    }

    @Override
    public final int maxAttemptsCount() {
        // Passed through unchanged, so a retryCount of 0 or below is not clamped here.
        return retryCount;
    }

    @Override
    public final NetworkType networkType() {
        return NetworkType.CONNECTED;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventPosterOptions)) {
            return false;
        }
        EventPosterOptions other = (EventPosterOptions) o;
        return retryCount == other.retryCount;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(retryCount);
    }

    @Override
    public final KClass task() {
        return Reflection.getOrCreateKotlinClass(EventPosterTask.class);
    }

    @Override
    public final String taskId() {
        // Fixed identifier, the same for every instance whatever its retryCount.
        return "tapsell_billboard_event_poster_task";
    }

    @Override
    public final String toString() {
        return "Options(retryCount=" + retryCount + ")";
    }
}
