package ir.tapsell.mediation.adapter.admob.internal

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import ir.tapsell.mediation.adnetwork.adapter.AdapterAdStateListener
import ir.tapsell.mediation.core.internal.cpuExecutor

/**
 * Hands each paid event of a shown ad to the listener as an AdRevenue, on the CPU executor.
 */
internal class PaidEventListener(val listener: AdapterAdStateListener) : OnPaidEventListener {
    /**
     * Each AdValue is posted with this listener; AdmobPaidEventAction converts it on the CPU
     * executor.
     */
    override fun onPaidEvent(value: AdValue) = cpuExecutor(AdmobPaidEventAction(this, value))
}
