/*
 * Lazily builds one shared TimerHost and wires it to the shared notifier, state registry, tracker
 * and hub holders. Each missing dependency is created and stored in its holder. A notifier created
 * here is stored before the next lookup, so the registry and tracker built in the same call reuse
 * that notifier.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost

internal object TimerHostProvider {
    fun get(): TimerHost {
        if (instance == null) {
            instance = TimerHost(
                AdStateNotifierProvider.instance ?: AdStateNotifier().also {
                    AdStateNotifierProvider.instance = it
                },
                ElementStateRegistryProvider.instance
                    ?: ElementStateRegistry(
                        AdStateNotifierProvider.instance ?: AdStateNotifier().also {
                            AdStateNotifierProvider.instance = it
                        },
                    ).also {
                        ElementStateRegistryProvider.instance = it
                    },
                ElementTrackerHolder.instance ?: ElementTracker(
                    AdStateNotifierProvider.instance ?: AdStateNotifier().also {
                        AdStateNotifierProvider.instance = it
                    },
                ).also { ElementTrackerHolder.instance = it },
                HubHolder.instance ?: TimerHub().also { HubHolder.instance = it }
            )
        }

        // instance is always assigned in the branch above before this line is reached.
        return instance!!
    }

    private var instance: TimerHost? = null
}
