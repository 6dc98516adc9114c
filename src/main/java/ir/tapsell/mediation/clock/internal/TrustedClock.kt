/*
 * Creates a Play services trusted-time client, but only when Play services is available and at
 * least the threshold version. Creation is asynchronous: trustedTimeClient is filled only when the
 * success callback runs, and it stays null if any check fails or creation fails. TapsellClock
 * reads a null client as having no trusted time.
 */
package ir.tapsell.mediation.clock.internal

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.time.TrustedTime
import com.google.android.gms.time.TrustedTimeClient
import ir.tapsell.mediation.core.internal.log.Tlog

internal class TrustedClock(private val context: Context) {

    /**
     * Stays null until the success listener assigns it.
     */
    var trustedTimeClient: TrustedTimeClient? = null

    internal fun createTrustedTimeClient() {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(context)
        // Any status other than SUCCESS logs the error text for that status and leaves the client
        // null.
        if (status != ConnectionResult.SUCCESS) {
            Tlog.error(
                ClockLogTag.TAG,
                "trusted-time client initialization skipped because gms is not available.",
                "info" to googleApiAvailability.getErrorString(status)
            )
            return
        }
        val apkVersion = googleApiAvailability.getApkVersion(context)
        // Older installed versions are refused and logged with their version.
        if (apkVersion < GMS_VERSION_THRESHOLD) {
            Tlog.error(
                ClockLogTag.TAG,
                "trusted-time client initialization skipped because gms out-dated!",
                "version" to apkVersion,
                "info" to googleApiAvailability.getErrorString(status)
            )
            return
        }
        // Returns at once. The listeners run later, so the client can still be null right after
        // this method returns.
        TrustedTime.createClient(context).addOnSuccessListener { client ->
            trustedTimeClient = client
            Tlog.debug(ClockLogTag.TAG, "Trusted-time client sets up successfully.")
        }.addOnFailureListener { throwable ->
            Tlog.error(ClockLogTag.TAG, "Failed to create trusted-time client.", throwable)
        }
    }

    companion object {
        // Minimum Play services apk version accepted for creating the trusted-time client
        private const val GMS_VERSION_THRESHOLD = 242335031
    }
}
