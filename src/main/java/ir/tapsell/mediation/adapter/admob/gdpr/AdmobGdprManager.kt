/*
 * Handles a consent change for Admob by logging it and, when an activity is given, running the
 * consent-form loader for that activity on the UI executor.
 */
package ir.tapsell.mediation.adapter.admob.gdpr

import android.app.Activity

import ir.tapsell.mediation.adapter.admob.internal.AdmobAdapterComponent
import ir.tapsell.mediation.adapter.admob.internal.AdmobConsentFormLoader
import ir.tapsell.mediation.adapter.admob.internal.LogTag
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.internal.uiExecutor
import ir.tapsell.mediation.gdpr.AdapterGdprManager

internal class AdmobGdprManager : AdapterGdprManager<AdmobAdapterComponent>() {

    /**
     * Admob asks the user through Google's consent form, shown for the activity if required.
     */
    override fun setUserConsent(activity: Activity?, consent: Boolean) {
        Tlog.trace(LogTag.SDK, "setUserConsent: $consent")
        // With a null activity, the elvis return ends the call before any loader is built or
        // scheduled.
        uiExecutor(AdmobConsentFormLoader(activity ?: return))
    }
}
