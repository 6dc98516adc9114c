package ir.tapsell.mediation.clock.internal

import ir.tapsell.mediation.clock.Clock

class SyncResponseCache internal constructor(
        val syncResponseCache: ClockCallback,
        val deviceClock: Clock
) {
    fun save(response: ClockSnapshot) {
        // Locking on this instance stops two concurrent saves from interleaving their three
        // writes.
        synchronized(this) {
            syncResponseCache.save("clock_cached_current_time", response.currentTimeMs)
            syncResponseCache.save("clock_cached_elapsed_time", response.originateTimeMs)
            syncResponseCache.save("clock_cached_offset", response.receiveTimeMs)
        }
    }

}
