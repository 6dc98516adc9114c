package ir.tapsell.mediation.session.internal

import ir.tapsell.mediation.internal.ComponentRegistry
import ir.tapsell.mediation.session.lifecycle.AppLifecycleNotifier

/**
 * The shared session flow, built on first use over the core component's storage, scheduler and
 * config.
 */
internal object SessionFlowFactory {
    @JvmField
    var instance: SessionProvider? = null

    /**
     * ComponentRegistry.coreComponent must be set first; storage goes both to the id provider and
     * to the flow itself.
     */
    fun sessionProvider(): SessionProvider = instance ?: ComponentRegistry.coreComponent.let {
        SessionProvider(
            AppLifecycleNotifier(),
            SessionIdProvider(it.tapsellStorage()),
            it.taskScheduler(),
            it.tapsellConfig(),
            it.tapsellStorage()
        )
    }.also { instance = it }
}
