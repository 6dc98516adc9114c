/*
 * Fixed-message adapter error for a disabled network; the shared instance avoids allocating a new
 * one.
 */
package ir.tapsell.mediation.internal;

public final class AdNetworkDisabledError extends AdapterError {

    public static final AdNetworkDisabledError instance = new AdNetworkDisabledError();

    public AdNetworkDisabledError() {
        super("The adNetworks was not enabled.");
    }
}
