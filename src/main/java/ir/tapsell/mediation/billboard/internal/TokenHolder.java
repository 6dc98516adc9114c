/*
 * Static slot for a Token, null until assigned; it does not implement Provider.
 */
package ir.tapsell.mediation.billboard.internal;

public abstract class TokenHolder {
    public static Token token;
}
