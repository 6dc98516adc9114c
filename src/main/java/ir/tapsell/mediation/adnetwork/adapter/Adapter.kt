/*
 * The contract every adapter fulfils: one ad type and a request entry point.
 */
package ir.tapsell.mediation.adnetwork.adapter

import android.app.Activity
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.AdNetworkRequestListener
import ir.tapsell.mediation.internal.AdRequestWithIds
import ir.tapsell.mediation.internal.AdapterRequestErrors

/**
 * One ad network's adapter for one ad type.
 */
interface Adapter {
    val type: AdType

    fun requestNewAd(request: AdRequestWithIds, activity: Activity?, listener: AdNetworkRequestListener)

    /**
     * Its Nothing return type lets subclasses use it as an expression in an else branch.
     */
    fun throwInvalidAdapterError(): Nothing = throw AdapterRequestErrors.invalidAdapter(this)
}
