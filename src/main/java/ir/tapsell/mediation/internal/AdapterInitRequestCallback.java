/*
 * Relays the result of one adapter's initialization to the shared MediationManager and tags each
 * result with the initializer's ad network. The timeout goes to the parent callback.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.adnetwork.adapter.AdapterRegistry;
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer;
import ir.tapsell.mediation.core.utils.common.Time;

public final class AdapterInitRequestCallback extends AdRequestCallback {
    public final AdapterInitializer adapterInitializer;


    public AdapterInitRequestCallback(AdapterInitializer adapterInitializer,Time timeout) {
        super(timeout);

        this.adapterInitializer = adapterInitializer;

    }

    @Override
    public void onInitialized(AdapterRegistry registry) {
        // Reads MediationManagerHolder.instance at call time, so it must be assigned before any
        // callback fires.
        MediationManagerHolder.instance.onInitialized(adapterInitializer.getAdNetwork(), registry);
    }

    @Override
    public void onInitializationFailed(String message) {
        MediationManagerHolder.instance.onInitializationFailed(adapterInitializer.getAdNetwork(), message);
    }
}
