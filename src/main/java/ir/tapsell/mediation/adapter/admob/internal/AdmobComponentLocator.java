/*
 * Looks up the Admob adapter component from TapsellInternals. When the lookup yields null, it logs
 * an error with the caller's message and a TapsellException, then still returns null.
 */
package ir.tapsell.mediation.adapter.admob.internal;

import android.util.Log;

import ir.tapsell.mediation.core.LogTag;
import ir.tapsell.mediation.core.internal.TapsellException;
import ir.tapsell.mediation.core.internal.TapsellInternals;

/**
 * Provides access to the {@link AdmobAdapterComponent}, logging an error when it is not available.
 */
public final class AdmobComponentLocator {

    public static final AdmobAdapterComponent locate(String message) {
        AdmobAdapterComponent admobAdapterComponent = TapsellInternals.INSTANCE.getComponent(AdmobAdapterComponent.class);
        if (admobAdapterComponent == null) {
            TapsellException error = new TapsellException("Unable to obtain the Tapsell Admob adapter component. This probably means that the Tapsell initialization has failed.");
            // The exception is only logged, never thrown, so every caller must null-check the
            // returned component.
            Log.e(LogTag.T_TAPSELL(), message, error);
        }
        return admobAdapterComponent;
    }
}
