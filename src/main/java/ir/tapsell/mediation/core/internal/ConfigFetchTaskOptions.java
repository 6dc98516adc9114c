/*
 * Singleton options for the one-time WorkManager job that runs ConfigFetchTask. The job runs only
 * with a network connection. Enqueuing it again replaces any pending job under the same id, and
 * failures back off exponentially from 30 seconds.
 */
package ir.tapsell.mediation.core.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.tasks.ConfigFetchTask;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ConfigFetchTaskOptions extends OneTimeTaskOptions {
    public static final ConfigFetchTaskOptions INSTANCE = new ConfigFetchTaskOptions();

    @Override
    public String taskId() {
        // The unique work name; because of REPLACE, enqueuing again under this id cancels the
        // pending fetch and keeps only the new one.
        return "tapsell_one_time_config_fetch_task";
    }

    @Override
    public KClass task() {
        return Reflection.getOrCreateKotlinClass(ConfigFetchTask.class);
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
        // With exponential backoff, each retry waits twice as long as the one before: 30 s, then
        // 60 s, then 120 s.
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public Time backoffDelay() {
        return TimeKt.seconds(30L);
    }

    @Override
    public int maxAttemptsCount() {
        // The limit on attempts that the one-time task options read: 2 here, against 6 for the
        // user id fetch.
        return 2;
    }
}
