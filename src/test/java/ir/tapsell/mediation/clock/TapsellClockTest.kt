/*
 * Tests TapsellClock's NTP sync against a UDP responder on the loopback address whose time runs
 * one day ahead of the device. start passes that server and port to the core through the stored
 * config, then takes the clock from ClockComponent. until polls a reading until it is non-null or
 * 5 seconds pass. The first test checks the synced time, its cached offset, and the offset's reuse
 * after a restart once the responder is closed. The second checks that an unanswered server is
 * logged and leaves the time null.
 */
package ir.tapsell.mediation.clock

import android.content.Context
import ir.tapsell.mediation.clock.di.ClockComponent
import ir.tapsell.mediation.clock.internal.NtpPacket
import ir.tapsell.mediation.clock.internal.NtpPacketCodec
import ir.tapsell.mediation.core.CoreTestStart
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.LogHandler
import ir.tapsell.mediation.core.internal.log.TapsellLogger
import ir.tapsell.mediation.core.internal.log.Tlog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class TapsellClockTest {
    private val day = TimeUnit.DAYS.toMillis(1)

    /** A tiny NTP server on 127.0.0.1 whose clock runs one day ahead of the device's. */
    private inner class NtpResponder : AutoCloseable {
        // Binding to port 0 lets the OS choose a free port, which the test then reads from
        // localPort.
        val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())
        // Volatile because the responder thread writes it and the test thread reads it.
        @Volatile var answeredAtMs = 0L

        init {
            thread(isDaemon = true) {
                val codec = NtpPacketCodec()
                val buffer = ByteArray(48)
                // The loop ends once close() closes the socket. runCatching swallows the exception
                // that the blocked receive throws at that point, as well as any error in a single
                // exchange.
                while (!socket.isClosed) runCatching {
                    val request = DatagramPacket(buffer, 48).also { socket.receive(it) }
                    answeredAtMs = System.currentTimeMillis()
                    // Adding one day of milliseconds and dividing by 1000.0 gives fractional
                    // seconds. The added constant turns that into the seconds-since-1900 scale the
                    // codec's timestamp fields use.
                    val now = (answeredAtMs + day) / 1000.0 + 2_208_988_800L
                    // The request's transmit time is copied back as the answer's originate time.
                    val originate = codec.decode(ByteBuffer.wrap(buffer)).transmitTimeSecondsSince1900
                    // The answer's last three timestamps are all set to the same shifted time.
                    val answer = codec.encode(NtpPacket(0, 3, 4, 1, 0, 0, 0.0, 0.0, now, originate, now, now)).array()
                    socket.send(DatagramPacket(answer, 48, request.socketAddress))
                }
            }
        }

        override fun close() = socket.close()
    }

    private fun start(port: Int): TapsellClock {
        CoreTestStart.start(mapOf("ntpServers" to listOf("127.0.0.1"), "ntpPort" to port))
        return TapsellInternals.getComponent(ClockComponent::class.java)!!.clock()
    }

    /**
     * Returns the last reading, which can still be null after 5 seconds; callers use !! to turn
     * that into a failure.
     */
    private fun <T> until(read: () -> T?): T? {
        val end = System.currentTimeMillis() + 5000
        while (read() == null && System.currentTimeMillis() < end) Thread.sleep(10)
        return read()
    }

    /**
     * Robolectric's elapsed-time clock stands still unless moved, so the NTP time stays at the
     * responder's time of answer until the test moves it.
     */
    @Test
    fun ntpTimeFollowsTheRespondersClockAndIsKeptAcrossARestart() {
        val responder = NtpResponder()
        val port = responder.socket.localPort
        responder.use {
            val clock = start(port)
            val ntpTime = until { clock.currentNtpTimeMs }!!
            // Within one second of the responder's answer time plus one day; for example, an
            // answer at device time T gives roughly T + 86,400,000 ms.
            assertEquals((responder.answeredAtMs + day).toDouble(), ntpTime.toDouble(), 1000.0)
        }
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tapsell_store", Context.MODE_PRIVATE)
        // The cached offset is written to the store a little after the sync, so the restart waits
        // for it to land.
        until { prefs.all["clock_cached_offset"] }

        // The responder is gone: the restarted clock answers from the cached sync, aged by the
        // device's elapsed time.
        val restarted = start(port)
        // The shadow clock is moved only after the restart, so the five minutes pass after the
        // cached sync has been loaded.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        val expected = responder.answeredAtMs + day + Duration.ofMinutes(5).toMillis()
        assertEquals(expected.toDouble(), restarted.currentNtpTimeMs!!.toDouble(), 1000.0)
    }

    @Test
    fun unreachableServerLeavesTheClockUnsyncedWithoutAThrow() {
        // Binding and then closing a socket yields a loopback port that nothing listens on.
        val closedPort = DatagramSocket(0, InetAddress.getLoopbackAddress()).use { it.localPort }
        val failed = CountDownLatch(1)
        val handler = object : LogHandler {
            override fun onLog(logItem: TapsellLogger.LogItem) {
                // The handler matches only the failure logged for this exact server and port, so
                // log lines from other tests or servers are ignored.
                if (logItem.message == "NTP request failed" && logItem.logData["Server"] == "127.0.0.1:$closedPort") failed.countDown()
            }
        }
        Tlog.addHandler(handler)
        val clock = start(closedPort)

        // The wait's result is ignored; the count check below is what asserts that the failure was
        // logged.
        failed.await(10, TimeUnit.SECONDS)
        Tlog.removeHandler(handler)
        assertEquals(0, failed.count)
        assertNull(clock.currentNtpTimeMs)
    }
}
