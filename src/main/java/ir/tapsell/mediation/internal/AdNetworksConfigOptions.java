/*
 * Scheduling settings for a one-time background run of AdNetworksConfigRequestTask. The run needs
 * a connected network and backs off exponentially from 30 seconds over up to 5 attempts.
 * Scheduling again under the same id replaces any unfinished run.
 */
package ir.tapsell.mediation.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class AdNetworksConfigOptions extends OneTimeTaskOptions {

    public static final AdNetworksConfigOptions instance = new AdNetworksConfigOptions();

    public AdNetworksConfigOptions() {
        super();

    }

    @Override
    public final String taskId() {
        return "tapsell_ad_networks_config_request_task";
    }

    @Override
    public final KClass task() {
        return Reflection.getOrCreateKotlinClass(AdNetworksConfigRequestTask.class);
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
        // REPLACE cancels unfinished work under this unique name and enqueues the new request, so
        // the latest request wins.
        return ExistingWorkPolicy.REPLACE;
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
