package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.AdValue
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.adnetwork.adapter.RevenuePrecisionType

/**
 * The same mapping as AdmobPaidEventAction: micros stay micros.
 */
internal fun AdValue.admobToTapsell() = AdRevenue(
    valueMicro = valueMicros.toDouble(),
    precisionType = RevenuePrecisionType.fromInt(precisionType),
    currencyCode = currencyCode
)
