/*
 * Fixed-message error for an adapter asked for an ad type it lacks; one shared instance.
 */
package ir.tapsell.mediation.internal;

public final class UnsupportedAdTypeError extends AdapterError {

    public static final UnsupportedAdTypeError instance = new UnsupportedAdTypeError();

    public UnsupportedAdTypeError() {
        super("Adapter does not support the requested ad type.");
    }
}
