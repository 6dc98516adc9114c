/*
 * Keeps one lazily created ReportManager in a companion object. The first get call gathers the
 * scheduler, config, repositories, time provider, Moshi and storage from their holders and builds
 * the manager. Later calls return that same instance.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.utils.common.di.Provider
import ir.tapsell.mediation.internal.ComponentRegistry.coreComponent
import ir.tapsell.mediation.report.ReportManager
import ir.tapsell.mediation.time.DeviceTimeProviderHolder

internal abstract class ReporterProvider : Provider<ReportManager> {

    companion object {

        private lateinit var instance: ReportManager

        fun get(): ReportManager {
            // Creation waits for the first call, so the core component and every holder used here
            // must be ready by then.
            if (!this::instance.isInitialized) {
                val taskScheduler = coreComponent.taskScheduler()
                val repository = AdNetworkRepositoryProvider.getRepository()
                val config = coreComponent.tapsellConfig()
                val requestRepository = RequestRepositoryHolder.getRepository()
                val deviceTimeProvider = DeviceTimeProviderHolder.get()
                val moshi = coreComponent.tapsellMoshi()
                val tapsellStorage = coreComponent.tapsellStorage()
                instance = ReportManager(
                    taskScheduler, repository, config, requestRepository, deviceTimeProvider,
                    moshi, tapsellStorage
                )
            }
            return instance
        }
    }
}
