/*
 * Scheduling settings for a one-time background run of ReportPosterTask. The run needs a connected
 * network and backs off exponentially from 30 seconds over up to 5 attempts. If a run with the
 * same id already exists, it is kept.
 */
package ir.tapsell.mediation.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;
import ir.tapsell.mediation.tasks.ReportPosterTask;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ReportPosterOptions extends OneTimeTaskOptions {

    public static final ReportPosterOptions instance = new ReportPosterOptions();

    public ReportPosterOptions() {
        super();
    }

    @Override
    public final String taskId() {
        return "tapsell_report_poster_task";
    }

    @Override
    public final KClass task() {
        return Reflection.getOrCreateKotlinClass(ReportPosterTask.class);
    }

    @Override
    public final Time backoffDelay() {
        // Under WorkManager's exponential policy this base doubles per retry, so the waits run 30,
        // 60, 120 and 240 s across 5 attempts.
        return TimeKt.seconds(30L);
    }

    @Override
    public final BackoffPolicy backoffPolicy() {
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public final ExistingWorkPolicy existingWorkPolicy() {
        // KEEP leaves unfinished work under this unique name in place and drops the new request,
        // so a queued run is not restarted.
        return ExistingWorkPolicy.KEEP;
    }

    @Override
    public final NetworkType networkType() {
        return NetworkType.CONNECTED;
    }

    @Override
    public final int maxAttemptsCount() {
        return 5;
    }
}
