/*
 * Holds fixed options for a one-time run of CallbackReportPosterTask. The run needs a connected
 * network and gets at most two attempts, with exponential backoff starting from 30 seconds. It is
 * identified by a constant task id. KEEP, in WorkManager terms, leaves already-enqueued unique
 * work in place rather than replacing it. Every setting is constant, so the single INSTANCE built
 * in the static block can be shared by all callers.
 */
package ir.tapsell.mediation.billboard.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.billboard.tasks.CallbackReportPosterTask;
import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class CallbackReportPosterTaskOptions extends OneTimeTaskOptions {
    public final static CallbackReportPosterTaskOptions INSTANCE;

    @Override
    public final BackoffPolicy backoffPolicy() {
        return BackoffPolicy.EXPONENTIAL;
    }

    @Override
    public final ExistingWorkPolicy existingWorkPolicy() {
        return ExistingWorkPolicy.KEEP;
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
        return Reflection.getOrCreateKotlinClass(CallbackReportPosterTask.class);
    }

    @Override
    public final Time backoffDelay() {
        return TimeKt.seconds(30L);
    }

    @Override
    public final String taskId() {
        return "tapsell_billboard_callback_report_poster_task";
    }

    static {
        CallbackReportPosterTaskOptions ins = new CallbackReportPosterTaskOptions();
        INSTANCE = ins;
    }
}
