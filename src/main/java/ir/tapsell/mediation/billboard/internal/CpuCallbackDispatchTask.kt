package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.AdCallbackDispatcher
import ir.tapsell.mediation.billboard.ad.callback.Callback
import ir.tapsell.mediation.core.internal.cpuExecutor

/**
 * Hands CallbackDispatchTask to the CPU executor, so the dispatch never runs on the calling
 * thread.
 */
internal class CpuCallbackDispatchTask(
   private val callbackDispatcher: AdCallbackDispatcher,
   private val event: AdPayload,
   private val callback: Callback
) : () -> Unit {
   override fun invoke() {
      // Only the hand-off happens here; the dispatch itself runs later on the executor.
      cpuExecutor(CallbackDispatchTask(callbackDispatcher, event, callback))
   }
}
