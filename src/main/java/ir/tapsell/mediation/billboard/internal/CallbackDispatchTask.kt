/*
 * Wraps one dispatch as a no-argument function so a scheduler or executor can run it later,
 * handing only the event's adId and the callback to the dispatcher.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.AdCallbackDispatcher
import ir.tapsell.mediation.billboard.ad.callback.Callback

internal class CallbackDispatchTask(
   private val callbackDispatcher: AdCallbackDispatcher,
   private val event: AdPayload,
   private val callback: Callback
) : () -> Unit {
   override fun invoke() {
      callbackDispatcher.dispatch(event.adId, callback)
   }
}
