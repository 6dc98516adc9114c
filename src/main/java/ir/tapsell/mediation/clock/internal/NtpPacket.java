/*
 * Immutable value holding the fields of one NTP packet: small header values as bytes, and double
 * seconds for the root delay, the root dispersion and the four timestamps counted from the NTP
 * epoch. The constructor fixes every value, and equals, hashCode and toString cover every field.
 * So two packets with the same contents compare equal and hash alike, and they can be used as map
 * keys or compared in tests.
 */
package ir.tapsell.mediation.clock.internal;

public final class NtpPacket {
    /**
     * Stores every argument exactly as given; nothing is range-checked or converted here.
     */
    public NtpPacket(byte warningLeapSecond, byte protocolVersion, byte protocolMode, byte stratum, byte maximumPollIntervalPowerOfTwo, byte precisionPowerOfTwo, double rootDelaySeconds, double rootDispersionSeconds, double referenceTimeSecondsSince1900, double originateTimeSecondsSince1900, double receiveTimeSecondsSince1900, double transmitTimeSecondsSince1900) {
        this.warningLeapSecond = warningLeapSecond;
        this.protocolVersion = protocolVersion;
        this.protocolMode = protocolMode;
        this.stratum = stratum;
        this.maximumPollIntervalPowerOfTwo = maximumPollIntervalPowerOfTwo;
        this.precisionPowerOfTwo = precisionPowerOfTwo;
        this.rootDelaySeconds = rootDelaySeconds;
        this.rootDispersionSeconds = rootDispersionSeconds;
        this.referenceTimeSecondsSince1900 = referenceTimeSecondsSince1900;
        this.originateTimeSecondsSince1900 = originateTimeSecondsSince1900;
        this.receiveTimeSecondsSince1900 = receiveTimeSecondsSince1900;
        this.transmitTimeSecondsSince1900 = transmitTimeSecondsSince1900;
    }

    
    public final byte warningLeapSecond;

    
    public final byte protocolVersion;

    
    public final byte protocolMode;

    
    /**
     * In NTP, stratum 1 marks a server tied to a reference clock, and each further hop adds one.
     */
    public final byte stratum;

    
    /**
     * This is an exponent: the poll interval is 2 to this power in seconds, so 6 means 64 seconds.
     */
    public final byte maximumPollIntervalPowerOfTwo;

    
    /**
     * Also an exponent of two, and usually negative: -20 means about one microsecond of clock
     * precision.
     */
    public final byte precisionPowerOfTwo;

    
    /**
     * The round-trip delay to the reference clock, in seconds rather than in the 16.16 fixed-point
     * form used on the wire.
     */
    public final double rootDelaySeconds;

    
    public final double rootDispersionSeconds;

    
    /**
     * These timestamps count from the NTP epoch, not the Unix epoch, so they must be shifted
     * before being compared with System.currentTimeMillis.
     */
    public final double referenceTimeSecondsSince1900;

    
    /**
     * In NTP, originate is the time the client's request left, as echoed back by the server.
     */
    public final double originateTimeSecondsSince1900;

    
    /**
     * The server's clock reading when the request arrived.
     */
    public final double receiveTimeSecondsSince1900;

    /**
     * The server's clock reading when the reply left; with the other three timestamps it gives the
     * offset and the round trip.
     */
    public final double transmitTimeSecondsSince1900;

    /**
     * Uses Double.compare rather than == for the doubles, so NaN equals NaN and 0.0 differs from
     * -0.0, which keeps equals consistent with Double.hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NtpPacket)) return false;
        NtpPacket other = (NtpPacket) o;
        if (this.warningLeapSecond != other.warningLeapSecond) return false;
        if (this.protocolVersion != other.protocolVersion) return false;
        if (this.protocolMode != other.protocolMode) return false;
        if (this.stratum != other.stratum) return false;
        if (this.maximumPollIntervalPowerOfTwo != other.maximumPollIntervalPowerOfTwo) return false;
        if (this.precisionPowerOfTwo != other.precisionPowerOfTwo) return false;
        if (Double.compare(this.rootDelaySeconds, other.rootDelaySeconds) != 0) return false;
        if (Double.compare(this.rootDispersionSeconds, other.rootDispersionSeconds) != 0) return false;
        if (Double.compare(this.referenceTimeSecondsSince1900, other.referenceTimeSecondsSince1900) != 0) return false;
        if (Double.compare(this.originateTimeSecondsSince1900, other.originateTimeSecondsSince1900) != 0) return false;
        if (Double.compare(this.receiveTimeSecondsSince1900, other.receiveTimeSecondsSince1900) != 0) return false;
        if (Double.compare(this.transmitTimeSecondsSince1900, other.transmitTimeSecondsSince1900) != 0) return false;
        return true;
    }

    /**
     * Folds the fields in constructor order with the usual multiply-by-31 step; for example, leap
     * 0 and version 4 give 0 and then 31*0+4 = 4 after the first two steps.
     */
    @Override
    public final int hashCode() {
        int hash0 = Byte.hashCode(this.warningLeapSecond);
        int hash1 = 31 * hash0 + Byte.hashCode(this.protocolVersion);
        int hash2 = 31 * hash1 + Byte.hashCode(this.protocolMode);
        int hash3 = 31 * hash2 + Byte.hashCode(this.stratum);
        int hash4 = 31 * hash3 + Byte.hashCode(this.maximumPollIntervalPowerOfTwo);
        int hash5 = 31 * hash4 + Byte.hashCode(this.precisionPowerOfTwo);
        int hash6 = 31 * hash5 + Double.hashCode(this.rootDelaySeconds);
        int hash7 = 31 * hash6 + Double.hashCode(this.rootDispersionSeconds);
        int hash8 = 31 * hash7 + Double.hashCode(this.referenceTimeSecondsSince1900);
        int hash9 = 31 * hash8 + Double.hashCode(this.originateTimeSecondsSince1900);
        int hash10 = 31 * hash9 + Double.hashCode(this.receiveTimeSecondsSince1900);
        int hash11 = 31 * hash10 + Double.hashCode(this.transmitTimeSecondsSince1900);
        return hash11;
    }

    /**
     * Lists every field in declaration order as name=value.
     */
    @Override
    public final String toString() {
        return "NtpPacket(warningLeapSecond=" + this.warningLeapSecond + ", protocolVersion=" + this.protocolVersion + ", protocolMode=" + this.protocolMode + ", stratum=" + this.stratum + ", maximumPollIntervalPowerOfTwo=" + this.maximumPollIntervalPowerOfTwo + ", precisionPowerOfTwo=" + this.precisionPowerOfTwo + ", rootDelaySeconds=" + this.rootDelaySeconds + ", rootDispersionSeconds=" + this.rootDispersionSeconds + ", referenceTimeSecondsSince1900=" + this.referenceTimeSecondsSince1900 + ", originateTimeSecondsSince1900=" + this.originateTimeSecondsSince1900 + ", receiveTimeSecondsSince1900=" + this.receiveTimeSecondsSince1900 + ", transmitTimeSecondsSince1900=" + this.transmitTimeSecondsSince1900 + ')';
    }
}
