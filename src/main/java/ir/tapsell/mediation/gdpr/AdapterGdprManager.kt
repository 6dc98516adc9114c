package ir.tapsell.mediation.gdpr

import android.app.Activity
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent

/**
 * Base of an adapter's GDPR class: the consent ConsentHandler hands over goes to setUserConsent.
 */
abstract class AdapterGdprManager<T : AdapterComponent> : AdapterGdprListener {
    abstract fun setUserConsent(activity: Activity?, consent: Boolean)

    /**
     * Passes the activity through. setUserConsent also accepts null for callers without an
     * activity.
     */
    override fun onRequestConsent(activity: Activity, consent: Boolean) = setUserConsent(activity, consent)
}
