/*
 * Creates three shared objects once, at class load: an io executor, a computation executor and a
 * Schedulers instance.
 */
package ir.tapsell.mediation.core.internal;

import kotlin.ranges.RangesKt;

public abstract class TapsellExecutors {
    
    /**
     * The second argument is twice the processor count, capped at 8: 2 cores give 4, and 6 cores
     * give 8.
     */
    public static final TapsellExecutor ioExecutor = new TapsellExecutor("io thread", RangesKt.coerceAtMost(Runtime.getRuntime().availableProcessors() * 2, 8));


    /**
     * The computation executor is given 1 here, where the io executor gets a count scaled to the
     * CPU.
     */
    public static final TapsellExecutor computationExecutor = new TapsellExecutor("computation thread", 1);

    public static final Schedulers schedulers = new Schedulers();

}
