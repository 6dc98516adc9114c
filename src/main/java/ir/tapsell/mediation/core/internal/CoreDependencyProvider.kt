/*
 * Builds the CoreDependencies bundle on first use and caches it in a companion field, so later
 * calls return the same object. Each service comes from its own holder or provider. The network
 * courier, Moshi, service generator and lifecycle are created only when their holder is still
 * empty, so instances already placed in a holder are reused instead of replaced.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.utils.common.di.Provider

internal abstract class CoreDependencyProvider : Provider<CoreDependencies> {

    companion object {
        var instance: CoreDependencies? = null

        /**
         * Provides the core dependencies, creating them on first use.
         */

        fun get(): CoreDependencies {
            // Once the bundle is built, it is returned directly and none of the holders is
            // consulted again.
            instance?.let { return it }

            val taskScheduler = TaskSchedulerHolder.get()

            // network courier requires device info, config, moshi and a service generator
            if (CourierHolder.instance == null) {
                val deviceInfoModelProvider = DeviceInfoModelHolder.get()
                val config = CoreConfigProvider.get()
                if (MoshiProvider.instance == null) {
                    MoshiProvider.instance = TapsellMoshi()
                }
                // The !! holds here because the block just above fills the holder whenever it was
                // null.
                val moshi = MoshiProvider.instance!!
                if (ServiceGeneratorProvider.instance == null) {
                    val okHttpClientProvider = OkHttpClientProvider.get()
                    ServiceGeneratorProvider.instance = ServiceGenerator(okHttpClientProvider)
                }
                val serviceGenerator = ServiceGeneratorProvider.instance!!
                CourierHolder.instance =
                    NetworkCourier(deviceInfoModelProvider, config, moshi, serviceGenerator)
            }
            val networkCourier =
                CourierHolder.instance!!

            // Config is read again outside the courier block because that block is skipped when a
            // courier already exists.
            val config = CoreConfigProvider.get()

            // core lifecycle requires nothing
            if (LifecycleProvider.instance == null) {
                LifecycleProvider.instance = CoreLifecycle()
            }
            val lifecycle = LifecycleProvider.instance!!

            // create user id provider
            val userIdProvider = UserIdProviderHolder.get()

            instance = CoreDependencies(
                taskScheduler,
                networkCourier,
                config,
                lifecycle,
                userIdProvider
            )
            return instance!!
        }

    }
}
