/*
 * Builds NativeAdDependencies once from the core context, the shared state notifier, a fresh click
 * handler and the options holder, then returns that cached instance.
 */
package ir.tapsell.mediation.billboard.internal


internal abstract class NativeAdDependenciesProvider {
    companion object {
        @JvmStatic
        fun get(): NativeAdDependencies = instance ?: NativeAdDependencies(
            CoreComponentHolder.coreComponent.context(),
            AdStateNotifierHolder.get(), BillboardDependencyProvider().provideElementClickHandler(),
            OptionsHolderProvider.get(),
        ).also { instance = it }

        /**
         * get() rebuilds only while this is null.
         */
        @JvmField
        var instance: NativeAdDependencies? = null
    }
}
