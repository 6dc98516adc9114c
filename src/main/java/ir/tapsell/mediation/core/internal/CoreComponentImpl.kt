/*
 * Lazily builds core SDK objects on first request and caches each in a static holder, so later
 * calls return the same instance. The Android context is read from CoreServiceHolder once and
 * stored in ContextProvider, and every context-dependent helper fills that cache first if it is
 * empty. Several getters delegate to a holder's get() instead, leaving creation to that holder.
 * Getters reuse each other (storage calls tapsellMoshi() and context()), so the dependent objects
 * share one instance.
 */
package ir.tapsell.mediation.core.internal

import android.content.Context
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.network.ServiceGenerator
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProvider
import ir.tapsell.mediation.core.tasks.UserIdRequestTask
import ir.tapsell.mediation.core.user.UserIdProvider
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.core.utils.DeviceIdHelper
import ir.tapsell.mediation.core.utils.DeviceInfoHelper
import ir.tapsell.mediation.core.utils.GoogleServicesHelper
import okhttp3.OkHttpClient

internal class CoreComponentImpl : CoreComponent {

  /**
   * Only the first call with an empty cache reads CoreServiceHolder.instance.context, so
   * CoreServiceHolder must already hold a context by then.
   */
  override fun context(): Context {
    if (ContextProvider.instance == null) {
      ContextProvider.instance = CoreServiceHolder.instance.context
    }
    return ContextProvider.instance
  }

  override fun applicationInfoHelper(): ApplicationInfoHelper {
    if (ApplicationInfoProvider.instance == null) {
      // The context fallback is repeated inline, so the helper still gets a context even if
      // context() was never called.
      if (ContextProvider.instance == null) {
        ContextProvider.instance = CoreServiceHolder.instance.context
      }
      ApplicationInfoProvider.instance = ApplicationInfoHelper(ContextProvider.instance)
    }
    return ApplicationInfoProvider.instance
  }

  override fun deviceIdHelper(): DeviceIdHelper {
    if (DeviceIdProvider.instance == null) {
      if (ContextProvider.instance == null) {
        ContextProvider.instance = CoreServiceHolder.instance.context
      }
      DeviceIdProvider.instance = DeviceIdHelper(ContextProvider.instance)
    }
    return DeviceIdProvider.instance
  }

  override fun deviceInfoHelper(): DeviceInfoHelper {
    if (DeviceInfoProvider.instance == null) {
      if (ContextProvider.instance == null) {
        ContextProvider.instance = CoreServiceHolder.instance.context
      }
      DeviceInfoProvider.instance = DeviceInfoHelper(ContextProvider.instance)
    }
    return DeviceInfoProvider.instance
  }

  /**
   * Not cached here: each call returns whatever DeviceInfoModelHolder.get() yields.
   */
  override fun deviceInfoModelProvider(): DeviceInfoModelProvider = DeviceInfoModelHolder.get()

  override fun coreLifecycle(): CoreLifecycle {
    if (LifecycleProvider.instance == null) {
      LifecycleProvider.instance = CoreLifecycle()
    }
    return LifecycleProvider.instance
  }

  override fun logcatLogHandler(): LogcatLogHandler {
    if (LogcatHandlerHolder.instance == null) {
      LogcatHandlerHolder.instance = LogcatLogHandler(CoreConfigProvider.get())
    }
    return LogcatHandlerHolder.instance
  }

  /**
   * One NetworkCourier is built from device info, config, Moshi and the service generator, then
   * assigned to the networkCourier field of every task passed in.
   */
  override fun inject(task: UserIdRequestTask) {
    if (CourierHolder.instance == null) {
      CourierHolder.instance = NetworkCourier(
        DeviceInfoModelHolder.get(),
        CoreConfigProvider.get(),
        tapsellMoshi(),
        serviceGenerator()
      )
    }
    task.networkCourier = CourierHolder.instance
  }

  override fun okhttpClient(): OkHttpClient = OkHttpClientProvider.get()

  override fun serviceGenerator(): ServiceGenerator {
    if (ServiceGeneratorProvider.instance == null) {
      // Built on OkHttpClientProvider.get(), the same source that okhttpClient() returns.
      ServiceGeneratorProvider.instance = ServiceGenerator(OkHttpClientProvider.get())
    }
    return ServiceGeneratorProvider.instance
  }

  override fun tapsellConfig(): CoreConfig = CoreConfigProvider.get()

  override fun tapsellConfigProvider(): CoreDependencies = CoreDependencyProvider.get()

  override fun tapsellMoshi(): TapsellMoshi {
    if (MoshiProvider.instance == null) {
      MoshiProvider.instance = TapsellMoshi()
    }
    return MoshiProvider.instance
  }

  override fun tapsellStorage(): TapsellStorage {
    if (StorageProvider.instance == null) {
      // Calling tapsellMoshi() and context() here may create those cached instances, so storage
      // and other callers share one Moshi.
      StorageProvider.instance = TapsellStorage(tapsellMoshi(), context())
    }
    return StorageProvider.instance
  }

  override fun taskScheduler(): TaskScheduler = TaskSchedulerHolder.get()

  override fun userIdProvider(): UserIdProvider = UserIdProviderHolder.get()

  override fun googleServicesHelper(): GoogleServicesHelper {
    if (GoogleServicesProvider.instance == null) {
      // applicationInfoHelper() may itself create and cache the ApplicationInfoHelper, so that
      // helper is shared with other callers.
      GoogleServicesProvider.instance =
        GoogleServicesHelper(context(), applicationInfoHelper())
    }
    return GoogleServicesProvider.instance
  }

  /**
   * Returns a cached LifecycleContext built from the shared CoreLifecycle and the cached context.
   */
  override fun workManagerInitChecker(): LifecycleContext {
    if (LifecycleContextProvider.instance == null) {
      LifecycleContextProvider.instance =
        LifecycleContext(coreLifecycle(), context())
    }
    return LifecycleContextProvider.instance
  }
}
