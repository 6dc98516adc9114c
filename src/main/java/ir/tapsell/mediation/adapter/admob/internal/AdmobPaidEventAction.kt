/*
 * Forwards an AdMob paid event to the listener held by a PaidEventListener, as an AdRevenue.
 */
package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.AdValue
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.adnetwork.adapter.RevenuePrecisionType

internal class AdmobPaidEventAction(
    private val paidEventListener: PaidEventListener,
    private val revenue: AdValue,
) : () -> Unit {

    override fun invoke() {
        // valueMicros stays in micro units and is only widened from Long to Double;
        // RevenuePrecisionType.fromInt maps the precision int.
        paidEventListener.listener.onPaidEvent(
            AdRevenue(
                valueMicro = revenue.valueMicros.toDouble(),
                precisionType = RevenuePrecisionType.fromInt(revenue.precisionType),
                currencyCode = revenue.currencyCode
            )
        )
    }

}
