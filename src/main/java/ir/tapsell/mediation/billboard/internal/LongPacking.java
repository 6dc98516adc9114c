package ir.tapsell.mediation.billboard.internal;

// Packs two ints into one long: the first in the high 32 bits, the second in the low 32 bits.
public abstract class LongPacking {
    /**
     * Both halves hold Integer.MIN_VALUE, which gives 0x8000000080000000.
     */
    public static final long packedMin = pack(Integer.MIN_VALUE, Integer.MIN_VALUE);

    public static final int low(long packed) {
        return (int) (packed & 0xffffffffL);
    }

    public static long pack(int x, int y) {
        // For example pack(1, -1) gives 0x00000001FFFFFFFF, and low of that is -1.
        return y & 0xffffffffL | (long) x << 32;
    }

    public static final int high(long packed) {
        // An arithmetic shift keeps the sign of the high int.
        return (int) (packed >> 32);
    }
}
