// Stand-in for Google Play services' TrustedTimeClient (com.google.android.gms:play-services-time),
// which is not served here. Only the member the SDK calls.
package com.google.android.gms.time;

public interface TrustedTimeClient {
    /** The current time in ms since the Unix epoch, or null when none is known. */
    Long computeCurrentUnixEpochMillis();
}
