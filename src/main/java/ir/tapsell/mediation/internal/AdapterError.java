/*
 * Base for adapter errors that hold a fixed message; both constructors end in the one-argument
 * form.
 */
package ir.tapsell.mediation.internal;

public abstract class AdapterError {
    public final String message;

    public AdapterError(String message, int defaultsMask) {
        this(message);
    }

    public AdapterError(String message) {
        this.message = message;
    }

}
