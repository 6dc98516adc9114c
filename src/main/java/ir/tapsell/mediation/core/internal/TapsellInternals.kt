/*
 * Keeps the component registry, keyed both by class and by name, and starts the SDK. initialize
 * orders the registry's descriptors by their dependencies and builds each initializer by
 * reflection. It then runs every preInitialize before any postInitialize, each pass in that order.
 * A step that throws an Exception is logged, and the remaining steps still run.
 */
package ir.tapsell.mediation.core.internal

import android.content.Context
import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.di.CoreComponent
import ir.tapsell.mediation.core.internal.init.ComponentDescriptor
import ir.tapsell.mediation.core.internal.init.TapsellComponentInitializer
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.internal.DescriptorRegistry
import ir.tapsell.mediation.internal.ManifestMetaData

/**
 * The component registry and the start: every part's initializer found on the classpath runs
 * in dependency order, all preInitialize calls first, then all postInitialize calls.
 */
object TapsellInternals {
    /**
     * Both maps are guarded by synchronized(components).
     */
    private val components = LinkedHashMap<Class<*>, Any>()
    private val componentNames = LinkedHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getComponent(klass: Class<T>): T? = synchronized(components) { components[klass] as T? }

    /**
     * Registering the same class or name again replaces the earlier component.
     */
    fun <T : Any> registerComponent(name: String, klass: Class<T>, component: T) {
        synchronized(components) {
            components[klass] = component
            componentNames[name] = component
        }
    }

    /** The app key from the manifest meta-data; empty when absent. */
    fun getMediationApplicationId(): String =
        getComponent(CoreComponent::class.java)
            ?.let { ManifestMetaData(it.applicationInfoHelper()).getApplicationKey() }
            .orEmpty()

    fun initialize(context: Context) {
        val initializers = sortedDescriptors().mapNotNull { descriptor ->
            try {
                // A missing initializer class skips that part. Other reflection failures, such as
                // a class with no public no-arg constructor, are not caught here.
                Class.forName(descriptor.initializerClass).newInstance() as TapsellComponentInitializer
            } catch (e: ClassNotFoundException) {
                null
            }
        }
        initializers.forEach { runStep(it) { preInitialize(context) } }
        initializers.forEach { runStep(it) { postInitialize(context) } }
    }

    private fun runStep(initializer: TapsellComponentInitializer, step: TapsellComponentInitializer.() -> Unit) {
        try {
            initializer.step()
        } catch (e: Exception) {
            Tlog.error(LogTag.T_TAPSELL(), "Initialization failed", e, "Initializer" to initializer.javaClass.name)
        }
    }

    private fun sortedDescriptors(): List<ComponentDescriptor> {
        val pending = DescriptorRegistry.descriptors.toMutableList<ComponentDescriptor>()
        val names = pending.map { it.name }.toSet()
        val sorted = ArrayList<ComponentDescriptor>()
        while (pending.isNotEmpty()) {
            // A descriptor is ready once each of its dependencies is either not in the registry or
            // already sorted. All ready descriptors move together, in registry order. For example,
            // A, B needing A, and C needing an absent X give [A, C] first, then [B].
            val ready = pending.filter { d ->
                d.dependencies.all { dep -> dep !in names || sorted.any { it.name == dep } }
            }.ifEmpty { listOf(pending.first()) }
            sorted += ready
            pending -= ready.toSet()
        }
        return sorted
    }
}
