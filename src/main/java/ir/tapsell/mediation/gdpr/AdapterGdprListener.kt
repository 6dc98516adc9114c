package ir.tapsell.mediation.gdpr

import android.app.Activity

/**
 * A network's GDPR class, named in its descriptor: ConsentHandler hands it the resolved consent.
 */
interface AdapterGdprListener {
    fun onRequestConsent(activity: Activity, consent: Boolean)
}
