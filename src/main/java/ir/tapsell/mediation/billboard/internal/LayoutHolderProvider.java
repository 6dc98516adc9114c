/*
 * Static slot for the shared LayoutHolder, null until assigned.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class LayoutHolderProvider implements Provider {
    public static LayoutHolder instance;
}
