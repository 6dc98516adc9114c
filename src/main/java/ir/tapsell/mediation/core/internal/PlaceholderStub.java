/*
 * Empty final class with no state and only a no-argument constructor.
 */
package ir.tapsell.mediation.core.internal;

public final class PlaceholderStub {
    public PlaceholderStub() {
    }
}
