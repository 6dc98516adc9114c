package ir.tapsell.mediation.clock.internal

import ir.tapsell.mediation.clock.Clock

class SyncResponseCache internal constructor(
        val store: SyncResponseStore,
        val deviceClock: Clock
) {
    /**
     * The last saved sync, or null when none was saved: originateTimeMs is the device's time and
     * receiveTimeMs its elapsed time at the sync, transmitTimeMs the offset the server gave.
     */
    fun get(): ClockSnapshot? {
        val elapsedTimeMs = store.get("clock_cached_elapsed_time")
        if (elapsedTimeMs == -1L) return null
        return ClockSnapshot(
            store.get("clock_cached_current_time"),
            elapsedTimeMs,
            store.get("clock_cached_offset"),
            deviceClock
        )
    }

    fun save(response: ClockSnapshot) {
        // Locking on this instance stops two concurrent saves from interleaving their three
        // writes.
        synchronized(this) {
            store.save("clock_cached_current_time", response.originateTimeMs)
            store.save("clock_cached_elapsed_time", response.receiveTimeMs)
            store.save("clock_cached_offset", response.transmitTimeMs)
        }
    }

}
