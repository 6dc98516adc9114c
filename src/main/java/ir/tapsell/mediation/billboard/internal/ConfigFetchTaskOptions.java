/*
 * Holds fixed options for a one-time run of BillboardConfigFetchTask. The run needs a connected
 * network and gets at most two attempts, with exponential backoff starting from 30 seconds. It is
 * identified by a constant task id. REPLACE, in WorkManager terms, cancels pending unique work
 * with that name and enqueues the new request. Every setting is constant, so the single INSTANCE
 * from the static block is shared.
 */
package ir.tapsell.mediation.billboard.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.billboard.tasks.BillboardConfigFetchTask;
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ConfigFetchTaskOptions extends OneTimeTaskOptions {
    public final static ConfigFetchTaskOptions INSTANCE;

    @Override
    public final BackoffPolicy backoffPolicy() {
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public final ExistingWorkPolicy existingWorkPolicy() {
        return ExistingWorkPolicy.REPLACE;
    }

    @Override
    public final int maxAttemptsCount() {
        return 2;
    }

    @Override
    public final NetworkType networkType() {
        return NetworkType.CONNECTED;
    }

    @Override
    public final KClass<?> task() {
        return Reflection.getOrCreateKotlinClass(BillboardConfigFetchTask.class);
    }

    @Override
    public final Time backoffDelay() {
        return TimeKt.seconds(30L);
    }

    @Override
    public final String taskId() {
        return "billboard_one_time_config_fetch_task";
    }

    static {
        ConfigFetchTaskOptions ins = new ConfigFetchTaskOptions();
        INSTANCE = ins;
    }
}
