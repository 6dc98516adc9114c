/*
 * Fills the four dependency fields of a FullScreenAdActivity from process-wide holders. The
 * registry and notifier come from get() calls, and the state holder and event dispatcher from
 * stored instance properties.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity
import ir.tapsell.mediation.core.utils.common.di.FieldsInjector

object AdActivityInjector : FieldsInjector<FullScreenAdActivity> {
    override fun inject(instance: FullScreenAdActivity) {
        instance.adRegistry = AdRegistryHolder.get()
        instance.notifier = AdStateNotifierHolder.get()
        instance.stateHolder = AdStateHolderProvider.instance
        instance.eventDispatcher = EventDispatcherHolder.instance
    }
}
