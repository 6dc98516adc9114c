/*
 * Anything that can report a name as a String.
 */
package ir.tapsell.mediation.billboard.internal;

public interface Named {
    String getName();
}
