/*
 * Throws the error for an adapter that was handed a request type it cannot handle.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.adnetwork.adapter.Adapter;
import ir.tapsell.mediation.core.internal.TapsellException;

public abstract class AdapterRequestErrors {
    public static RuntimeException invalidAdapter(Adapter adapter) {
        // This never returns normally; the RuntimeException return type lets callers write throw
        // invalidAdapter(a) so the compiler sees the path end.
        throw sneakyThrow(new TapsellException(
                "Invalid request type was received in ad network adapter with " + adapter.getType() + " type"));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
