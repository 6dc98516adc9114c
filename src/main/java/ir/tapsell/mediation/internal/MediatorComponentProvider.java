/*
 * Looks up the mediator component through TapsellInternals and logs an error when it is absent.
 */
package ir.tapsell.mediation.internal;

import android.util.Log;

import ir.tapsell.mediation.core.LogTag;
import ir.tapsell.mediation.core.internal.TapsellException;
import ir.tapsell.mediation.core.internal.TapsellInternals;
import ir.tapsell.mediation.di.MediatorComponent;

public final class MediatorComponentProvider {

    public static final MediatorComponent get(String logMessage) {
        MediatorComponent component = TapsellInternals.INSTANCE.getComponent(MediatorComponent.class);
        // A missing component is only logged, with the caller's message and a TapsellException for
        // the stack trace. Null is still returned, so every caller must check for it.
        if (component == null) Log.e(LogTag.T_TAPSELL(),
                                     logMessage,
                                     new TapsellException("Unable to obtain the Tapsell mediator component. This probably means that the Tapsell initialization has failed."));
        return component;

    }
}
