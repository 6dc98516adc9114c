/*
 * Handles a failed ad fetch by logging it and failing each pending request still counted as
 * outstanding. Each failure's reason carries the exception message.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.log.Tlog
import kotlin.jvm.internal.Ref

internal class AdsFetchErrorHandler(
    private val outstanding: Ref.IntRef,
    private val queue: EventQueue
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Tlog.error(ComponentType.NATIVE, "Error trying to fetch new ads", e)
        val reason = "Error trying to fetch new ads: ${e.message}"
        // When outstanding is 0, the range 1..0 is empty and nothing is taken from the queue.
        for (i in 1..outstanding.element) {
            val correlation = queue.take()
            if (correlation != null) {
                queue.fail(correlation, reason)
            }
        }
    }
}
