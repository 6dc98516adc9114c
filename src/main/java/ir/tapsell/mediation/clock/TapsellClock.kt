/*
 * Gives two time sources. One is an NTP processor made by NtpClockFactory, the other is a
 * trusted-time client. initialize starts both, and until their results arrive the getters may
 * return null.
 */
package ir.tapsell.mediation.clock

import ir.tapsell.mediation.clock.internal.NtpClockFactory
import ir.tapsell.mediation.clock.internal.TapsellClockProvider
import ir.tapsell.mediation.clock.internal.TrustedClock

class TapsellClock internal constructor(
        tapsellClockProvider: TapsellClockProvider,
        private val trustedClock: TrustedClock
) {

    /**
     * Created once, on first access from initialize or currentNtpTimeMs. Synchronized mode keeps
     * two threads from each building a processor.
     */
    private val ntpClock: TapsellClockProcessor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NtpClockFactory(tapsellClockProvider).create()
    }

    fun initialize() {
        ntpClock.syncInBackground()
        trustedClock.createTrustedTimeClient()
    }

    val currentTrustedTimeMs: Long?
        get() = trustedClock.trustedTimeClient?.computeCurrentUnixEpochMillis()

    val currentNtpTimeMs: Long?
        get() = ntpClock.currentNtpTimeMs
}
