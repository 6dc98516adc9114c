/*
 * Checks that NtpPacketCodec's decode returns a packet equal to the one encode produced, including
 * negative and fractional field values.
 */
package ir.tapsell.mediation.clock.internal

import org.junit.Assert.assertEquals
import org.junit.Test

class NtpPacketCodecTest {
    @Test
    fun decodeReadsBackWhatEncodeWrote() {
        val packet = NtpPacket(3, 4, 4, 2, 6, -20, 1.5, 0.25, 3913056000.5, 3913056001.25, 3913056002.75, 3913056003.125)
        val codec = NtpPacketCodec()
        assertEquals(packet, codec.decode(codec.encode(packet)))
    }
}
