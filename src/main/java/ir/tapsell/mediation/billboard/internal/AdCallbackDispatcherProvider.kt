/*
 * Lazily builds one AdCallbackDispatcher on the first provide call from the state notifier,
 * element state registry, ad registry, timer host and core task scheduler, then returns that same
 * cached instance on every later call.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.AdCallbackDispatcher

internal object AdCallbackDispatcherProvider {
   private var dispatcher: AdCallbackDispatcher? = null
   fun provide(): AdCallbackDispatcher {
      if (dispatcher == null) {
         val notifier = AdStateNotifierHolder.get()
         val factory = BillboardDependencyProvider().provideElementStateRegistry()
         val registry = AdRegistryHolder.get()
         val timerHost = TimerHostProvider.get()
         val taskScheduler = CoreComponentHolder.coreComponent.taskScheduler()

         dispatcher = AdCallbackDispatcher(notifier, factory, registry, timerHost, taskScheduler)
      }
      return dispatcher!!
   }
}
