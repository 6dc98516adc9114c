/*
 * Builds one shared ConsentContext on first request and reuses it afterwards. Any handler, storage
 * or lifecycle states already set in their holders are reused, and only the missing ones are
 * created.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class ConsentContextProvider : Provider<ConsentContext> {
    companion object {
        /**
         * Once this is set, later get calls return it without looking at the holders again.
         */
        var instance: ConsentContext? = null

        // Lazily wires the consent handler, its storage and the lifecycle states on first use.
        fun get(): ConsentContext {
            if (instance == null) {
                // Storage is created only inside this branch, because the handler needs it. If a
                // handler already exists, the storage holder is left alone.
                if (ConsentHandlerHolder.instance == null) {
                    val context = ComponentRegistry.coreComponent.context()
                    if (UserConsentStorageHolder.instance == null) {
                        UserConsentStorageHolder.instance =
                            UserConsentStorage(ComponentRegistry.coreComponent.tapsellStorage())
                    }
                    ConsentHandlerHolder.instance = ConsentHandler(
                        context,
                        UserConsentStorageHolder.instance!!,
                        ComponentRegistry.coreComponent.applicationInfoHelper()
                    )
                }
                if (LifecycleStatesHolder.instance == null) {
                    LifecycleStatesHolder.instance = LifecycleStates()
                }
                // The core lifecycle is taken straight from the core component rather than from a
                // holder.
                instance = ConsentContext(
                    ConsentHandlerHolder.instance!!,
                    ComponentRegistry.coreComponent.coreLifecycle(),
                    LifecycleStatesHolder.instance!!
                )
            }
            return instance!!
        }

    }
}
