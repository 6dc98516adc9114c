package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.callback.AdCallbackDispatcher
import ir.tapsell.mediation.core.utils.common.di.Provider

internal object AdCallbackDispatcherProvider : Provider {
   private var dispatcher: AdCallbackDispatcher? = null
   /**
    * Lazily builds a single shared dispatcher; there is no locking, so concurrent first calls may
    * each build one.
    */
   fun provide(): AdCallbackDispatcher {
      if (dispatcher == null) {
         val notifier = AdStateNotifierHolder.notifier
         val factory = BillboardElementFactoryProvider.factory
         val registry = AdRegistryHolder.registry
         val timerHost = TimerHostProvider.provide()
         val taskScheduler = CoreComponentHolder.coreComponent.taskScheduler()

         dispatcher = AdCallbackDispatcher(notifier, factory, registry, timerHost, taskScheduler)
      }
      return dispatcher!!
   }
}
