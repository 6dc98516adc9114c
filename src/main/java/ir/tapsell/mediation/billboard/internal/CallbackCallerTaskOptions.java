package ir.tapsell.mediation.billboard.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask;
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Configures a one-time run of CallbackCallerTask. The run needs a connected network, retries with
 * exponential backoff starting from a 30-second delay, has a fixed task id, and applies
 * APPEND_OR_REPLACE toward existing work with that id. Unlike the singleton options classes, each
 * instance carries its own retryCount, which becomes the attempt limit. Equality, hashing and
 * toString depend only on that count.
 */
public final class CallbackCallerTaskOptions extends OneTimeTaskOptions {
    public final int retryCount;

    @Override
    public final ExistingWorkPolicy existingWorkPolicy() {
        return ExistingWorkPolicy.APPEND_OR_REPLACE;
    }

    @Override
    public final int maxAttemptsCount() {
        // The attempt limit is whatever the caller passed, with no range check here; for example,
        // new CallbackCallerTaskOptions(3) allows three attempts.
        return this.retryCount;
    }

    @Override
    public final NetworkType networkType() {
        return NetworkType.CONNECTED;
    }

    @Override
    public final KClass<?> task() {
        return Reflection.getOrCreateKotlinClass(CallbackCallerTask.class);
    }

    @Override
    public final Time backoffDelay() {
        return TimeKt.seconds(30L);
    }

    @Override
    public final String taskId() {
        return "tapsell_billboard_callback_caller_task";
    }

    public CallbackCallerTaskOptions(int retryCount) {
        super();
        this.retryCount = retryCount;
    }

    @Override
    public final BackoffPolicy backoffPolicy() {
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public final String toString() {
        return "Options(retryCount=" + this.retryCount + ")";
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.retryCount);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two options are equal when they are the same reference or another instance with the same
        // retryCount, so options(3) equals options(3) but not options(5).
        if (this != obj) {
            if (obj instanceof CallbackCallerTaskOptions) {
                if (this.retryCount != ((CallbackCallerTaskOptions) obj).retryCount) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
