/*
 * Static slot for the shared ElementClickHandler; it stays null until something assigns it, so
 * readers must expect null before setup.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.element.ElementClickHandler;
import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ElementClickHandlerHolder implements Provider {
    public static ElementClickHandler instance;
}
