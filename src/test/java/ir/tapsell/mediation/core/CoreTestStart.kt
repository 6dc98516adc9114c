/*
 * Starts the SDK the way a host app would, after resetting the cached singletons left by earlier
 * tests. start clears the listed core holders and puts the app key into the manifest meta-data. It
 * stores the given config map as JSON, installs a synchronous test WorkManager, and creates the
 * init provider, whose creation starts the SDK. await lets tests block on a worker future while
 * main-thread work keeps running.
 */
package ir.tapsell.mediation.core

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.init.TapsellInitProvider
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Starts the SDK the way the host does: app key in the manifest meta-data, config values stored
 * before start (the API base URL at the server stand-in), test WorkManager, then the init provider.
 */
object CoreTestStart {
    const val APP_KEY = "test-app-key"

    /** Slots that cache objects of the previous test's application. */
    private val holders = listOf(
        "ContextProvider", "ApplicationInfoProvider", "DeviceIdProvider", "DeviceInfoProvider",
        "GoogleServicesProvider", "LifecycleContextProvider", "LifecycleProvider", "MoshiProvider",
        "ServiceGeneratorProvider", "StorageProvider", "UserInfoProvider", "CoreServiceHolder",
        "LogcatHandlerHolder", "CourierHolder", "DeviceInfoModelHolder", "OkHttpClientProvider",
        "TaskSchedulerHolder", "UserIdProviderHolder", "CoreConfigProvider", "CoreDependencyProvider"
    )

    fun start(config: Map<String, Any> = emptyMap()): CoreComponent {
        holders.forEach {
            // getDeclaredField throws if a listed holder has no instance field, so every name here
            // must declare one.
            Class.forName("ir.tapsell.mediation.core.internal.$it").getDeclaredField("instance")
                .apply { isAccessible = true }.set(null, null)
        }
        val context: Context = RuntimeEnvironment.getApplication()
        // The init provider reads the application key from this meta-data entry, which
        // TapsellInternals then reports as the mediation application id.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("ir.tapsell.mediation.APPLICATION_KEY", APP_KEY) }
        val json = JSONObject(config).toString()
        // commit() writes synchronously, so the config is in place before the provider starts the
        // SDK below.
        context.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE).edit().putString("tapsell-config", json).commit()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // Creating the provider runs its onCreate, which is what starts the SDK and registers
        // CoreComponent.
        Robolectric.setupContentProvider(TapsellInitProvider::class.java)
        return TapsellInternals.getComponent(CoreComponent::class.java)!!
    }

    /** Waits for the future while letting main-thread work run. */
    fun <T> await(future: Future<T>): T {
        // Polls for up to 10 seconds, idling the main looper every 10 ms.
        val end = System.currentTimeMillis() + 10_000
        while (!future.isDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If the future is still not done, get waits one more second and then throws
        // TimeoutException.
        return future.get(1, TimeUnit.SECONDS)
    }
}
