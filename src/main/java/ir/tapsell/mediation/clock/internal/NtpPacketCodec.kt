package ir.tapsell.mediation.clock.internal

import java.nio.ByteBuffer
import kotlin.math.pow

/**
 * Encodes and decodes NTP packets.
 */
class NtpPacketCodec {

    companion object {

        /**
         * Reads the timestamp specified by `offset`.  This is a 64-bit
         * fixed-point number of seconds since January 1, 1900, UTC.
         *
         * @param responseBuffer             is the raw response where the
         * timestamp is located.
         * @param offsetInResponseBuffer the offset in the response buffer where
         * the timestamp we're interested in
         * is.
         * Must be between 0 and Size of buffer minus a long(8).
         */
        private fun readTimestamp(responseBuffer: ByteBuffer,
                                  offsetInResponseBuffer: Int): Double {
            // Masking treats the 32 bits as unsigned. Without it, seconds of 2^31 and above would
            // read as negative.
            val hi = responseBuffer.getInt(offsetInResponseBuffer)
                    .toLong() and 0xffffffffL
            val lo = responseBuffer.getInt(offsetInResponseBuffer + 4)
                    .toLong() and 0xffffffffL
            // The low word is a binary fraction. Example: hi = 5 and lo = 0x80000000 give 5.5
            // seconds.
            return hi + lo / 2.0.pow(32.0)
        }

        /**
         * Writes the timestamp specified by `offset`.  This is a 64-bit
         * fixed-point number of seconds since January 1, 1900, UTC.
         *
         * @param responseBuffer             is the raw response where the
         * timestamp is located.
         * @param offsetInResponseBuffer the offset in the response buffer where
         * the timestamp we're writing to is.
         * Must be between 0 and Size of buffer minus a long(8).
         * @param timeInSeconds              is the timestamp value.
         */
        private fun writeTimestamp(responseBuffer: ByteBuffer,
                                   offsetInResponseBuffer: Int,
                                   timeInSeconds: Double): ByteBuffer {
            // The fraction is scaled by 2^32. Example: 7.25 gives intPart 7 and fraction
            // 0x40000000.
            val intPart = timeInSeconds.toLong()
            val fraction = ((timeInSeconds - intPart) * 2.0.pow(32.0)).toLong()
            // toInt keeps the low 32 bits, the same unsigned pattern readTimestamp restores.
            responseBuffer.putInt(offsetInResponseBuffer, intPart.toInt())
                    .putInt(offsetInResponseBuffer + 4, fraction.toInt())
            return responseBuffer
        }
    }


    /**
     * Constructs and returns an NTP response instance.
     *
     * @param packetBuffer the buffer of data from which to decode the NTP
     * packet.
     * @return an NTP response instance populated with values from packetBuffer.
     */
    fun decode(packetBuffer: ByteBuffer): NtpPacket {
        // Bits are LI (top 2), version (next 3) and mode (low 3). Example: 0x1B gives LI 0,
        // version 3, mode 3. The masks discard the sign extension from toInt.
        val firstByte = packetBuffer.get(0).toInt()
        val leapIndicator = (firstByte shr 6 and 3).toByte()
        val protocolVersion = (firstByte shr 3 and 7).toByte()
        val protocolMode = (firstByte and 7).toByte()
        val stratum = packetBuffer.get(1)
        val poll = packetBuffer.get(2)
        val precisionPowerOfTwo = packetBuffer.get(3)
        // Root delay and dispersion are 16.16 fixed point. Example: 0x0001 and 0x8000 give 1.5
        // seconds.
        val rootDelayIntegerPortion = packetBuffer.getShort(4)
                .toInt() and 0xffff
        val rootDelayDecimalPortion = packetBuffer.getShort(6)
                .toInt() and 0xffff
        val rootDelay = (rootDelayIntegerPortion
                + rootDelayDecimalPortion / 65536.toDouble())
        val rootDispersionIntegerPortion = packetBuffer.getShort(8)
                .toInt() and 0xffff
        val rootDispersionDecimalPortion = packetBuffer.getShort(10)
                .toInt() and 0xffff
        val rootDispersion = (rootDispersionIntegerPortion +
                rootDispersionDecimalPortion / 65536.toDouble())

        // Not setting reference id since it isn't used.
        val referenceTimeSecondsSince1900 =
                readTimestamp(packetBuffer, 16)
        // The four timestamps take 8 bytes each at offsets 16 to 47. A buffer shorter than 48
        // bytes makes the absolute reads throw IndexOutOfBoundsException.
        val originateTimeSecondsSince1900 =
                readTimestamp(packetBuffer, 24)
        val receiveTimeSecondsSince1900 =
                readTimestamp(packetBuffer, 32)
        val transmitTimeSecondsSince1900 =
                readTimestamp(packetBuffer, 40)
        return NtpPacket(leapIndicator, protocolVersion, protocolMode,
                stratum, poll, precisionPowerOfTwo, rootDelay, rootDispersion,
                referenceTimeSecondsSince1900, originateTimeSecondsSince1900,
                receiveTimeSecondsSince1900, transmitTimeSecondsSince1900)
    }

    /**
     * Encodes an NTP request and returns the bytes that should be placed in the
     * request's content.
     *
     * @param requestInstance is the NtpPacket instance used to populate the
     * bytes of the request payload.
     * @return a ByteBuffer representing the encoded request.
     */
    fun encode(requestInstance: NtpPacket): ByteBuffer {
        /*
         * All fields are fixed length, so we should never run into a dynamic sizing issue
         * here.
         */
        val requestBuffer = ByteBuffer.allocate(48)
        // Absolute puts leave the position at 0, so the returned buffer can be read or sent
        // without flip().
        requestBuffer
                .put(0, (requestInstance.warningLeapSecond.toInt() shl 6 or
                        (requestInstance.protocolVersion.toInt() shl 3) or
                        requestInstance.protocolMode.toInt()).toByte())
                .put(1, requestInstance.stratum)
                .put(2, requestInstance.maximumPollIntervalPowerOfTwo)
                .put(3, requestInstance.precisionPowerOfTwo)
        val rootDelay = requestInstance.rootDelaySeconds
        val rootDelayIntegerPortion = rootDelay.toInt()
        // Example: 0.25 seconds gives integer part 0 and fraction 16384.
        val rootDelayDecimalPortion = ((rootDelay - rootDelayIntegerPortion) * 65536).toInt()

        // toShort keeps only the low 16 bits of each part.
        requestBuffer.putShort(4, rootDelayIntegerPortion.toShort())
                .putShort(6, rootDelayDecimalPortion.toShort())


        val rootDispersion = requestInstance.rootDispersionSeconds
        val rootDispersionIntegerPortion = rootDispersion.toInt()
        val rootDispersionDecimalPortion = ((rootDispersion - rootDispersionIntegerPortion) * 65536).toInt()
        requestBuffer.putShort(8, rootDispersionIntegerPortion.toShort())
                .putShort(10, rootDispersionDecimalPortion.toShort())
        // The offsets match those used by decode, so encode and decode round-trip.
        writeTimestamp(requestBuffer, 16, requestInstance.referenceTimeSecondsSince1900)
        writeTimestamp(requestBuffer, 24, requestInstance.originateTimeSecondsSince1900)
        writeTimestamp(requestBuffer, 32, requestInstance.receiveTimeSecondsSince1900)
        writeTimestamp(requestBuffer, 40, requestInstance.transmitTimeSecondsSince1900)
        return requestBuffer
    }

}
