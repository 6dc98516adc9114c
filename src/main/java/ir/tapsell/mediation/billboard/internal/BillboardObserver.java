/*
 * Empty marker interface that requires no behavior from its implementers.
 */
package ir.tapsell.mediation.billboard.internal;

public interface BillboardObserver {
}
