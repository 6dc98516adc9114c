/*
 * Singleton options for the one-time WorkManager job that runs UserIdRequestTask. The job needs a
 * network connection. Enqueuing it again replaces the pending job, and failures back off
 * exponentially from 30 seconds.
 */
package ir.tapsell.mediation.core.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.tasks.UserIdRequestTask;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class UserIdFetchTaskOptions extends OneTimeTaskOptions {
    public static final UserIdFetchTaskOptions INSTANCE = new UserIdFetchTaskOptions();

    @Override
    public String taskId() {
        // The unique work name; because of REPLACE, enqueuing again under this id cancels the
        // pending job and keeps only the new request.
        return "tapsell_user_id_fetch_one_time_task";
    }

    @Override
    public KClass task() {
        return Reflection.getOrCreateKotlinClass(UserIdRequestTask.class);
    }

    @Override
    public NetworkType networkType() {
        return NetworkType.CONNECTED;
    }

    @Override
    public ExistingWorkPolicy existingWorkPolicy() {
        return ExistingWorkPolicy.REPLACE;
    }

    @Override
    public BackoffPolicy backoffPolicy() {
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public Time backoffDelay() {
        // Exponential backoff starting here doubles each time: 30 s, then 60 s, then 120 s, and so
        // on.
        return TimeKt.seconds(30L);
    }

    @Override
    public int maxAttemptsCount() {
        // If every attempt after the first waits out its backoff, six attempts are spaced at
        // roughly 30, 60, 120, 240 and 480 seconds.
        return 6;
    }
}
