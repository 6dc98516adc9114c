/*
 * Passes the user's GDPR consent flag on to the legacy Tapsell SDK after logging it with a trace.
 * The activity argument is not used.
 */
package ir.tapsell.mediation.adapter.legacy.gdpr

import android.app.Activity

import ir.tapsell.mediation.adapter.legacy.internal.LegacyAdapterComponent
import ir.tapsell.mediation.adapter.legacy.internal.LegacyLogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.gdpr.AdapterGdprManager
import ir.tapsell.sdk.Tapsell

internal class LegacyGdprManager : AdapterGdprManager<LegacyAdapterComponent>() {

    override fun setUserConsent(activity: Activity?, consent: Boolean) {
        Tlog.trace(LegacyLogTag.TAG, "setUserConsent: $consent")
        Tapsell.setGDPRConsent(consent)
    }
}
