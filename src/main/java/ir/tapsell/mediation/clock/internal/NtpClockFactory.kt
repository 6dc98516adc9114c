/*
 * Builds the NTP clock with one system clock source shared by the synchronizer and its response
 * cache, so cached syncs and later reads use the same timeline.
 */
package ir.tapsell.mediation.clock.internal

import ir.tapsell.mediation.clock.TapsellClockProcessor

internal class NtpClockFactory(private val tapsellClockProvider: TapsellClockProvider) {
    fun create(): TapsellClockProcessor {
        val deviceClock = SystemClockSource()
        return ClockSynchronizer(
            NtpPacketCodec(),
            deviceClock,
            SyncResponseCache(tapsellClockProvider, deviceClock),
            tapsellClockProvider
        )
    }
}
