package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.draw.timing.TimerHost
import ir.tapsell.mediation.core.utils.common.di.Provider

/**
 * This provider builds one shared TimerHost. Each dependency reuses its holder's instance or
 * creates and stores one.
 */
class TimerHostProvider : Provider<TimerHost> {
    override fun provide(): TimerHost {
        if (instance == null) {
            instance = TimerHost(
                AdStateNotifierHolder.instance ?: AdStateNotifier().also {
                    AdStateNotifierHolder.instance = it
                },
                BillboardElementFactoryProvider.instance
                    ?: ElementStateRegistry(
                        AdStateNotifierHolder.instance ?: AdStateNotifier().also {
                            AdStateNotifierHolder.instance = it
                        },
                    ).also {
                        BillboardElementFactoryProvider.instance = it
                    },
                VisibilityHolder.instance ?: ElementTracker(
                    AdStateNotifierHolder.instance ?: AdStateNotifier().also {
                        AdStateNotifierHolder.instance = it
                    },
                ).also { VisibilityHolder.instance = it },
                HubHolder.instance ?: NotificationHub().also { HubHolder.instance = it }
            )
        }

        // This is non-null because the branch above assigns it whenever it was null.
        return instance!!
    }

    companion object {
        private var instance: TimerHost? = null
    }
}
