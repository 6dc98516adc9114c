/*
 * Lazily builds the core's shared objects and caches each in a static slot. Each get() returns the
 * slot's instance when one is set; otherwise it builds one, stores it and returns it, filling any
 * helper slots it needs along the way. An instance put in a slot beforehand is used as is. The
 * private context reads ContextProvider first and otherwise falls back to the context of
 * CoreServiceHolder.instance, which CoreInitializer.preInitialize sets. That caches it, so these
 * getters must only run after that step.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.internal.task.TaskScheduler
import ir.tapsell.mediation.core.network.GzipInterceptor
import ir.tapsell.mediation.core.network.HeaderInterceptor
import ir.tapsell.mediation.core.network.model.DeviceInfoModelProvider
import ir.tapsell.mediation.core.user.UserIdProvider
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.core.utils.DeviceIdHelper
import ir.tapsell.mediation.core.utils.DeviceInfoHelper
import ir.tapsell.mediation.core.utils.GoogleServicesHelper
import okhttp3.OkHttpClient

/*
 * Holders of the core's shared objects, each built on first use from the context holder.
 */

private val context get() = ContextProvider.instance ?: CoreServiceHolder.instance.context.also { ContextProvider.instance = it }

object DeviceInfoModelHolder {
    @JvmField var instance: DeviceInfoModelProvider? = null

    /**
     * The application info helper is resolved once and handed to both the model and
     * GoogleServicesHelper, so the two share one instance.
     */
    fun get(): DeviceInfoModelProvider = instance ?: run {
        val appInfo = ApplicationInfoProvider.instance ?: ApplicationInfoHelper(context).also { ApplicationInfoProvider.instance = it }
        DeviceInfoModelProvider(
            DeviceInfoProvider.instance ?: DeviceInfoHelper(context).also { DeviceInfoProvider.instance = it },
            DeviceIdProvider.instance ?: DeviceIdHelper(context).also { DeviceIdProvider.instance = it },
            appInfo,
            GoogleServicesProvider.instance ?: GoogleServicesHelper(context, appInfo).also { GoogleServicesProvider.instance = it },
            context
        ).also { instance = it }
    }
}

object OkHttpClientProvider {
    @JvmField var instance: OkHttpClient? = null

    /**
     * OkHttp runs application interceptors in the order they are added, so HeaderInterceptor sees
     * each request before GzipInterceptor. It reads the user id through a UserInfoHolder over
     * UserIdProviderHolder's provider.
     */
    fun get(): OkHttpClient = instance ?: OkHttpClient.Builder()
        .addInterceptor(HeaderInterceptor(UserInfoProvider.instance ?: UserInfoHolder(UserIdProviderHolder.get()).also { UserInfoProvider.instance = it }))
        .addInterceptor(GzipInterceptor)
        .build()
        .also { instance = it }
}

object TaskSchedulerHolder {
    @JvmField var instance: TaskScheduler? = null

    fun get(): TaskScheduler = instance ?: TaskScheduler(context).also { instance = it }
}

object UserIdProviderHolder {
    @JvmField var instance: UserIdProvider? = null

    fun get(): UserIdProvider = instance ?: CoreConfigProvider.get().let { UserIdProvider(StorageProvider.instance) }.also { instance = it }
}
