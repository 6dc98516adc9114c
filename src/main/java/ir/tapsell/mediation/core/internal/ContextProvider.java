/*
 * Keeps one static Android Context for shared use; it stays null until assigned.
 */
package ir.tapsell.mediation.core.internal;

import android.content.Context;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ContextProvider implements Provider {
    public ContextProvider() {
    }

    public static Context instance;
}
