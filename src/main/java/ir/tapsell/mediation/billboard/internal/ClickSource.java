/*
 * Enum with two constants, INTERNAL and EXTERNAL, telling apart where a click arose.
 */
package ir.tapsell.mediation.billboard.internal;

public enum ClickSource {
    INTERNAL,
    EXTERNAL
}
