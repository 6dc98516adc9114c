/*
 * Scheduling settings for a one-time background run of WaterfallUpdateTask. The run needs a
 * connected network and backs off exponentially from 30 seconds over up to 3 attempts. Scheduling
 * again under the same id replaces any unfinished run.
 */
package ir.tapsell.mediation.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;
import ir.tapsell.mediation.tasks.WaterfallUpdateTask;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class WaterfallUpdateOptions extends OneTimeTaskOptions {

    public static final WaterfallUpdateOptions instance = new WaterfallUpdateOptions();

    public WaterfallUpdateOptions() {

        super();
    }

    @Override
    public final String taskId() {
        return "tapsell_waterfall_update_task";
    }

    @Override
    public final KClass task() {
        return Reflection.getOrCreateKotlinClass(WaterfallUpdateTask.class);
    }

    @Override
    public final Time backoffDelay() {
        // Under WorkManager's exponential policy this base doubles per retry, so the waits run 30
        // and then 60 s across 3 attempts.
        return TimeKt.seconds(30L);
    }

    @Override
    public final BackoffPolicy backoffPolicy() {
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public final ExistingWorkPolicy existingWorkPolicy() {
        // REPLACE cancels unfinished work under this unique name and enqueues the new request, so
        // the newest update wins.
        return ExistingWorkPolicy.REPLACE;
    }

    @Override
    public final NetworkType networkType() {
        return NetworkType.CONNECTED;
    }

    @Override
    public final int maxAttemptsCount() {
        return 3;
    }
}
