/*
 * Fixed settings for NTP time queries: six public server host names, plus refresh, retry and
 * timeout intervals converted to milliseconds once at class load.
 */
package ir.tapsell.mediation.clock.internal;

import ir.tapsell.mediation.core.utils.common.TimeKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class NtpConfig {
    public static final List ntpServers = CollectionsKt.listOf(new String[]{
            "0.pool.ntp.org",
            "1.pool.ntp.org",
            "2.pool.ntp.org",
            "3.pool.ntp.org",
            "time.apple.com",
            "time.google.com",
    });

    /**
     * Refresh and retry intervals are both one minute, which is 60000 ms.
     */
    public static final long ntpRefreshIntervalMs = TimeKt.minutes(1L).toMillis();

    public static final long ntpRetryIntervalMs = TimeKt.minutes(1L).toMillis();

    public static final long ntpTimeoutMs = TimeKt.seconds(6L).toMillis();

    /**
     * The receive timeout of 5000 ms is one second shorter than the 6000 ms overall timeout.
     */
    public static final long ntpReceiveTimeoutMs = TimeKt.seconds(5L).toMillis();
}
