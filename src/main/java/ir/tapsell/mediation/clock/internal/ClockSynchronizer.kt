/*
 * Keeps a network-corrected clock. A read combines the cached NTP result with device elapsed time,
 * and a missing or stale result starts a background sync on the IO executor. performSync asks the
 * configured servers in order until one exchange succeeds, caches that result and schedules the
 * next refresh. When every server fails, the next attempt waits the retry interval. The state flag
 * lets only one sync run at a time and stops all syncing after shutdown.
 */
package ir.tapsell.mediation.clock.internal

import ir.tapsell.mediation.clock.Clock
import ir.tapsell.mediation.clock.TapsellClockProcessor
import ir.tapsell.mediation.core.internal.TapsellExecutors
import ir.tapsell.mediation.core.internal.log.Tlog
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * The NTP clock: asks the servers in turn over UDP, keeps the first answer in the cache and gives
 * the device's time corrected by it.
 */
internal class ClockSynchronizer(
    private val codec: NtpPacketCodec,
    private val deviceClock: Clock,
    private val responseCache: SyncResponseCache,
    private val tapsellClockProvider: TapsellClockProvider
) : TapsellClockProcessor {
    /**
     * Moves IDLE to SYNCING only through compareAndSet in performSync. STOPPED is never left,
     * because the finally block only moves SYNCING back to IDLE; a shutdown during a sync
     * therefore also sticks.
     */
    private val state = AtomicReference(SyncState.IDLE)
    /** Device elapsed time before which no new sync starts (refresh or retry interval). */
    private val nextSyncElapsedMs = AtomicLong(0L)

    /**
     * Null unless the returned time rests on a valid sync. Like every read, it may start a
     * background sync.
     */
    override val currentNtpTimeMs: Long?
        get() = getCurrentTime().takeIf { it.timeSinceLastNtpSyncMs != null }?.posixTimeMs

    override val currentTimeMs: Long
        get() = getCurrentTime().posixTimeMs

    override val elapsedTimeMs: Long
        get() = deviceClock.elapsedTimeMs

    override fun getCurrentTime(): ClockTimestamp {
        val snapshot = responseCache.get()
        // A negative age means the device restarted since the sync, so the cached value is void.
        val sinceSyncMs = snapshot?.let { deviceClock.elapsedTimeMs - it.receiveTimeMs }?.takeIf { it >= 0 }
        if (snapshot == null || sinceSyncMs == null) {
            syncInBackground()
            return ClockTimestamp(deviceClock.currentTimeMs, null)
        }
        // A stale result is still used for this read; the refresh only affects later reads.
        if (sinceSyncMs >= NtpConfig.ntpRefreshIntervalMs) syncInBackground()
        return ClockTimestamp(snapshot.originateTimeMs + snapshot.transmitTimeMs + sinceSyncMs, sinceSyncMs)
    }

    /**
     * Runs on the caller's thread and blocks on the network. Returns false if another sync is
     * running, after shutdown, or when every server fails.
     */
    override fun sync(): Boolean = performSync()

    override fun syncInBackground() {
        // nextSyncElapsedMs starts at 0, so the first read syncs right away. This check is not
        // atomic, but a second concurrent run fails performSync's compareAndSet.
        if (state.get() == SyncState.IDLE && deviceClock.elapsedTimeMs >= nextSyncElapsedMs.get()) {
            TapsellExecutors.ioExecutor.execute(SyncInBackgroundAction(this))
        }
    }

    override fun shutdown() {
        state.set(SyncState.STOPPED)
    }

    fun performSync(): Boolean {
        if (!state.compareAndSet(SyncState.IDLE, SyncState.SYNCING)) return false
        try {
            for (server in tapsellClockProvider.ntpServers) {
                try {
                    responseCache.save(requestTime(server))
                    // A success pushes the next sync a full refresh interval away.
                    nextSyncElapsedMs.set(deviceClock.elapsedTimeMs + NtpConfig.ntpRefreshIntervalMs)
                    Tlog.debug(ClockLogTag.TAG, "Clock synced with NTP server", "Server" to server)
                    return true
                } catch (e: Exception) {
                    Tlog.debug(
                        ClockLogTag.TAG, "NTP request failed",
                        "Server" to "$server:${tapsellClockProvider.ntpPort}", "Error" to e.toString()
                    )
                }
            }
            // Reached when every server fails or the server list is empty.
            nextSyncElapsedMs.set(deviceClock.elapsedTimeMs + NtpConfig.ntpRetryIntervalMs)
            return false
        } finally {
            state.compareAndSet(SyncState.SYNCING, SyncState.IDLE)
        }
    }

    /**
     * One SNTP exchange: offset = ((receive - originate) + (transmit - arrival)) / 2.
     */
    private fun requestTime(server: String): ClockSnapshot = DatagramSocket().use { socket ->
        socket.soTimeout = NtpConfig.ntpReceiveTimeoutMs.toInt()
        // Wall time is taken for the offset, and elapsed time for measuring the round trip, so a
        // wall-clock change during the exchange does not distort it.
        val requestTimeMs = deviceClock.currentTimeMs
        val requestElapsedMs = deviceClock.elapsedTimeMs
        val request = codec.encode(
            NtpPacket(0, 3, NtpMode.Client.value, 0, 0, 0, 0.0, 0.0, 0.0, 0.0, 0.0, toNtpSeconds(requestTimeMs))
        ).array()
        socket.send(DatagramPacket(request, request.size, InetAddress.getByName(server), tapsellClockProvider.ntpPort))
        val buffer = ByteArray(48)
        socket.receive(DatagramPacket(buffer, buffer.size))
        val responseElapsedMs = deviceClock.elapsedTimeMs
        val response = codec.decode(ByteBuffer.wrap(buffer))
        // Rejects a packet that is not in server mode or has no transmit time.
        if (response.protocolMode != NtpMode.Server.value || response.transmitTimeSecondsSince1900 == 0.0)
            throw IllegalStateException("Not a server answer: $response")
        // A round trip longer than ntpTimeoutMs is discarded, since its midpoint estimate would be
        // too loose.
        if (responseElapsedMs - requestElapsedMs > NtpConfig.ntpTimeoutMs)
            throw IllegalStateException("Answer came too late")
        // Example: a request at 1,000 ms with a 100 ms elapsed round trip gives responseTimeMs
        // 1,100. Server receive 1,550 and transmit 1,560 then give an offset of ((550) + (460)) /
        // 2 = 505 ms.
        val responseTimeMs = requestTimeMs + (responseElapsedMs - requestElapsedMs)
        val offsetMs = ((toMs(response.receiveTimeSecondsSince1900) - requestTimeMs) +
                (toMs(response.transmitTimeSecondsSince1900) - responseTimeMs)) / 2
        ClockSnapshot(responseTimeMs, responseElapsedMs, offsetMs, deviceClock)
    }

    /**
     * Example: 0 ms (the 1970 epoch) becomes 2,208,988,800.0 seconds since 1900; toMs reverses
     * this.
     */
    private fun toNtpSeconds(timeMs: Long) = timeMs / 1000.0 + SECONDS_1900_TO_1970

    private fun toMs(secondsSince1900: Double) = ((secondsSince1900 - SECONDS_1900_TO_1970) * 1000).toLong()

    private companion object {
        const val SECONDS_1900_TO_1970 = 2_208_988_800L
    }
}
