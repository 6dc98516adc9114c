package ir.tapsell.mediation.billboard.internal;

/**
 * Class with no state, whose instances differ only by identity.
 */
public final class Token {}
