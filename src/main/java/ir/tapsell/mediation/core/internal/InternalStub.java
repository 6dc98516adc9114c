/*
 * Empty final class with no fields and only a default constructor.
 */
package ir.tapsell.mediation.core.internal;

public final class InternalStub {
    public InternalStub() {
    }
}
