package ir.tapsell.mediation.adapter.admob.internal

import android.app.Activity

import com.google.android.ump.UserMessagingPlatform

import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * Invoking this asks the consent SDK to show its form only if required.
 */
internal class AdmobConsentFormLoader(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        loadAndShowConsentForm()
    }

    fun loadAndShowConsentForm() {
        // Failures are logged but not reported to Sentry; a null error means the flow succeeded.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
            if (loadAndShowError != null) Tlog.error
                .withTag(LogTag.SDK)
                .message("Error requesting consent form: " + loadAndShowError.message)
                .doNotReportToSentry()
                .log()
        }
    }
}
