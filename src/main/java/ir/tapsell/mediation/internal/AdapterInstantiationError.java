/*
 * Fixed-message error used when an adapter class cannot be created; one shared instance is
 * exposed.
 */
package ir.tapsell.mediation.internal;

public final class AdapterInstantiationError extends AdapterError {

    public static final AdapterInstantiationError instance = new AdapterInstantiationError();

    public AdapterInstantiationError() {
        super("Could not instantiate adapter class. Probably not implemented.");
    }
}
