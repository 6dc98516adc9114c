/*
 * Wraps SubscriptionInfo entries, exposing the passed ArrayList through a read-only List type.
 */
package ir.tapsell.mediation.internal

import android.telephony.SubscriptionInfo

internal class SubscriptionList(subs: ArrayList<SubscriptionInfo>) {
    val subs: List<SubscriptionInfo> = subs
}
